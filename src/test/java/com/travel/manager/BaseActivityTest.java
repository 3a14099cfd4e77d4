/*
 * Checks the shared activity base through Screen, a minimal subclass that records which of its
 * three hooks run and exposes logout. Each test builds screens with Robolectric, and the static
 * ActivityStackManager is emptied after every test. The tests cover hook order and stack
 * membership across the lifecycle, and logout clearing GlobalData's login, finishing every stacked
 * screen and starting LoginActivity. They also cover TitleBar's texts, visibility and click
 * callbacks, and DialogLoad showing and closing its text.
 */
package com.travel.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.LoginBean;
import com.travel.manager.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The shared screen core: BaseActivity's order and stack, logout, TitleBar, DialogLoad. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Appends each hook's name as the base calls it, so the order test can compare the whole
     * sequence in one assert.
     */
    public static class Screen extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getLayout() {
            // Any real layout will do here, since the base needs something to inflate and no test
            // looks at these views.
            return R.layout.dialog_loading_progress;
        }

        @Override
        protected void initView() {
            calls.add("initView");
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }

        @Override
        protected void initListener() {
            calls.add("initListener");
        }

        /**
         * Lets a test trigger the base's logout from outside the screen, as a user action would.
         */
        void callLogout() {
            logout();
        }
    }

    /** The stack manager is static and lives across tests: leave no screen in it. */
    @After
    public void closeScreens() {
        ActivityStackManager.getsInstance().finishAll();
    }

    @Test
    public void screenRunsItsStepsInOrderAndIsKeptWhileOpen() {
        // setup() drives create, start and resume, so all three hooks have run by the time the
        // controller returns.
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        assertEquals(List.of("initView", "initData", "initListener"), screen.calls);
        assertTrue(ActivityStackManager.getsInstance().getActivitys().contains(screen));
        // Only after destroy must the screen be gone from the stack; pause and stop come first as
        // the platform orders them.
        controller.pause().stop().destroy();
        assertFalse(ActivityStackManager.getsInstance().getActivitys().contains(screen));
    }

    @Test
    public void logoutForgetsTheLoginClosesEveryScreenAndOpensLogin() {
        // Only the id and token are set, which is enough for a non-null login that logout must
        // then clear.
        GlobalData.setLoginBean(new Gson().fromJson("{\"userId\":\"1\",\"userToken\":\"t\"}", LoginBean.class));
        Screen first = Robolectric.buildActivity(Screen.class).setup().get();
        Screen second = Robolectric.buildActivity(Screen.class).setup().get();
        second.callLogout();
        assertNull(GlobalData.getLoginBean());
        // The first screen never called logout, so its finishing shows logout works through the
        // whole stack.
        assertTrue(first.isFinishing() && second.isFinishing());
        // The login intent is recorded on the screen that called logout.
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals("com.travel.manager.activitys.LoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void titleBarShowsWhatItIsGivenAndReportsClicks() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        TitleBar bar = new TitleBar(screen);
        // A left icon with empty left text, and right text with no right icon: the asserts below
        // expect the empty or zero parts hidden and the given ones shown.
        bar.init(0, "设置", R.mipmap.left_arrow, "", 0, "保存", 0);
        List<String> clicks = new ArrayList<>();
        bar.setTitleBarClickListener(new TitleBar.TitleBarClickListener() {
            public void leftClick() { clicks.add("left"); }
            public void centerClick() { clicks.add("center"); }
            public void rightClick() { clicks.add("right"); }
        });
        assertEquals("设置", ((TextView) bar.findViewById(R.id.tv_bar_title)).getText().toString());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.img_bar_left).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.tv_bar_left).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.img_bar_right).getVisibility());
        assertEquals("保存", ((TextView) bar.findViewById(R.id.tv_bar_right)).getText().toString());
        bar.setBarTitleText("新标题");
        assertEquals("新标题", ((TextView) bar.findViewById(R.id.tv_bar_title)).getText().toString());
        // The side clicks land on the ll_ containers while the centre click lands on the title
        // text itself, and the expected list follows this click order.
        bar.findViewById(R.id.ll_bar_left).performClick();
        bar.findViewById(R.id.tv_bar_title).performClick();
        bar.findViewById(R.id.ll_bar_right).performClick();
        assertEquals(List.of("left", "center", "right"), clicks);
    }

    @Test
    public void loadingDialogShowsItsText() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // A null third argument is accepted; Robolectric's latest-dialog record is how the test
        // reaches the dialog that was shown.
        DialogLoad.showLoad(screen, "自动登录中...", null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("自动登录中...", ((TextView) dialog.findViewById(R.id.pb_loading_content)).getText().toString());
        // close takes no dialog reference, so it has to close the one showLoad opened.
        DialogLoad.close();
        assertFalse(dialog.isShowing());
    }
}
