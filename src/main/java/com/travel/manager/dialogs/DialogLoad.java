/*
 * Shows at most one loading dialog at a time through static calls. showLoad closes any open
 * dialog, stores the message text and shows a new one; close dismisses it and clears both static
 * fields. The text is read in onCreate, so it has to be set before show is called.
 */
package com.travel.manager.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.travel.manager.R;

/**
 * 获取数据加载弹出框
 */
public class DialogLoad extends Dialog {

    private static final String TAG = "DialogLoad";
    private static DialogLoad loadDialog;
    /**
     * Message read by onCreate; null keeps the layout's own text.
     */
    private static String text = null;

    private DialogLoad(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 显示等待，可设置点击不可cancel
     */
    public static void showLoad(Context context, String content, DialogInterface.OnCancelListener onCancelListener) {
        if (context == null) {
            return;
        }
        // Closing first keeps a single dialog referenced; without it the old one would stay on
        // screen with nothing left to dismiss it.
        close();
        text = content;
        loadDialog = new DialogLoad(context, R.style.Dialog);
        // Without a cancel listener the back key cannot dismiss the dialog; only close() removes
        // it.
        if (onCancelListener == null) {
            loadDialog.setCancelable(false);
        } else {
            loadDialog.setCancelable(true);
            loadDialog.setOnCancelListener(onCancelListener);
        }
        loadDialog.show();
    }

    /**
     * 显示等待，点击不可cancel
     */
    public static void showLoad(Context context) {
        showLoad(context, "数据加载中...", null);
    }

    /**
     * 关闭弹出框
     */
    public static void close() {
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
            text = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_progress);
        if (text != null) {
            ((TextView) findViewById(R.id.pb_loading_content)).setText(text);
        }
    }
}
