/*
 * Hosts MessageFragment in a bare FragmentActivity under Robolectric and exercises its alarm list
 * against ApiServer. The tests cover the first page's rows, paging when scrolled to the end, pull
 * to refresh, a filter posted on EventBus and an empty answer. Each test starts from seedLogin's
 * fresh data with watch 1 current, and the host kept in the static field is closed after it. A
 * request counts as finished when the latest dialog has closed, which waitDone checks, so each
 * step that sends a request is followed by it. Private fields of SwipeRefreshLayout and DotLayout
 * are read by reflection to reach the refresh listener and the dot colour.
 */
package com.travel.manager.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.travel.manager.ActivityStackManager;
import com.travel.manager.EventBusMessage;
import com.travel.manager.R;
import com.travel.manager.activitys.message.MessageDetailActivity;
import com.google.gson.JsonObject;
import com.travel.manager.entity.MessageSortBean;
import com.travel.manager.https.Reply;
import com.travel.manager.stubs.ApiServer;
import com.travel.manager.widgets.DotLayout;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.concurrent.locks.LockSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The alarm messages tab against the API server stand-in: paging, refresh, an empty answer, a row's detail. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    /**
     * host() overwrites this field, so closeHost acts on the most recently built host.
     */
    private static ActivityController<FragmentActivity> host;

    @Before
    public void setUp() throws Exception {
        Reply.seedLogin();
    }

    @After
    public void tearDown() {
        closeHost();
    }

    /** Lets the last request end, then closes the tab (it leaves EventBus) and every screen. */
    public static void closeHost() {
        waitDone();
        host.destroy();
        ActivityStackManager.getsInstance().finishAll();
    }

    /** The tab in a plain activity, its first page loaded. */
    public static FragmentActivity host() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow runs the transaction at once, so the fragment's view is in the hierarchy
        // before the wait starts.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment()).commitNow();
        waitDone();
        return host.get();
    }

    /** Idles the main looper until the loading dialog of the last request closed. */
    public static void waitDone() {
        long end = System.currentTimeMillis() + 10000;
        // ShadowDialog.getLatestDialog() must not be null here, so this is only called once some
        // dialog has been shown. Each pass idles the main looper, which delivers queued results,
        // and parks 5 ms until the 10-second deadline.
        while (ShadowDialog.getLatestDialog().isShowing()) {
            assertTrue("no reply within 10 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(5_000_000);
        }
    }

    public static RecyclerView list(FragmentActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // The list is only 800 pixels high, so scrollBy can move it to its end and reach the next
        // page's load.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Pulls the list down to refresh, as the swipe would. */
    public static void refresh(FragmentActivity activity) throws Exception {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipelayout);
        // The fragment's OnRefreshListener is taken from SwipeRefreshLayout's private mListener
        // field and called directly, without any drag.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitDone();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int dotColor(View row) throws Exception {
        // DotLayout keeps its colour in the private Paint circlePaint.
        Field paint = DotLayout.class.getDeclaredField("circlePaint");
        paint.setAccessible(true);
        return ((Paint) paint.get(row.findViewById(R.id.dotLayout))).getColor();
    }

    @Test
    public void firstPageShowsTypeDotDayAndTimeAndARowOpensItsDetail() throws Exception {
        FragmentActivity activity = host();
        RecyclerView list = list(activity);
        // A first page holds 20 alarms, the same page size the alarm list shows in
        // ShterminalDataTest.
        assertEquals(20, list.getAdapter().getItemCount());
        View battery = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("低电压", text(battery, R.id.item_type));
        assertEquals("手表电量低于20%", text(battery, R.id.item_content));
        // The day is compared with LocalDate.now().toString(), so it must read as yyyy-MM-dd for
        // today.
        assertEquals(LocalDate.now().toString(), text(battery, R.id.item_day));
        assertEquals("20:10:25", text(battery, R.id.item_time));
        View sos = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("SOS报警", text(sos, R.id.item_type));
        assertEquals(Color.parseColor("#A4C251"), dotColor(sos));

        sos.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("alarmId"));
    }

    @Test
    public void scrollingToTheEndLoadsPagesUntilTheLastAndRefreshStartsAtPageOne() throws Exception {
        FragmentActivity activity = host();
        RecyclerView.Adapter adapter = list(activity).getAdapter();
        // Scrolling 100000 pixels reaches the end and loads page 2, whose 2 alarms bring the count
        // to 22.
        list(activity).scrollBy(0, 100000);
        waitDone();
        assertEquals(22, adapter.getItemCount());
        list(activity).scrollBy(0, 100000);
        // There is no page after the last one, so the looper is only idled once and the count must
        // stay 22.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(22, adapter.getItemCount());

        // Refresh asks for page one again and replaces the rows, so the count drops back to 20
        // rather than growing past 22.
        refresh(activity);
        assertEquals(20, adapter.getItemCount());
    }

    @Test
    public void aFurtherPageThatCameEmptyIsAskedForAgain() throws Exception {
        FragmentActivity activity = host();
        RecyclerView.Adapter adapter = list(activity).getAdapter();
        // With every alarm moved to terminal 9, the page 2 request for watch 1 comes back empty,
        // and the server's message is shown as a toast.
        for (JsonObject alarm : ApiServer.get().table("alarms")) {
            alarm.addProperty("terminalId", "9");
        }
        list(activity).scrollBy(0, 100000);
        waitDone();
        assertEquals("查询成功", ShadowToast.getTextOfLatestToast());
        for (JsonObject alarm : ApiServer.get().table("alarms")) {
            alarm.addProperty("terminalId", "1");
        }
        // Scrolling up 100 pixels and back to the end reaches the end again, and the page that
        // came empty must be asked for once more. Now it gives 2 alarms, for 22.
        list(activity).scrollBy(0, -100);
        list(activity).scrollBy(0, 100000);
        waitDone();
        assertEquals(22, adapter.getItemCount());
    }

    @Test
    public void aNewFilterReloadsTheListFromTheFirstPage() throws Exception {
        FragmentActivity activity = host();
        MessageSortBean sort = new MessageSortBean();
        sort.setType("1");
        // Message code 8 carries the MessageSortBean. Type 1 leaves 8 rows, loaded again from page
        // one, with an SOS row last.
        EventBus.getDefault().post(new EventBusMessage(8, sort));
        waitDone();
        RecyclerView list = list(activity);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("SOS报警", text(list.findViewHolderForAdapterPosition(7).itemView, R.id.item_type));
    }

    @Test
    public void anEmptyAnswerShowsTheServersMessageAndKeepsTheList() throws Exception {
        FragmentActivity activity = host();
        MessageSortBean sort = new MessageSortBean();
        sort.setType("0");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -10);
        // Start and end are the same day ten days back, which gives an empty answer. After the
        // refresh, the server's message is toasted and the 20 rows already shown stay.
        sort.setStart(day);
        sort.setEnd(day);
        EventBus.getDefault().post(new EventBusMessage(8, sort));
        refresh(activity);
        assertEquals("查询成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20, list(activity).getAdapter().getItemCount());
    }
}
