/*
 * Checks the watch-location screen and the navigation screen it opens. The seed user logs in
 * before each test, and every activity is finished after it. phoneAt sets the phone's last GPS
 * fix, which becomes the start of navigation, while the watch's position and address come from the
 * server data for the selected watch. Launches are checked through the intents the screens record.
 * One test rebinds the third seed watch and blanks its SIM to reach the refusal paths, then logs
 * in again to go back to the first watch.
 */
package com.travel.manager.activitys.Index;

import static com.travel.manager.activitys.Index.Screens.click;
import static com.travel.manager.activitys.Index.Screens.phoneAt;
import static com.travel.manager.activitys.Index.Screens.until;
import static com.travel.manager.https.Reply.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.travel.manager.ActivityStackManager;
import com.travel.manager.GlobalData;
import com.travel.manager.R;
import com.travel.manager.entity.ShterminalBean;
import com.travel.manager.https.Reply;
import com.travel.manager.https.data.ShterminalData;

import java.time.Duration;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Locating the watch (MapActivity) and the navigation screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @Before
    public void setUp() throws Exception {
        Reply.seedLogin();
    }

    @After
    public void tearDown() {
        ActivityStackManager.getsInstance().finishAll();
    }

    /**
     * Returns the AMap of any screen whose MapView has the id mapView; both the location and the
     * navigation screens use that id.
     */
    private static AMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.mapView)).getMap();
    }

    @Test
    public void showsTheWatchAndOpensCallNavigationTrackAndFences() throws Exception {
        // Sets the phone's own fix; navigation later starts from it.
        phoneAt(30.2700, 120.1500);
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        TextView location = activity.findViewById(R.id.location);
        // The address is filled only after the watch's data arrives, so the test waits for it.
        until(() -> location.length() > 0);
        assertEquals("西湖区文三路88号", location.getText().toString());
        // The shown time is today's date plus a fixed time of day, so the expected value depends
        // on the device clock.
        assertEquals(LocalDate.now() + " 16:45:00", ((TextView) activity.findViewById(R.id.time)).getText().toString());
        // Clearing the text lets the next wait tell that the refresh filled it again.
        location.setText("");
        click(activity.findViewById(R.id.refresh));
        until(() -> location.length() > 0);
        // There is a single watch marker, at the watch's latitude 30.2741 and not the phone's
        // 30.2700.
        assertEquals(1, map(activity).getMarkers().size());
        assertEquals(30.2741, map(activity).getMarkers().get(0).getPosition().latitude, 1e-9);

        click(activity.findViewById(R.id.phone));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000011", dial.getDataString());
        click(activity.findViewById(R.id.btn_guide));
        Intent navi = shadowOf(activity).getNextStartedActivity();
        // Navigation runs from phone to watch: fromLat is the phone's 30.2700 and toLng is the
        // watch's 120.1551.
        assertEquals(GPSNaviActivity.class.getName(), navi.getComponent().getClassName());
        assertEquals(30.2700, navi.getDoubleExtra("fromLat", 0), 1e-9);
        assertEquals(120.1551, navi.getDoubleExtra("toLng", 0), 1e-9);
        click(activity.findViewById(R.id.trajectory));
        assertEquals(TrajectoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.enclosure));
        assertEquals(EnclosureListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutTheWatchPositionSimOrPhoneFixCallAndNavigationAreRefused() throws Exception {
        // The third seed watch never had a position; bound here, its SIM emptied.
        ok(cb -> ShterminalData.bondShterminalDevice("865000000000033", cb));
        // Gives terminal 3 an empty SIM and a plain address, so the screen has text to show but no
        // number to dial.
        Map<String, Object> sim = new HashMap<>();
        sim.put("terminalId", "3");
        sim.put("terminalSim", "");
        sim.put("terminalAddress", "西湖区");
        ok(cb -> ShterminalData.updateShterminalDevice(sim, cb));
        ShterminalBean watch = new ShterminalBean();
        watch.setTerminalId("3");
        GlobalData.setShterminalBean(watch);
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        // Waiting for the marker means the watch data has loaded; the location then shows the
        // address set above.
        until(() -> !map(activity).getMarkers().isEmpty());
        assertEquals("西湖区", ((TextView) activity.findViewById(R.id.location)).getText().toString());
        click(activity.findViewById(R.id.phone));
        // With an empty SIM, the phone button shows a toast instead of opening the dialer.
        assertEquals("当前拨打的号码为空", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.btn_guide));
        // Without watch coordinates, navigation is refused with its own toast.
        assertEquals("无设备位置坐标", ShadowToast.getTextOfLatestToast());
        // Neither refused action started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The first watch has a position, but the phone has no fix.
        Reply.seedLogin();
        MapActivity second = Robolectric.buildActivity(MapActivity.class).setup().get();
        TextView location = second.findViewById(R.id.location);
        // Waits for the first watch's address before trying navigation.
        until(() -> location.length() > 0);
        click(second.findViewById(R.id.btn_guide));
        // This watch has a position, so the refusal names the phone's missing fix; the
        // location-failure toast shows that the screen did try to get one.
        assertEquals("无当前定位坐标", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("定位失败，没有可用的位置信息"));
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void leavingTheScreenStopsThePhonesLocationUpdates() throws Exception {
        phoneAt(30.2700, 120.1500);
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class).setup();
        TextView location = controller.get().findViewById(R.id.location);
        until(() -> location.length() > 0);
        controller.pause().stop().destroy();
        // Without a fix, a further update would fail and say so.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // Five seconds of main-looper time would cover a further location attempt, so an absent
        // failure toast means no request ran after destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(ShadowToast.showedToast("定位失败，没有可用的位置信息"));
    }

    @Test
    public void navigationShowsBothPointsAndSpeaksTheGuidance() throws Exception {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // start takes the phone's coordinates, then the watch's; the plain launcher activity only
        // records the intent.
        GPSNaviActivity.start(launcher, 30.2700, 120.1500, 30.2741, 120.1551);
        ActivityController<GPSNaviActivity> controller =
                Robolectric.buildActivity(GPSNaviActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        GPSNaviActivity activity = controller.get();
        // Both ends get a marker, the first at the start point.
        assertEquals(2, map(activity).getMarkers().size());
        assertEquals(30.2700, map(activity).getMarkers().get(0).getPosition().latitude, 1e-9);
        // The camera frames both points, and the watch, lying north-east of the start, sets the
        // bounds' north-east corner.
        assertEquals(30.2741, map(activity).getCameraUpdate().getBounds().northeast.latitude, 1e-9);
        String guide = ((TextView) activity.findViewById(R.id.tvGuide)).getText().toString();
        // The points are about 0.0041° apart in latitude and 0.0051° in longitude, roughly 450 m
        // north and 490 m east, so about 670 m: three digits.
        assertTrue(guide, guide.matches("设备在您的东北方向，距离约\\d{3}米"));

        // The engine gets ready after the text was given: it is spoken then.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Nothing has been spoken before the engine reports success, so the screen has to keep the
        // text and speak it from onInit.
        assertNull(shadowOf(tts).getLastSpokenText());
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(guide, shadowOf(tts).getLastSpokenText());
        controller.destroy();
        // Destroying the screen must shut the speech engine down.
        assertTrue(shadowOf(tts).isShutdown());
    }
}
