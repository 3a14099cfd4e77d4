/*
 * Opens the alarm detail the way the app does, through MessageDetailActivity.start from a plain
 * activity, then builds the detail from the intent that call records. The tests check the alarm's
 * time, place and type texts and its map marker. They also check what an unknown alarm id leaves
 * on screen, and what the screen does after the stub's alarms table is edited to give a
 * non-numeric latitude or none. Each test seeds a login first and closes every tracked screen
 * afterwards.
 */
package com.travel.manager.activitys.message;

import static com.travel.manager.fragments.MessageFragmentTest.waitDone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.travel.manager.ActivityStackManager;
import com.travel.manager.R;
import com.travel.manager.https.Reply;
import com.travel.manager.stubs.ApiServer;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The alarm detail: its texts and marker from the server, and what a missing alarm or a bad or missing point leaves. */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        Reply.seedLogin();
    }

    @After
    public void tearDown() {
        ActivityStackManager.getsInstance().finishAll();
    }

    private static MessageDetailActivity open(String alarmId) {
        // The plain activity only supplies the context that start needs and records the intent
        // that start launches.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MessageDetailActivity.start(from, alarmId);
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // waitDone runs before returning, so callers read the screen after its request has been
        // answered.
        waitDone();
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static AMap map(Activity activity) {
        // The map is read for its markers and the camera update it was given.
        return ((MapView) activity.findViewById(R.id.mapView)).getMap();
    }

    @Test
    public void showsTimePlaceTypeAndAMarkerAtTheAlarm() {
        MessageDetailActivity detail = open("3");
        // The expected time is built from today's date, as the stub dates alarm 3.
        assertEquals("报警时间：" + LocalDate.now() + " 15:05:40", text(detail, R.id.alarmTime));
        assertEquals("报警地点：西湖区教工路18号", text(detail, R.id.alarmLocation));
        assertEquals("报警类型：SOS报警", text(detail, R.id.alarmType));
        assertEquals(1, map(detail).getMarkers().size());
        Marker marker = map(detail).getMarkers().get(0);
        assertEquals(30.2741, marker.getPosition().latitude, 1e-9);
        assertEquals(120.1551, marker.getPosition().longitude, 1e-9);
        // The camera is moved to the marker's latitude.
        assertEquals(marker.getPosition().latitude, map(detail).getCameraUpdate().getTarget().latitude, 1e-9);

        // Tapping the location and time rows is handled, yet neither closes the screen nor starts
        // another.
        for (int id : new int[]{R.id.llLocation, R.id.llTime}) {
            assertTrue(detail.findViewById(id).performClick());
            // ButterKnife takes the next click only once the main looper ran.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(detail.isFinishing());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aMissingAlarmLeavesTheScreenEmptyAndABadPointLeavesTheMarkerUnplaced() {
        // Id 999 is not in the stub, so the texts stay empty and no marker is added.
        MessageDetailActivity missing = open("999");
        assertEquals("", text(missing, R.id.alarmTime));
        assertTrue(map(missing).getMarkers().isEmpty());

        // Only alarms 3 and 6 change: 3 gets a non-numeric latitude and 6 loses its latitude.
        for (JsonObject alarm : ApiServer.get().table("alarms")) {
            if (alarm.get("alarmId").getAsInt() == 3) {
                alarm.addProperty("alarmLat", "北纬30度");
            } else if (alarm.get("alarmId").getAsInt() == 6) {
                alarm.remove("alarmLat");
            }
        }
        MessageDetailActivity bad = open("3");
        assertEquals("报警类型：SOS报警", text(bad, R.id.alarmType));
        // The texts still load, the marker is added without a position, the camera is not moved,
        // and the toast quotes the bad value.
        assertNull(map(bad).getMarkers().get(0).getPosition());
        assertNull(map(bad).getCameraUpdate());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("北纬30度"));

        // A missing latitude is told the same way.
        ShadowToast.reset();
        MessageDetailActivity none = open("6");
        assertNull(map(none).getMarkers().get(0).getPosition());
        // Only that a toast appeared is checked here, not what it says.
        assertNotNull(ShadowToast.getLatestToast());
    }
}
