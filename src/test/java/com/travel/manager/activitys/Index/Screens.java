package com.travel.manager.activitys.Index;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: screens started with the seed user logged in, run until a condition holds, closed after. */
public class Screens {

    private final List<ActivityController<?>> started = new ArrayList<>();

    Screens() throws InterruptedException {
        Reply.seedLogin();
    }

    <T extends Activity> T start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, new Intent()).setup();
        started.add(controller);
        return controller.get();
    }

    /** Runs the main looper and its clock until the condition holds, at most 10 s. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met within 10 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    /** Clicks (with ButterKnife's static click flag cleared, which an earlier test may leave set), then idles. */
    public static void click(View view) {
        com.travel.manager.activitys.mine.Screens.click(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out at once, so that its rows are there to read and click. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The laid-out view of a list's row. */
    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The phone's last known GPS fix. */
    public static void phoneAt(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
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
