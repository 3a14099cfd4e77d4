/*
 * Shows short toasts; the one-argument form uses the App instance as its context.
 */
package com.travel.manager.Utils;

import android.content.Context;
import android.widget.Toast;

import com.travel.manager.App;

public class ToastUtils {

    public static void showText(String text) {
        showText(App.getInstance(), text);
    }

    /**
     * null 显示为空提示
     */
    public static void showText(Context context, String text) {
        Toast.makeText(context, text == null ? "" : text, Toast.LENGTH_SHORT).show();
    }
}
