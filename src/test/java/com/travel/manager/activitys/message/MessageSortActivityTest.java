/*
 * Drives the message tab's filter screen under Robolectric. Each test opens it from the tab's
 * right title-bar button, picks a type and start and end days from popups, and leaves with the
 * left title button. It then refreshes the tab to check which alarms the list loaded. setUp must
 * run in order: seed the login, host the tab, click the sort icon, then build the filter screen
 * from the intent that click started. tearDown closes the host.
 */
package com.travel.manager.activitys.message;

import static com.travel.manager.fragments.MessageFragmentTest.closeHost;
import static com.travel.manager.fragments.MessageFragmentTest.host;
import static com.travel.manager.fragments.MessageFragmentTest.refresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.travel.manager.R;
import com.travel.manager.entity.AlarmBean;
import com.travel.manager.https.Reply;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The filter screen, opened from the tab's sort icon; what it sets goes with the tab's next load. */
@RunWith(RobolectricTestRunner.class)
public class MessageSortActivityTest {

    private FragmentActivity tab;
    private MessageSortActivity sort;

    @Before
    public void setUp() throws Exception {
        // Login data is seeded before host() so the tab's first load already runs as a logged-in
        // user.
        Reply.seedLogin();
        tab = host();
        tab.findViewById(R.id.ll_bar_right).performClick();
        // getNextStartedActivity hands over the exact intent the sort icon fired, so the filter
        // screen is built as the tab would start it.
        sort = Robolectric.buildActivity(MessageSortActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        closeHost();
    }

    private PopupWindow open(int row) {
        sort.findViewById(row).performClick();
        // ButterKnife takes the next click only once the main looper ran.
        shadowOf(Looper.getMainLooper()).idle();
        // Whatever popup the row's click showed is the latest one the application recorded.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private String text(int id) {
        return ((TextView) sort.findViewById(id)).getText().toString();
    }

    private BaseQuickAdapter<AlarmBean, ?> listed() throws Exception {
        // The tab is refreshed first, so the adapter read next holds the load made with this
        // screen's choices.
        refresh(tab);
        return (BaseQuickAdapter<AlarmBean, ?>) ((RecyclerView) tab.findViewById(R.id.recycleView)).getAdapter();
    }

    @Test
    public void typeAndDaysChosenHereGoWithTheListsNextLoad() throws Exception {
        assertEquals("全部", text(R.id.tvType));
        open(R.id.llType).getContentView().findViewById(R.id.llTwo).performClick();
        assertEquals("电子围栏", text(R.id.tvType));
        // Each date popup is confirmed without turning a wheel, so it keeps its initial day; the
        // asserts below expect that to be today in LocalDate's yyyy-MM-dd form.
        open(R.id.llStartTime).getContentView().findViewById(R.id.tvEnsure).performClick();
        open(R.id.llEndTime).getContentView().findViewById(R.id.tvEnsure).performClick();
        String today = LocalDate.now().toString();
        assertEquals(today, text(R.id.tvStart));
        assertEquals(today, text(R.id.tvEnd));

        sort.findViewById(R.id.ll_bar_left).performClick();
        assertTrue(sort.isFinishing());
        BaseQuickAdapter<AlarmBean, ?> list = listed();
        // Two alarms are expected to pass the filter, and each must carry type 2 and today's date.
        assertEquals(2, list.getItemCount());
        for (AlarmBean alarm : list.getData()) {
            assertEquals(2, alarm.getAlarmType());
            // startsWith is used because the terminal time carries a time of day after the date.
            assertTrue(alarm.getTerminalTime().startsWith(today));
        }
    }

    @Test
    public void theTypeDialogMarksTheLastChoiceAndResetGoesBackToAllWithNoDays() throws Exception {
        open(R.id.llType).getContentView().findViewById(R.id.llOne).performClick();
        open(R.id.llStartTime).getContentView().findViewById(R.id.tvEnsure).performClick();
        View marked = open(R.id.llType).getContentView();
        assertEquals(View.VISIBLE, marked.findViewById(R.id.imgOne).getVisibility());
        assertEquals(View.GONE, marked.findViewById(R.id.imgTwo).getVisibility());
        marked.findViewById(R.id.tvCancel).performClick();

        // The right title button resets the filter: the type goes back to its first label and both
        // date rows show their prompts again.
        sort.findViewById(R.id.ll_bar_right).performClick();
        assertEquals("全部", text(R.id.tvType));
        assertEquals("请选择开始时间", text(R.id.tvStart));
        assertEquals("请选择结束时间", text(R.id.tvEnd));
        View none = open(R.id.llType).getContentView();
        assertEquals(View.GONE, none.findViewById(R.id.imgOne).getVisibility());
        none.findViewById(R.id.tvCancel).performClick();

        sort.findViewById(R.id.ll_bar_left).performClick();
        // With every filter cleared, the reload is expected to give 20 rows instead of the
        // filtered 2.
        assertEquals(20, listed().getItemCount());
    }
}
