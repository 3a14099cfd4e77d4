/*
 * Hands a phone number to the system dialer; ACTION_DIAL only fills the number in, so no call
 * permission is needed.
 */
package com.travel.manager.Utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class PhoneUtils {

    /**
     * 打开拨号界面并填好号码，由用户确认拨出
     */
    public static void call(Activity activity, String phone, View view) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
