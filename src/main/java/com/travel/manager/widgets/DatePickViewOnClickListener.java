/*
 * Callback that receives the date a picker dialog confirms, as a Calendar.
 */
package com.travel.manager.widgets;

import java.util.Calendar;

/**
 * 日期回调
 */

public interface DatePickViewOnClickListener {
    public void onClickListener(Calendar calendar);
}
