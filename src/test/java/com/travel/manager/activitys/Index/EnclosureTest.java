/*
 * Drives the fence screens with the seed user logged in. Each test starts from the fence list once
 * it holds its single row, then follows a row into the detail screen, the title-bar button into
 * the add screen, or opens the add screen directly for a watch with no position. Each next screen
 * is built from the intent the previous one recorded, and asynchronous loads are waited out with
 * until, which idles the main looper and fails after 10 s. The add test reads the fence-list API
 * afterwards and relies on the new fence being first in that page.
 */
package com.travel.manager.activitys.Index;

import static com.travel.manager.activitys.Index.Screens.click;
import static com.travel.manager.activitys.Index.Screens.laidOut;
import static com.travel.manager.activitys.Index.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.travel.manager.ActivityStackManager;
import com.travel.manager.GlobalData;
import com.travel.manager.R;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.entity.ShterminalBean;
import com.travel.manager.entity.ShterminalfenceBean;
import com.travel.manager.https.Reply;
import com.travel.manager.https.data.ShterminalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The watch's fences: list, detail and adding one. */
@RunWith(RobolectricTestRunner.class)
public class EnclosureTest {
    private EnclosureListActivity list;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        // Logs in before any screen is built, so every request these screens make runs as the seed
        // user.
        Reply.seedLogin();
        list = Robolectric.buildActivity(EnclosureListActivity.class).setup().get();
        rows = list.findViewById(R.id.recycleView);
        // Waits until the adapter is set and holds exactly one fence; an earlier check would read
        // an empty or missing list.
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Forces a measure and layout so getChildAt(0) returns a bound row view to read and click.
        laidOut(rows);
    }

    @After
    public void tearDown() {
        // Finishes every activity the stack manager tracks, including the detail and add screens
        // built from intents, so none carries over into the next test.
        ActivityStackManager.getsInstance().finishAll();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aRowOpensItsDetailAndItsDeleteRemovesIt() throws Exception {
        assertEquals("家", ((TextView) rows.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        click(rows.getChildAt(0));
        // Under Robolectric the row click only records an intent; the detail screen is built from
        // it so it gets the same extras.
        Intent open = shadowOf(list).getNextStartedActivity();
        EnclosureDetailActivity detail = Robolectric.buildActivity(EnclosureDetailActivity.class, open).setup().get();
        // The detail map draws the fence as a single circle whose radius in metres matches the 500
        // in the radius label.
        Circle circle = ((MapView) detail.findViewById(R.id.mapView)).getMap().getCircles().get(0);
        assertEquals(500, circle.getRadius(), 0);
        assertEquals("围栏名称:家", text(detail, R.id.name));
        assertEquals("地理位置:西湖区文三路88号", text(detail, R.id.location));
        assertEquals("围栏半径:500米", text(detail, R.id.radius));

        // The delete button is on the same list row, and the list is still alive behind the detail
        // screen; a count of 0 shows the row went after the request returned.
        click(rows.getChildAt(0).findViewById(R.id.tvDelete));
        until(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingAFenceAtATappedPointSavesItAndReloadsTheList() throws Exception {
        click(list.findViewById(R.id.ll_bar_right));
        EnclosureAddActivity add = Robolectric.buildActivity(EnclosureAddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        AMap map = ((MapView) add.findViewById(R.id.mapView)).getMap();
        // The add screen fills its location text asynchronously, so the test waits before checking
        // it and the default 1000 m circle.
        until(() -> text(add, R.id.location).length() > 0);
        // This screen's labels use a full-width colon, unlike the detail screen's ASCII colon.
        assertEquals("地理位置：西湖区文三路88号", text(add, R.id.location));
        assertEquals(1000, map.getCircles().get(0).getRadius(), 0);

        ((EditText) add.findViewById(R.id.et_name)).setText("公园");
        // A map tap moves the centre; the location text is rewritten, and the test waits for its
        // nearby suffix to know the update finished.
        map.click(new LatLng(30.28, 120.16));
        until(() -> text(add, R.id.location).endsWith("附近"));
        ((SeekBar) add.findViewById(R.id.seekBar)).setProgress(300);
        // Progress 300 becomes a 300 m label and circle radius, so progress maps to metres with no
        // scaling.
        assertEquals("围栏半径：300米", text(add, R.id.radius));
        // The circle is now centred on the tapped point rather than on the watch's position.
        assertEquals(30.28, map.getCircles().get(0).getCenter().latitude, 1e-9);
        assertEquals(300, map.getCircles().get(0).getRadius(), 0);

        click(add.findViewById(R.id.ll_bar_right));
        // Saving finishes the add screen, and the list screen then reloads to two fences.
        until(add::isFinishing);
        until(() -> rows.getAdapter().getItemCount() == 2);
        // Checks what the server stored rather than what the screen shows; index 0 is taken to be
        // the new fence.
        Reply<ResultBean<ShterminalfenceBean>> fences = Reply.call(ShterminalData::getShterminalfenceList);
        ShterminalfenceBean saved = fences.data.getPage().getList().get(0);
        assertEquals("公园", saved.getFenceName());
        // The latitude is stored as text with six decimals, so 30.28 is saved as 30.280000.
        assertEquals("30.280000", saved.getCenterLat());
        assertEquals(300, saved.getFenceRadius());
        assertTrue(saved.getFenceAddress(), saved.getFenceAddress().endsWith("附近"));
    }

    @Test
    public void withoutTheWatchPositionTheRadiusWaitsForATappedCentre() throws Exception {
        // The third seed watch never had a position.
        ShterminalBean watch = new ShterminalBean();
        watch.setTerminalId("3");
        // Selects this watch globally, because the add screen here is started without an intent.
        GlobalData.setShterminalBean(watch);
        EnclosureAddActivity add = Robolectric.buildActivity(EnclosureAddActivity.class).setup().get();
        AMap map = ((MapView) add.findViewById(R.id.mapView)).getMap();
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((SeekBar) add.findViewById(R.id.seekBar)).setProgress(300);
        assertEquals("围栏半径：300米", text(add, R.id.radius));
        // With no centre yet, moving the seek bar only updates the label: no circle is drawn and
        // the camera is never moved.
        assertTrue(map.getCircles().isEmpty());
        assertNull(map.getCameraUpdate());

        // The first tap creates the circle at the tapped point, using the 300 m radius already
        // chosen.
        map.click(new LatLng(30.28, 120.16));
        assertEquals(30.28, map.getCircles().get(0).getCenter().latitude, 1e-9);
        assertEquals(300, map.getCircles().get(0).getRadius(), 0);
    }
}
