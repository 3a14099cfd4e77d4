/*
 * Forwards dp-to-pixel conversion to DensityUtils.dp2px unchanged.
 */
package com.travel.manager.Utils;

import android.content.Context;

public class TimePickerUIUtil {

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
