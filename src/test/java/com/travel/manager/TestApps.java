package com.travel.manager;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helpers that play a process restart: a new App on the same files (its onCreate sets Realm
 * up again and re-reads the stored files), and GlobalData's in-memory state forgotten.
 */
public final class TestApps {

    private TestApps() {
    }

    /** A new App instance over the test's base context, created as the platform would. */
    public static App newApp() throws Exception {
        Application current = RuntimeEnvironment.getApplication();
        App app = new App();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, current.getBaseContext());
        app.onCreate();
        return app;
    }

    /** Forgets what GlobalData holds in memory, as a new process would. */
    public static void forgetGlobalData() throws Exception {
        for (String name : new String[]{"loginBean", "shterminalBean"}) {
            Field field = GlobalData.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** A restart: GlobalData's memory gone and a new App on the same files. */
    public static App restart() throws Exception {
        forgetGlobalData();
        return newApp();
    }
}
