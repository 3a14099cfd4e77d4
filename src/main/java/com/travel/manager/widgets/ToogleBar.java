/*
 * A two-state switch built from an inflated layout. The checked state shows the right dot with one
 * frame background, and the unchecked state shows the left dot with another. A tap anywhere on the
 * bar flips isCheck, tells the listener the new value, then redraws through setChecked. setChecked
 * and show change the look from code without calling the listener, and show also leaves isCheck
 * untouched.
 */
package com.travel.manager.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.travel.manager.R;

/**
 * 这是一个定制的开关
 *
 */
public class ToogleBar extends LinearLayout implements View.OnClickListener {
    //单独布局
    private RelativeLayout mRoot;
    //是否选中
    private boolean isCheck;
    //监听
    private OnToogleButtonClickListener mListener;
    //左右点信号
    private View leftView, rightView;
    //边框视图
    private FrameLayout frame;

    public ToogleBar(Context context) {
        super(context);
        initView(context);
    }

    //构造函数
    public ToogleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setWillNotDraw(false);
    }

    /**
     * 绑定视图
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        // Inflating with this as the parent attaches the layout as children, so the lookups below
        // search inside the bar.
        View root = LayoutInflater.from(context).inflate(R.layout.toogle_button, this);
        mRoot = root.findViewById(R.id.toogleTitleBarRoot);
        leftView = root.findViewById(R.id.viewLeft);
        rightView = root.findViewById(R.id.viewRight);
        frame = root.findViewById(R.id.frame);
        // The click listener is set on the whole bar, so a tap anywhere on it toggles the switch.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        isCheck = !isCheck;
        if (mListener != null)
            mListener.statusChange(isCheck);
        setChecked(isCheck);
    }

    /**
     * 选中是调用
     *
     * @param flag 状态 true选中，false未选中
     */
    public void setChecked(boolean flag) {
        isCheck = flag;
        if (flag)
            setEnable();
        else
            setDisable();
    }

    //设置为选中
    private void setEnable() {
        frame.setBackground(getResources().getDrawable(R.drawable.toogle_btn_frame));
        leftView.setVisibility(GONE);
        rightView.setVisibility(VISIBLE);
    }

    //设置为默认，即未选中
    private void setDisable() {
        frame.setBackground(getResources().getDrawable(R.drawable.toogle_btn_white_border));
        leftView.setVisibility(VISIBLE);
        rightView.setVisibility(GONE);
    }

    /**
     * 显示对应的UI
     *
     * @param isLeft true显示选中状态，false显示未选中状态
     */
    public void show(boolean isLeft) {
        // isCheck is not changed here, so a later tap flips from the stored state, not from what
        // show displayed.
        if (isLeft)
            setEnable();
        else setDisable();
    }

    /**
     * 设置背景色
     *
     * @param color 背景色
     */
    public void setBackground(int color) {
        // This int overload is separate from View.setBackground(Drawable). It colors the inner
        // root layout, not the bar itself.
        if (mRoot != null)
            mRoot.setBackgroundColor(color);
    }

    /**
     * 设置监听
     *
     * @param listener 状态改变监听
     */
    public void setOnToogleButtonClickListener(OnToogleButtonClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnToogleButtonClickListener {
        /**
         * 状态改变
         *
         * @param isSelected 是否选中
         */
        void statusChange(boolean isSelected);
    }


}
