/*
 * Exercises the reminder list and the add-reminder screen through Screens. That helper logs in,
 * starts each activity with an empty intent, and pauses, stops and destroys them all after the
 * test. Results are checked both on screen and in the server's reminds table, so the tests see
 * exactly what the screens sent. The add test walks the whole form in order: the type dialog, the
 * three time wheels, a custom weekday dialog and then save, after which the list must reload to
 * two rows.
 */
package com.travel.manager.activitys.Index;

import static com.travel.manager.activitys.Index.Screens.count;
import static com.travel.manager.activitys.Index.Screens.row;
import static com.travel.manager.activitys.Index.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.travel.manager.R;
import com.travel.manager.stubs.ApiServer;
import com.travel.manager.widgets.WheelView;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The reminder list and the add-reminder screen, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    /**
     * Owns every activity a test starts, so tearDown can close them all in order.
     */
    private Screens screens;

    @Before
    public void setUp() throws Exception {
        screens = new Screens();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Advances the main looper's clock by 300 ms, so posted and delayed work such as a wheel
        // settling gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Rolls a wheel to a row and lets go, as a finger would. */
    private static void roll(WheelView wheel, int index) {
        // Runs pending work first, so layout has happened before a row height is read.
        idle();
        // The wheel's first child holds its rows; the scroll offset is the index times the first
        // row's height, which assumes all rows are equally tall.
        wheel.scrollTo(0, index * ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight());
        long t = SystemClock.uptimeMillis();
        // An ACTION_UP ends the gesture, letting the wheel settle on a row and update its selected
        // index.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
    }

    @Test
    public void reminderRowSwitchesOffAndIsDeleted() throws Exception {
        CuringActivity list = screens.start(CuringActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycleView);
        // The list starts with one seeded reminder, switched on at 08:00.
        until(() -> count(rows) == 1);
        assertEquals("08:00", text(row(rows, 0), R.id.item_time));
        assertEquals("开", text(row(rows, 0), R.id.item_switch));

        // The switch label flips only after the change is saved, so the test waits for it.
        row(rows, 0).findViewById(R.id.item_switch).performClick();
        until(() -> "关".equals(text(row(rows, 0), R.id.item_switch)));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Off is stored as the string 0 in the remindOnoff column.
        assertEquals("0", ApiServer.get().table("reminds").get(0).get("remindOnoff").getAsString());

        row(rows, 0).findViewById(R.id.item_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog deletes the reminder, and the list reloads to empty.
        until(() -> count(rows) == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingAReminderSavesTypeTimeAndWeekdaysAndReloadsTheList() throws Exception {
        CuringActivity list = screens.start(CuringActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycleView);
        until(() -> count(rows) == 1);
        list.findViewById(R.id.ll_bar_right).performClick();
        // The bar button only records an intent; the add screen is started through screens so that
        // it is torn down too.
        assertEquals(CuringAddActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        CuringAddActivity add = screens.start(CuringAddActivity.class);
        add.findViewById(R.id.rly_type).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.llContent)).getChildAt(2).performClick();
        // Child 2 of the type dialog's content is chosen; the save below records it as remindType
        // 3.
        assertEquals("喝水", text(add.getWindow().getDecorView(), R.id.type_text));

        WheelView half = add.findViewById(R.id.leftWheel);
        WheelView hour = add.findViewById(R.id.midWheel);
        // Rolling the hour wheel to index 15 moves the half-day wheel to 1, and rolling that back
        // to 0 leaves the hour at index 3, saved as 03.
        roll(hour, 15);
        assertEquals(1, half.getSeletedIndex());
        roll(half, 0);
        assertEquals(3, hour.getSeletedIndex());
        // The minute wheel is left alone, so its current index is read to build the expected time.
        int minute = ((WheelView) add.findViewById(R.id.rightWheel)).getSeletedIndex();

        add.findViewById(R.id.repeat).performClick();
        // Choosing custom closes the repeat dialog and opens the weekday picker, which becomes the
        // latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_layout).performClick();
        Dialog week = ShadowDialog.getLatestDialog();
        week.findViewById(R.id.one_layout).performClick();
        week.findViewById(R.id.five_layout).performClick();
        week.findViewById(R.id.confirm).performClick();
        // The chosen days are joined in week order, with a Chinese list separator between them.
        assertEquals("周一、周五", text(add.getWindow().getDecorView(), R.id.repeat_text));

        add.findViewById(R.id.ll_bar_right).performClick();
        until(add::isFinishing);
        until(() -> count(rows) == 2);
        List<JsonObject> saved = ApiServer.get().table("reminds");
        JsonObject reminder = saved.get(saved.size() - 1);
        assertEquals("喝水", reminder.get("remindName").getAsString());
        // The time is saved as two-digit hour and minute, so minute 7 would give 03:07.
        assertEquals(String.format("03:%02d", minute), reminder.get("remindTimes").getAsString());
        assertEquals(3, reminder.get("remindType").getAsInt());
        // Weekdays are saved as a seven-character mask; Monday and Friday set ones at positions 1
        // and 5.
        assertEquals("0100010", reminder.get("remindWeeks").getAsString());
        // The reminder is tied to terminal 1.
        assertEquals("1", reminder.get("terminalId").getAsString());
    }

    @Test
    public void noWeekdayChosenIsRefused() {
        CuringAddActivity add = screens.start(CuringAddActivity.class);
        add.findViewById(R.id.repeat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_layout).performClick();
        // Confirming with no weekday ticked is refused with a toast, and the repeat text keeps its
        // default.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals("请选择星期", ShadowToast.getTextOfLatestToast());
        assertEquals("每一天", text(add.getWindow().getDecorView(), R.id.repeat_text));
    }
}
