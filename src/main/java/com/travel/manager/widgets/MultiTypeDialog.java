/*
 * Shows a bottom popup with three selectable rows and a cancel button, and marks the row whose
 * number equals `selected` with a blue label and a visible check image. The constructor inflates
 * the layout, fills the annotated fields, dims the host activity's window and wires each row.
 * onClick passes a row's click to the caller's listener and then dismisses. The overridden dismiss
 * restores the window's full opacity, so every path that closes the popup must go through it.
 */
package com.travel.manager.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.travel.manager.R;
import com.travel.manager.Utils.CommonUtils;
import com.travel.manager.Utils.DensityUtils;

/**
 * 这是一个多样选择的Dialog 可以配置消除
 *
 */
public class MultiTypeDialog extends PopupWindow implements View.OnClickListener {
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.imgOne)
    ImageView imgOne;
    @BindView(R.id.imgTwo)
    ImageView imgTwo;
    @BindView(R.id.imgThree)
    ImageView imgThree;
    @BindView(R.id.llOne)
    RelativeLayout llOne;
    @BindView(R.id.llTwo)
    RelativeLayout llTwo;
    @BindView(R.id.llThree)
    RelativeLayout llThree;
    private Activity activity;//承载的容器
    private View contentView;//根视图
    private View.OnClickListener mClickListener;//点击事件

    public MultiTypeDialog(Activity activity, int selected, View.OnClickListener clickListener) {
        super(activity);
        this.activity = activity;
        this.mClickListener = clickListener;
        //获取contentview
        contentView = LayoutInflater.from(activity).inflate(R.layout.view_multitype, null);
        setContentView(contentView);
        // Fills the @BindView fields. Every use of tvOne through llThree below depends on this
        // call coming after setContentView and before those fields are read.
        ButterKnife.bind(this, contentView);//绑定界面
        //设置选中状态
        imgOne.setVisibility(selected == 1 ? View.VISIBLE : View.GONE);
        imgTwo.setVisibility(selected == 2 ? View.VISIBLE : View.GONE);
        imgThree.setVisibility(selected == 3 ? View.VISIBLE : View.GONE);

        tvOne.setTextColor(selected == 1 ? Color.parseColor("#4a90e2") : Color.parseColor("#4a4a4a"));
        tvTwo.setTextColor(selected == 2 ? Color.parseColor("#4a90e2") : Color.parseColor("#4a4a4a"));
        tvThree.setTextColor(selected == 3 ? Color.parseColor("#4a90e2") : Color.parseColor("#4a4a4a"));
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
        //各个按钮点击事件
        llOne.setOnClickListener(this);
        // The tags "1", "2" and "3" are how the caller's listener tells the rows apart, because it
        // receives the clicked view itself.
        llOne.setTag("1");
        llThree.setOnClickListener(this);
        llThree.setTag("3");
        llTwo.setOnClickListener(this);
        llTwo.setTag("2");
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                //取消
                dismiss();
                return;
            default:
                // Lets through only the three row layouts, which are the only RelativeLayouts
                // given a String tag. Cancel is handled above and never reaches the caller's
                // listener.
                if (v instanceof RelativeLayout && v.getTag() instanceof String) {
                    if (mClickListener != null)
                        mClickListener.onClick(v);
                    dismiss();
                }
        }
    }

    //设置窗口透明度
    private void setWindowAlpha(boolean flag) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Alpha applies to the whole activity window: 0.5 dims it behind the popup and 1.0
        // restores it.
        params.alpha = flag ? 0.5f : 1.0f;
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Closes first, then undoes the dimming set in the constructor. This is the only place
        // where the window returns to full opacity.
        super.dismiss();
        setWindowAlpha(false);
    }
}
