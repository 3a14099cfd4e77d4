/*
 * Shows a bottom popup with a title, two option labels and a cancel button, and reports the chosen
 * option by position. The constructor fills the labels from the first two list entries, dims the
 * activity window and sets the size and animation. onClick calls the caller's item-selected
 * listener with position 0 or 1 and then dismisses, while cancel only dismisses. dismiss restores
 * the window opacity set in the constructor.
 */
package com.travel.manager.widgets;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.travel.manager.R;
import com.travel.manager.Utils.CommonUtils;
import com.travel.manager.Utils.DensityUtils;
import com.travel.manager.widgets.wheelview.WheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是一个多样选择的Dialog 可以配置消除
 */
public class MutiChooseDialog extends PopupWindow implements View.OnClickListener, WheelPicker.OnItemSelectedListener {
    private Activity activity;//承载的容器
    private View contentView;//根视图
    private List<String> data = new ArrayList<>();
    private WheelPicker.OnItemSelectedListener mClickListener;//点击事件

    public MutiChooseDialog(Activity activity, String title, List<String> data, WheelPicker.OnItemSelectedListener clickListener) {
        super(activity);
        this.activity = activity;
        this.mClickListener = clickListener;
        //获取contentview
        contentView = LayoutInflater.from(activity).inflate(R.layout.view_multichoose, null);
        setContentView(contentView);
        //绑定
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        TextView tvCancle = contentView.findViewById(R.id.tvCancel);
        TextView tvOne = contentView.findViewById(R.id.tvOne);
        TextView tvTwo = contentView.findViewById(R.id.tvTwo);

        tvTitle.setText(title);
        tvCancle.setOnClickListener(this);
        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);

        // The list needs at least two entries; with fewer, get throws IndexOutOfBoundsException
        // during construction. Entries after index 1 are not shown.
        tvOne.setText(data.get(0));
        tvTwo.setText(data.get(1));

        //设置可触
        this.setFocusable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        //设置窗口透明度
        setWindowAlpha(true);
        setOutsideTouchable(false);
        setTouchable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.BottomDialog);
        //窗口宽度
        int width = CommonUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 20) * 2;
        this.setWidth(width);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                return;
            case R.id.tvOne:
                if (mClickListener != null) {
                    // Picker and data are passed as null, so the receiving listener can rely only
                    // on the position argument: 0 for tvOne and 1 for tvTwo.
                    mClickListener.onItemSelected(null, null, 0);
                }
                dismiss();
                return;
            case R.id.tvTwo:
                if (mClickListener != null) {
                    mClickListener.onItemSelected(null, null, 1);
                }
                dismiss();
                return;
            default:

        }
    }

    //设置窗口透明度
    private void setWindowAlpha(boolean flag) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = flag ? 0.5f : 1.0f;
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Restores full window opacity after closing. Cancel, either option click and any outside
        // call to dismiss all pass through here.
        super.dismiss();
        setWindowAlpha(false);
    }


    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
    }
}
