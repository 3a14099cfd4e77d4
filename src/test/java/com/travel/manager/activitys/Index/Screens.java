package com.travel.manager.activitys.Index;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.travel.manager.ActivityStackManager;
import com.travel.manager.https.Reply;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: screens started with the seed user logged in, run until a condition holds, closed after. */
class Screens {

    private final List<ActivityController<?>> started = new ArrayList<>();

    Screens() throws InterruptedException {
        Reply.seedLogin();
    }

    <T extends Activity> T start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, new Intent()).setup();
        started.add(controller);
        return controller.get();
    }

    /** Runs the main looper (and its clock) until the condition holds, at most 10 s. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met within 10 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The laid-out view of a list's row. */
    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Also runs what is still queued: ButterKnife's click debouncing is static and re-enables itself by a post. */
    void close() {
        shadowOf(Looper.getMainLooper()).idle();
        ActivityStackManager.getsInstance().finishAll();
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }
}
