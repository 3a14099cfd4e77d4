/*
 * Tracks every live screen in creation order so the newest can be read and groups of screens
 * closed together. BaseActivity registers each screen in onCreate and drops it in onDestroy.
 * finishAll and backToDeviceList choose their targets under the lock and remove them from the
 * list, then call finish outside the lock, newest first.
 */
package com.travel.manager;

import android.app.Activity;

import com.travel.manager.activitys.mine.CaptureActivity;
import com.travel.manager.activitys.mine.DeviceAddActivity;
import com.travel.manager.activitys.mine.DeviceAddBeforeActivity;
import com.travel.manager.activitys.mine.DeviceListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the open screens in the order they were created (BaseActivity adds and removes them).
 */
public class ActivityStackManager {

    /** The add-device flow: closed by backToDeviceList when no device list is open. */
    private static final List<Class<?>> DEVICE_ADD = Arrays.asList(
            DeviceAddActivity.class, DeviceAddBeforeActivity.class, CaptureActivity.class);

    /**
     * volatile so that the double-checked creation in getsInstance hands other threads a fully
     * built instance.
     */
    private static volatile ActivityStackManager sInstance;

    /**
     * Oldest at index 0, newest last; guarded by this object's lock.
     */
    private final List<Activity> activitys = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getsInstance() {
        if (sInstance == null) {
            synchronized (ActivityStackManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityStackManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        // Null and a screen already present are ignored, so a second add keeps the original
        // position.
        if (activity != null && !activitys.contains(activity)) {
            activitys.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activitys.remove(activity);
    }

    /**
     * 当前（最上层）界面，没有时为 null
     */
    public synchronized Activity currentActivity() {
        return activitys.isEmpty() ? null : activitys.get(activitys.size() - 1);
    }

    public synchronized List<Activity> getActivitys() {
        return new ArrayList<>(activitys);
    }

    /**
     * 关闭所有界面
     */
    public void finishAll() {
        List<Activity> all;
        synchronized (this) {
            all = new ArrayList<>(activitys);
            activitys.clear();
        }
        // Walks backwards so the newest screen finishes first. Screens already finishing are
        // skipped, and their later removeActivity calls find nothing because the list was cleared.
        for (int i = all.size() - 1; i >= 0; i--) {
            Activity activity = all.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 回到设备列表：关闭设备列表之上的界面；没有打开的设备列表时，关闭添加设备的各界面
     */
    public void backToDeviceList() {
        List<Activity> toFinish = new ArrayList<>();
        synchronized (this) {
            int listIndex = -1;
            // Searches from the newest end, so with two device lists open the upper one is kept.
            // Example: [Main, DeviceList, DeviceAddBefore, Capture] gives index 1 and finishes
            // Capture, then DeviceAddBefore.
            for (int i = activitys.size() - 1; i >= 0; i--) {
                if (activitys.get(i) instanceof DeviceListActivity) {
                    listIndex = i;
                    break;
                }
            }
            if (listIndex >= 0) {
                toFinish.addAll(activitys.subList(listIndex + 1, activitys.size()));
            } else {
                for (Activity activity : activitys) {
                    // Matches the exact class, so a subclass of a listed screen is not closed.
                    // With no device list open, [Main, DeviceAddBefore, DeviceAdd] closes the last
                    // two and keeps Main.
                    if (DEVICE_ADD.contains(activity.getClass())) {
                        toFinish.add(activity);
                    }
                }
            }
            activitys.removeAll(toFinish);
        }
        for (int i = toFinish.size() - 1; i >= 0; i--) {
            Activity activity = toFinish.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
