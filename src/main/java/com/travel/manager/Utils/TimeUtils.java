/*
 * Runs one countdown on a TextView for each RunTimer call and restores the saved label when it
 * ends.
 */
package com.travel.manager.Utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的 60 秒倒计时：倒计时中按钮不可点并显示剩余秒数，结束后恢复原文字。
 */
public class TimeUtils {

    private TextView textView;
    private String text;

    public TimeUtils(TextView textView, String text) {
        this.textView = textView;
        this.text = text;
    }

    public void RunTimer() {
        // The view is disabled first, so it cannot start a second timer while this one runs.
        textView.setEnabled(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 59,400 ms left shows "59秒".
                textView.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                textView.setText(text);
                textView.setEnabled(true);
            }
        }.start();
    }
}
