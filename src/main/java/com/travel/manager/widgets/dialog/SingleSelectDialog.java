/*
 * Shows a bottom-aligned dialog that lists strings as rows, colours the row at the given position,
 * and reports the position of whichever row is tapped. The constructor stores the data, the
 * current position and the listener. onCreate runs when the dialog is first shown and builds one
 * tagged row plus a divider for each string. A row tap calls the listener and then closes the
 * dialog, while Cancel or the back key close it without reporting.
 */
package com.travel.manager.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.travel.manager.R;
import com.travel.manager.Utils.CommonUtils;
import com.travel.manager.Utils.DensityUtils;

import java.util.List;

/**
 * 单选对话框
 */
public class SingleSelectDialog extends Dialog implements View.OnClickListener {

    private List<String> mList;
    private int select;
    private String title;
    private OnItemSelectedListener mItemSelectedListener;

    /**
     * select is a zero-based position; a value that matches no row, such as -1, leaves every row
     * in the normal colour.
     */
    public SingleSelectDialog(Context context, String title, List<String> data, int select, OnItemSelectedListener listener) {
        super(context, R.style.BaseDialog);
        mList = data;
        this.select = select;
        this.title = title;
        mItemSelectedListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_single_select, null);
        getWindow().setContentView(root);
        LinearLayout llContent = root.findViewById(R.id.llContent);
        TextView head = root.findViewById(R.id.text);
        head.setText(title);
        setCancelable(true);
        // Bound after the content view is set so that ButterKnife can find the cancel view in the
        // dialog's window.
        ButterKnife.bind(this);
        int i = 0;
        for (String str : mList) {
            LinearLayout ll = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_single_select, null);
            TextView textView = ll.findViewById(R.id.text);
            textView.setText(str);
            // Only the current row gets the highlight colour; for example, select 1 colours the
            // second string.
            textView.setTextColor(i == select ? Color.parseColor("#4A90E2") : Color.parseColor("#4A4A4A"));
            ll.setOnClickListener(this);
            // The zero-based row position, which onClick reads back and reports.
            ll.setTag(i);
            ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 45)));
            llContent.addView(ll);
            RelativeLayout rl = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_line, null);
            llContent.addView(rl);
            i++;
        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = CommonUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 40);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View view) {
        // A tap reports the position even when it equals the current selection, and the listener
        // runs before the dialog is dismissed.
        if (view instanceof LinearLayout && view.getTag() instanceof Integer) {
            if (mItemSelectedListener != null) {
                mItemSelectedListener.onItemSelect((int) view.getTag());
            }
            dismiss();
        }
    }

    @OnClick(R.id.cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel closes the dialog without calling the listener.
            case R.id.cancel:
                dismiss();
                break;
        }
    }
}
