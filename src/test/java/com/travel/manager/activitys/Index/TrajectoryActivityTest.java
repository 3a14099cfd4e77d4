/*
 * Tests the day-track screen and its calendar. setUp logs in, opens the screen on today and waits
 * for the track polyline. Each test then plays the track or opens the calendar popup from the
 * title bar. Picking a day reloads the screen for that date and sets the title to it; pick waits
 * until the no-track toast has shown and the single marker has a position. The second test pages
 * the calendar forward until its last cell is grayed, then checks that this cell selects that day
 * in the following month.
 */
package com.travel.manager.activitys.Index;

import static com.travel.manager.activitys.Index.Screens.click;
import static com.travel.manager.activitys.Index.Screens.laidOut;
import static com.travel.manager.activitys.Index.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.travel.manager.ActivityStackManager;
import com.travel.manager.R;
import com.travel.manager.https.Reply;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The watch's track of a day (TrajectoryActivity) and its calendar (DatePickViewDialog). */
@RunWith(RobolectricTestRunner.class)
public class TrajectoryActivityTest {
    private TrajectoryActivity activity;
    private AMap map;

    @Before
    public void setUp() throws Exception {
        Reply.seedLogin();
        activity = Robolectric.buildActivity(TrajectoryActivity.class).setup().get();
        map = ((MapView) activity.findViewById(R.id.mapView)).getMap();
        // Today's seeded track produces a polyline, and its presence marks the load as done.
        until(() -> !map.getPolylines().isEmpty());
    }

    @After
    public void tearDown() {
        ActivityStackManager.getsInstance().finishAll();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.tv_bar_title)).getText().toString();
    }

    /** Opens the calendar from the title bar and lays its grid out. */
    private RecyclerView calendar() {
        click(activity.findViewById(R.id.ll_bar_right));
        // The calendar is a popup window, so its view is found through the application's latest
        // popup rather than the activity.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return laidOut(content.findViewById(R.id.recycleView));
    }

    /** Clicks a cell, then waits until the day it picked has been loaded. */
    private void pick(View cell, String day) throws Exception {
        click(cell);
        // Lets the pick reach the screen before the title is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(day, title());
        until(() -> "没有轨迹".equals(ShadowToast.getTextOfLatestToast()) && map.getMarkers().size() == 1
                && map.getMarkers().get(0).getPosition() != null);
    }

    @Test
    public void playsTheDayTrackAndPicksADayWithoutPoints() throws Exception {
        LocalDate today = LocalDate.now();
        assertEquals(today.toString(), title());
        // Today's track has six points, and the camera bounds reach east to longitude 120.1688.
        assertEquals(6, map.getPolylines().get(0).getPoints().size());
        assertEquals(120.1688, map.getCameraUpdate().getBounds().northeast.longitude, 1e-9);

        Button play = activity.findViewById(R.id.btn_guide);
        // Play switches the label to pause, and ten seconds of looper time move the marker away
        // from latitude 30.2741.
        click(play);
        assertEquals("暂停", play.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        LatLng paused = map.getMarkers().get(0).getPosition();
        assertNotEquals(30.2741, paused.latitude, 1e-6);
        // Pausing holds the marker: a further ten seconds leave its latitude unchanged.
        click(play);
        assertEquals("播放", play.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(paused.latitude, map.getMarkers().get(0).getPosition().latitude, 0);

        // A day of this month other than today and yesterday: it has no points.
        int day = today.getDayOfMonth() <= 2 ? today.getDayOfMonth() + 2 : 1;
        // day is today plus 2 on the 1st or 2nd, and 1 otherwise; so on the 2nd it is 4, and on
        // the 20th it is 1.
        RecyclerView grid = calendar();
        // The scan starts past the first seven cells and stops at the cell reading 1, the shown
        // month's first day.
        int first = 7;
        while (!((TextView) grid.getChildAt(first)).getText().toString().equals("1")) {
            first++;
        }
        // Day d sits d - 1 cells after the first day's cell.
        pick(grid.getChildAt(first + day - 1), today.withDayOfMonth(day).toString());
        assertTrue(map.getPolylines().isEmpty());
        // With no points, the single marker sits at longitude 120.1551 and play is back to its
        // play label.
        assertEquals(120.1551, map.getMarkers().get(0).getPosition().longitude, 1e-9);
        assertEquals("播放", play.getText().toString());
    }

    @Test
    public void aGrayDayAfterTheMonthPicksThatDayOfTheNextMonth() throws Exception {
        RecyclerView grid = calendar();
        int gray = activity.getResources().getColor(R.color.color9B);
        // months starts at 1 because a gray trailing cell belongs to the month after the one
        // shown; each page adds one.
        int months = 1;
        // a month that fills its last row is followed by none of the next: the grid moves on a month
        for (; ((TextView) grid.getChildAt(grid.getChildCount() - 1)).getCurrentTextColor() != gray; months++) {
            // Each page moves on a month, and the grid must be laid out again before its cells are
            // read.
            click(grid.getRootView().findViewById(R.id.imgRight));
            laidOut(grid);
        }
        TextView last = (TextView) grid.getChildAt(grid.getChildCount() - 1);
        // The gray cell's number is a day in the month after the one shown, which is now plus
        // months.
        pick(last, LocalDate.now().plusMonths(months).withDayOfMonth(Integer.parseInt(last.getText().toString())).toString());
    }
}
