package com.travel.manager.activitys.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.travel.manager.ActivityStackManager;
import com.travel.manager.R;
import com.travel.manager.https.Reply;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Base of the Mine screens' tests: seed data with its user logged in; taps; waits; no screen left open. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    @Before
    public void logIn() throws Exception {
        Reply.seedLogin();
    }

    @After
    public void closeScreens() {
        ActivityStackManager.getsInstance().finishAll();
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }

    /** Idles the main looper (where network results arrive) until the condition holds, 10 s at most. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        for (shadowOf(Looper.getMainLooper()).idle(); !condition.getAsBoolean(); shadowOf(Looper.getMainLooper()).idle()) {
            assertTrue("condition not met within 10 s", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
    }

    public static void toast(String text) throws InterruptedException {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A tap. ButterKnife drops taps until the looper ran after the last one (a static flag): clear it. */
    public static void click(View view) {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void titleRight(Activity activity) {
        activity.findViewById(R.id.ll_bar_right).performClick();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The class name of the next screen started (taken off the list), or null. */
    public static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
