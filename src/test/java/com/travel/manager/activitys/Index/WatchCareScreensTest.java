/*
 * Covers the screens the home tab opens: health records by day, family numbers, the emergency menu
 * and the doctor list, plus the reminder-type dialog and the time picker. Each test starts
 * activities through Screens, which logs in first and destroys them afterwards. List counts are
 * waited on with until because data arrives asynchronously. Expected values come from the server's
 * seeded data, and dates come from the device clock, so the header strings follow the current
 * date.
 */
package com.travel.manager.activitys.Index;

import static com.travel.manager.activitys.Index.Screens.count;
import static com.travel.manager.activitys.Index.Screens.row;
import static com.travel.manager.activitys.Index.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.travel.manager.R;
import com.travel.manager.dialogs.DialogUtils;
import com.travel.manager.widgets.TimePickView;
import com.travel.manager.widgets.WheelView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The watch care screens the home tab opens, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WatchCareScreensTest {

    private Screens screens;

    @Before
    public void setUp() throws Exception {
        screens = new Screens();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Formats the date that many days before today in the header's pattern; 0 gives today and 1
     * gives yesterday.
     */
    private static String daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -days);
        return new SimpleDateFormat("yyyy年MM月dd日").format(day.getTime());
    }

    @Test
    public void healthShowsTodayThenThePickedDaysRecord() throws Exception {
        HealthActivity screen = screens.start(HealthActivity.class);
        RecyclerView cards = screen.findViewById(R.id.recycleView);
        // Four cards load, with steps first and heart rate second.
        until(() -> count(cards) == 4);
        assertEquals(daysAgo(0), text(screen.getWindow().getDecorView(), R.id.nowText));
        assertEquals("3520 步", text(row(cards, 0), R.id.item_health_top));
        assertEquals("72 次/分", text(row(cards, 1), R.id.item_health_top));

        RecyclerView days = screen.findViewById(R.id.calendar_recycleView);
        // The day strip has seven entries; position 5 shows yesterday and position 4 two days ago,
        // so position 6 is today.
        assertEquals(7, count(days));
        row(days, 5).performClick();
        assertEquals(daysAgo(1), text(screen.getWindow().getDecorView(), R.id.nowText));
        // The cards change only after the picked day's request returns, so the test waits until
        // the steps differ from today's 3520.
        until(() -> text(row(cards, 0), R.id.item_health_top).equals("5210 步"));
        assertEquals("浅睡 4.5 小时", text(row(cards, 2), R.id.item_health_middle));
    }

    @Test
    public void healthShowsTheServersMessageForADayWithoutRecord() throws Exception {
        HealthActivity screen = screens.start(HealthActivity.class);
        RecyclerView cards = screen.findViewById(R.id.recycleView);
        until(() -> count(cards) == 4);
        row(screen.findViewById(R.id.calendar_recycleView), 4).performClick();
        assertEquals(daysAgo(2), text(screen.getWindow().getDecorView(), R.id.nowText));
        // Two days ago has no record, and the server's message appears as a toast.
        until(() -> "该日暂无健康数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void familyNumbersAddDialAndDelete() throws Exception {
        AffectionActivity list = screens.start(AffectionActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycleView);
        // One seeded family number.
        until(() -> count(rows) == 1);
        assertEquals("儿子", text(row(rows, 0), R.id.item_name));

        list.findViewById(R.id.ll_bar_right).performClick();
        // The button only records an intent; the add screen is started through screens so it is
        // torn down too.
        assertEquals(AffectionAddActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        AffectionAddActivity add = screens.start(AffectionAddActivity.class);
        ((EditText) add.findViewById(R.id.edit_name)).setText("女儿");
        ((EditText) add.findViewById(R.id.edit_number)).setText("13800000002");
        add.findViewById(R.id.ll_bar_right).performClick();
        // Saving finishes the add screen, and the list reloads to two rows with the new one last.
        until(add::isFinishing);
        until(() -> count(rows) == 2);

        // Tapping the number opens the dialer with it rather than placing the call.
        row(rows, 1).findViewById(R.id.item_number).performClick();
        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getData().toString());

        // Deleting the first row leaves only the new entry.
        row(rows, 0).findViewById(R.id.item_delete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> count(rows) == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("女儿", text(row(rows, 0), R.id.item_name));
    }

    @Test
    public void familyNumberNeedsANameThenANumber() {
        AffectionAddActivity add = screens.start(AffectionAddActivity.class);
        // The name is checked before the number, each with its own toast, and the screen stays
        // open.
        add.findViewById(R.id.ll_bar_right).performClick();
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_name)).setText("女儿");
        add.findViewById(R.id.ll_bar_right).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void communityRescueIsTheEmergencyMenuAndOpensFamilyCall() {
        CommunityRescueActivity menu = screens.start(CommunityRescueActivity.class);
        RecyclerView rows = menu.findViewById(R.id.recycleView);
        // The menu is ready right after start with one entry, so no wait is needed.
        assertEquals(1, count(rows));
        View first = row(rows, 0);
        assertEquals("亲情呼叫", text(first, R.id.item_name));
        first.performClick();
        assertEquals(AffectionActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doctorsLoadAndReloadOnPull() throws Exception {
        CareServiceActivity screen = screens.start(CareServiceActivity.class);
        RecyclerView rows = screen.findViewById(R.id.recycleView);
        until(() -> count(rows) == 2);
        assertEquals("张医生", ((TextView) row(rows, 0).findViewById(R.id.tvName)).getText().toString());
        // Keeps the first load's dialog so the wait below can tell when a new one appears.
        Dialog firstLoad = ShadowDialog.getLatestDialog();

        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipelayout);
        // A pull ends in the spinner's animation, which then calls the listener the screen set;
        // that animation does not run under Robolectric, so the listener is called as it would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The refresh shows a new loading dialog; the test waits for it to appear and then to
        // close.
        until(() -> ShadowDialog.getLatestDialog() != firstLoad);
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, count(rows));
        // After the reload the spinner is stopped and both rows remain.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void remindTypeDialogAndTimePickerOpenWithTheirLayouts() {
        CommunityRescueActivity screen = screens.start(CommunityRescueActivity.class);
        List<Integer> picked = new ArrayList<>();
        // Takes a current type, 1 here, and a callback that receives the picked type.
        DialogUtils.showRemindType(screen, 1, picked::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Current type 1 puts the arrow on the medicine row, not the water row.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.medicine_arrow).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.water_arrow).getVisibility());
        dialog.findViewById(R.id.water_layout).performClick();
        // Tapping the water row passes 1 to the callback and dismisses the dialog.
        assertEquals(List.of(1), picked);
        assertFalse(dialog.isShowing());

        // Built directly, with no attribute set and outside any dialog.
        TimePickView picker = new TimePickView(screen, null);
        int[] wheels = {R.id.leftWheel, R.id.midWheel, R.id.rightWheel};
        String[] first = {"上午", "01", "00"};
        for (int i = 0; i < 3; i++) {
            WheelView wheel = picker.findViewById(wheels[i]);
            // Each wheel starts at index 0, showing the morning half, hour 01 and minute 00.
            assertEquals(0, wheel.getSeletedIndex());
            // the wheel's rows: one blank (offset 1), then its items
            assertEquals(first[i], ((TextView) ((ViewGroup) wheel.getChildAt(0)).getChildAt(1)).getText().toString());
        }
        // twelve hours to each half of the day: blank, 01 to 12, blank
        ViewGroup hours = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.midWheel)).getChildAt(0);
        // One blank row, twelve hours and one blank row give 14 children, so hour 12 is child 12.
        assertEquals(14, hours.getChildCount());
        assertEquals("12", ((TextView) hours.getChildAt(12)).getText().toString());
    }
}
