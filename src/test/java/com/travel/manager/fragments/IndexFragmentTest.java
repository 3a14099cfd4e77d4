/*
 * Drives MainActivity's home tab in Robolectric against ApiServer. It checks which watch becomes
 * current, the grid of banner, entry and news rows, the watch picker popup and the screen each
 * entry starts. Every activity is built through home(), which records its controller in opened so
 * that destroy() can end each one after the test, the two built by the last test included. The
 * static helpers laidOut, row and pages force a 480 by 4000 layout so that RecyclerView binds view
 * holders before a test reads them. The other helpers used here (until, text, click, titleRight,
 * next, toast) are inherited from Screens.
 */
package com.travel.manager.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.travel.manager.EventBusMessage;
import com.travel.manager.GlobalData;
import com.travel.manager.R;
import com.travel.manager.activitys.ChatActivity;
import com.travel.manager.activitys.Index.AffectionActivity;
import com.travel.manager.activitys.Index.CareServiceActivity;
import com.travel.manager.activitys.Index.CommunityRescueActivity;
import com.travel.manager.activitys.Index.CuringActivity;
import com.travel.manager.activitys.Index.HealthActivity;
import com.travel.manager.activitys.Index.MapActivity;
import com.travel.manager.activitys.MainActivity;
import com.travel.manager.activitys.TravelListActivity;
import com.travel.manager.activitys.TravelManagerActivity;
import com.travel.manager.activitys.mine.DeviceAddBeforeActivity;
import com.travel.manager.activitys.mine.Screens;
import com.travel.manager.db.KeyValueUtils;
import com.travel.manager.entity.ShterminalBean;
import com.travel.manager.holders.BannerViewHolder;
import com.travel.manager.https.Reply;
import com.travel.manager.stubs.ApiServer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The home tab in MainActivity against the API server stand-in. */
public class IndexFragmentTest extends Screens {

    /**
     * Every MainActivity controller that home() built in the current test, so a test that calls
     * home() twice leaves two entries here.
     */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    @After
    public void destroy() {
        // Destroying each controller ends its activity's lifecycle, so no activity built in this
        // test is left created afterwards.
        for (ActivityController<MainActivity> controller : opened) {
            controller.destroy();
        }
    }

    /** MainActivity on its home tab, once the watches came: the current one is then a listed one, or none. */
    private MainActivity home() throws InterruptedException {
        // setup() takes the activity through create, start and resume and makes it visible before
        // the wait below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        // A bean holding only a terminal id, as Reply.seedLogin sets it, has no nickname. This
        // waits until the watch list answer has replaced it with a listed watch or with null.
        until(() -> GlobalData.getShterminalBean() == null || GlobalData.getShterminalBean().getUserNickName() != null);
        return controller.get();
    }

    /** The list, laid out tall enough to hold every row. */
    public static RecyclerView laidOut(RecyclerView list) {
        // Exact specs make the list far taller than a screen, so the layout manager can bind view
        // holders for rows that a screen-high list would leave unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    public static View row(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so a
        // position at or past the item count throws NullPointerException here.
        return laidOut(list).findViewHolderForAdapterPosition(i).itemView;
    }

    /** The number of pictures in the banner of row 0. */
    public static int pages(RecyclerView list) {
        // Before the list has data there is no holder at row 0, and the method answers -1 instead
        // of failing, which lets callers poll it inside until.
        RecyclerView.ViewHolder top = laidOut(list).findViewHolderForAdapterPosition(0);
        // The banner's first child is taken as its ViewPager. With no child, getChildAt gives null
        // and the pager stays null.
        ViewPager pager = top == null ? null : (ViewPager) ((BannerViewHolder) top).getBanner().getChildAt(0);
        // -1 also covers a pager without an adapter, so a count of 0 only comes from an adapter
        // that is set but empty.
        return pager == null || pager.getAdapter() == null ? -1 : pager.getAdapter().getCount();
    }

    @Test
    public void homeKeepsTheSavedWatchShowsBannerEntriesAndNewsAndEntriesOpenTheirScreens() throws Exception {
        // The token is stored before the activity starts, so that it can be sent to the server for
        // the first user, as the check below expects.
        KeyValueUtils.setValue(KeyValueUtils.PUSH_TOKEN, "push-7");
        // Picture 4 (type 3) becomes type 1, so that only type 1 has three pictures.
        ApiServer.get().table("pictures").get(3).addProperty("bannerType", "1");
        MainActivity main = home();
        // TERMINAL_ID "1" (the seed login's watch) is listed second.
        assertEquals("李建国", GlobalData.getShterminalBean().getUserNickName());
        // The registration reaches the server later than home() returns, so the test waits for the
        // first user row to gain a registrationId before comparing it with the stored token.
        until(() -> ApiServer.get().table("users").get(0).has("registrationId"));
        assertEquals("push-7", ApiServer.get().table("users").get(0).get("registrationId").getAsString());

        RecyclerView list = main.findViewById(R.id.recycleView);
        // 12 items are row 0 (the banner), rows 1 to 9 (the nine entries matched to screens below)
        // and rows 10 and 11 (news). pages(list) == 3 waits for the banner to hold the three type
        // 1 pictures.
        until(() -> list.getAdapter().getItemCount() == 12 && pages(list) == 3);
        // The first picture is the stand-in's banner_index_1.png, 320 x 160.
        ViewPager pager = (ViewPager) ((BannerViewHolder) list.findViewHolderForAdapterPosition(0)).getBanner().getChildAt(0);
        ImageView picture = (ImageView) pager.getChildAt(0);
        // The picture arrives after the list, so the test waits for a bitmap that is 320 pixels
        // wide rather than for any drawable.
        until(() -> picture.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 320);
        // The lookup gives the banner (0) and the news rows (10 on) 3 spans and the entries (1 to
        // 9) 1 span. Both ends of each range are checked.
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        assertEquals(3, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        assertEquals(1, spans.getSpanSize(9));
        assertEquals(3, spans.getSpanSize(10));
        assertEquals("导航定位", text(row(list, 1), R.id.item_text));
        assertEquals("医养服务", text(row(list, 9), R.id.item_text));
        assertEquals("老人夏季防暑小常识", text(row(list, 10), R.id.name));
        assertEquals("如何帮老人测量血压", text(row(list, 11), R.id.name));

        titleRight(main);
        // The popup is reached through the application shadow's latest PopupWindow because the
        // test holds no reference to it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout watches = popup.getContentView().findViewById(R.id.llDevices);
        assertEquals("王秀英", text(watches.getChildAt(0), R.id.tvName));
        // Picking the first listed watch closes the popup and makes watch 2 current, while the
        // saved TERMINAL_ID was 1, so the current watch really changes.
        click(watches.getChildAt(0));
        assertFalse(popup.isShowing());
        assertEquals("2", GlobalData.getShterminalBean().getTerminalId());

        // The RxPermissions stand-in answers a permission already granted at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Entry row i + 1 must start screens[i]. For example, row 1 starts MapActivity and row 9
        // starts CareServiceActivity.
        Class<?>[] screens = {MapActivity.class, HealthActivity.class, CuringActivity.class, ChatActivity.class,
                AffectionActivity.class, CommunityRescueActivity.class, TravelManagerActivity.class,
                TravelListActivity.class, CareServiceActivity.class};
        // Drops MainActivity's own permission request, so that only the entries' screens are polled below.
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < screens.length; i++) {
            click(row(list, i + 1));
            // A one-element array lets the polled lambda keep the first non-null class name, since
            // a lambda cannot assign a local variable.
            String[] started = new String[1];
            until(() -> (started[0] = next(main)) != null);
            assertEquals(screens[i].getName(), started[0]);
        }
    }

    @Test
    public void twoOverlappingReloadsBothKeepTheSavedWatch() throws Exception {
        home();
        ShterminalBean seen = GlobalData.getShterminalBean();
        // Two messages with code 4 are posted back to back, so the second reload is requested
        // before the first has answered.
        EventBus.getDefault().post(new EventBusMessage(4));
        EventBus.getDefault().post(new EventBusMessage(4));
        // Each answer sets the current watch anew: one task at a time, so that both are seen.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // A 10-second deadline bounds the loop. Each pass runs one main looper task, or sleeps 5
        // ms while the looper is idle, so that no answer's effect is skipped between checks.
        long end = System.currentTimeMillis() + 10000;
        for (int answers = 0; answers < 2; ) {
            assertTrue("no two answers within 10 s", System.currentTimeMillis() < end);
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
            // The comparison is by reference, so each answer counts even when it sets the same
            // terminal id again. Two answers both setting watch 1 count as two.
            if (GlobalData.getShterminalBean() != seen) {
                seen = GlobalData.getShterminalBean();
                answers++;
            }
        }
        assertNotNull(seen);
        // After both answers the current watch is id 1 again, so neither reload dropped the saved
        // choice.
        assertEquals("1", seen.getTerminalId());
    }

    @Test
    public void anUnknownSavedWatchFallsToTheFirstNoTripToastsAndNoWatchOffersToAddOne() throws Exception {
        // Id 9 is not among the bound watches, so home() must fall back to the first listed one,
        // id 2.
        KeyValueUtils.setValue(KeyValueUtils.TERMINAL_ID, "9");
        MainActivity main = home();
        assertEquals("2", GlobalData.getShterminalBean().getTerminalId());
        // Moving every visitor to terminal 0 leaves watch 2 with none. Entry row 7, the
        // TravelManagerActivity entry, then shows a toast instead of a screen.
        for (JsonObject visitor : ApiServer.get().table("visitors")) {
            visitor.addProperty("terminalId", "0");
        }
        click(row(main.findViewById(R.id.recycleView), 7));
        toast("暂无数据");

        // seedLogin resets the server data and logs in again, which undoes the visitor edits. Then
        // every binding is moved to user id 0, leaving the seed user with no watch, as the null
        // check below confirms.
        Reply.seedLogin();
        for (JsonObject bond : ApiServer.get().table("bindings")) {
            bond.addProperty("userId", "0");
        }
        // The second MainActivity is added to opened as well, so both are destroyed after the
        // test.
        main = home();
        assertNull(GlobalData.getShterminalBean());
        // Row 2, the HealthActivity entry, asks to add a device while no watch is current. Its
        // positive button leads to DeviceAddBeforeActivity.
        click(row(main.findViewById(R.id.recycleView), 2));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请先添加设备", text(prompt.getWindow().getDecorView(), android.R.id.message));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the button's click finish before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DeviceAddBeforeActivity.class.getName(), next(main));
    }
}
