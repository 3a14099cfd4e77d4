/*
 * Shows a bottom-aligned dialog that lists strings as rows with check boxes and returns the
 * checked row positions. The constructor keeps the data, a copy of the starting positions and the
 * listener. onCreate runs when the dialog is first shown and builds one row plus a divider for
 * each string, tagging each row with its position. Tapping a row toggles that position in the copy
 * and redraws its box. Confirm hands the copy to the listener, while Cancel or the back key close
 * the dialog without reporting.
 */
package com.travel.manager.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.travel.manager.R;
import com.travel.manager.Utils.CommonUtils;
import com.travel.manager.Utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选对话框
 */
public class MutiSelectDialog extends Dialog implements View.OnClickListener {

    private List<String> mList;
    /**
     * Zero-based positions of checked rows: a copy of the caller's list, so Cancel leaves the
     * caller's selection as it was.
     */
    private List<Integer> selects;
    private String title;
    private OnItemMutiSelectListener mItemSelectedListener;

    /**
     * data and select must not be null, because the copy here and the row loop in onCreate read
     * them; select holds zero-based positions into data.
     */
    public MutiSelectDialog(Context context, String title, List<String> data, List<Integer> select, OnItemMutiSelectListener listener) {
        super(context, R.style.BaseDialog);
        mList = data;
        selects = new ArrayList<>(select);
        this.title = title;
        mItemSelectedListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the content view is set, since Android only accepts window feature
        // requests before that point.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_multi_select, null);
        getWindow().setContentView(root);
        LinearLayout llContent = root.findViewById(R.id.llContent);
        TextView head = root.findViewById(R.id.text);
        head.setText(title);
        setCancelable(true);
        // Bound after the content view is set, because ButterKnife looks up tvEnsure and tvCancel
        // in the dialog's window and would miss them if bound earlier.
        ButterKnife.bind(this);
        int i = 0;
        for (String str : mList) {
            LinearLayout ll = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_multi_select, null);
            TextView textView = ll.findViewById(R.id.text);
            textView.setText(str);
            ImageView imageView = ll.findViewById(R.id.img);
            // A row starts checked when its position is in the copy; positions past the end of the
            // list stay in the copy but match no row.
            imageView.setImageResource(selects.contains(i) ? R.mipmap.box_checked : R.drawable.box_normal);
            ll.setOnClickListener(this);
            // The tag is the row's zero-based position, which onClick reads back.
            ll.setTag(i);
            ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 45)));
            llContent.addView(ll);
            // A divider follows every row, including the last one.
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
        // The width is the screen width less 40 dp, and the decor padding is cleared so the
        // content fills that width along the bottom edge.
        layoutParams.width = CommonUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 40);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View view) {
        // Only row views carry an Integer tag, so any other view passed here is ignored.
        if (view instanceof LinearLayout && view.getTag() instanceof Integer) {
            int select = (int) view.getTag();
            if (selects.contains(select)) {
                // indexOf turns the position into a list index, because remove(select) with an int
                // would remove by index instead; for example, removing the value 3 from [3] that
                // way would throw.
                int index = selects.indexOf(select);
                selects.remove(index);
            } else {
                // New positions are appended, so the reported list follows tap order rather than
                // sorted order: starting from [2], tapping row 0 gives [2, 0].
                selects.add(select);
            }
            ImageView imageView = view.findViewById(R.id.img);
            // The icon is redrawn from the list's state after the toggle.
            imageView.setImageResource(selects.contains(select) ? R.mipmap.box_checked : R.drawable.box_normal);
        }
    }

    @OnClick({R.id.tvEnsure, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvEnsure:
                // Closes before reporting. The listener receives the list the taps changed.
                dismiss();
                if (mItemSelectedListener != null) {
                    mItemSelectedListener.onMutiSelect(selects);
                }
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }
}
