/*
 * Shows a bottom popup with one row per terminal bean, giving its avatar, nickname, SIM and IMEI,
 * and marks the row at index `selected`. Each row carries its zero-based list index as an Integer
 * tag. onClick passes a tapped row to the caller's listener and then dismisses, so the caller
 * reads the tag to find the chosen bean in the same list. The activity window is dimmed at
 * construction and restored in dismiss.
 */
package com.travel.manager.widgets;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.travel.manager.R;
import com.travel.manager.Utils.CommonUtils;
import com.travel.manager.Utils.DensityUtils;
import com.travel.manager.Utils.ImageUtils;
import com.travel.manager.entity.ShterminalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是一个多样选择的Dialog 可以配置消除
 */
public class MutiDeviceDialog extends PopupWindow implements View.OnClickListener {
    private Activity activity;//承载的容器
    private View contentView;//根视图
    private List<ShterminalBean> data = new ArrayList<>();
    private View.OnClickListener mClickListener;//点击事件

    public MutiDeviceDialog(Activity activity, List<ShterminalBean> data, int selected, View.OnClickListener clickListener) {
        super(activity);
        this.activity = activity;
        this.mClickListener = clickListener;
        // The row tags set below are positions in this same list object.
        this.data = data;
        //获取contentview
        contentView = LayoutInflater.from(activity).inflate(R.layout.view_multidevice, null);
        setContentView(contentView);
        //绑定
        LinearLayout llDevices = contentView.findViewById(R.id.llDevices);
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        TextView tvCancel = contentView.findViewById(R.id.tvCancel);
        tvTitle.setText("请选择设备");
        tvCancel.setOnClickListener(this);

        //添加设备
        int index = 0;
        for (ShterminalBean bean : data) {
            View v = activity.getLayoutInflater().inflate(R.layout.cell_device_choose, null);
            // onClick checks for an Integer tag to tell device rows from the cancel button.
            v.setTag(index);
            ImageView imgHead = v.findViewById(R.id.imgHead);
            ImageView imgLeft = v.findViewById(R.id.imgLeft);
            //显示图片
            ImageUtils.displayCircleImage(imgHead, bean.getUserAvatarImageId(), R.mipmap.head_default);
            //显示名称
            TextView tvName = v.findViewById(R.id.tvName);
            tvName.setText(bean.getUserNickName());
            //显示sim
            TextView tvSim = v.findViewById(R.id.tvSim);
            tvSim.setText("SIM: " + bean.getTerminalSim());
            //显示IMEI
            TextView tvIMEI = v.findViewById(R.id.tvIMEI);
            tvIMEI.setText("IMEI: " + bean.getTerminalImei());
            // Rows are appended in list order, so their on-screen order matches their tag order.
            llDevices.addView(v);
            v.setOnClickListener(this);
            // A selected value outside 0 to size - 1, such as -1, leaves every row with the
            // unselected image.
            if (selected != index) {
                imgLeft.setImageResource(R.mipmap.white_50_70);
            } else {
                imgLeft.setImageResource(R.mipmap.right_arrow_select);
            }
            index++;
        }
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
            default:
                // Only a row whose inflated root is a LinearLayout passes this check. The cancel
                // case above returns before reaching it.
                if (v instanceof LinearLayout && v.getTag() instanceof Integer) {
                    if (mClickListener != null)
                        mClickListener.onClick(v);
                    dismiss();
                }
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
        super.dismiss();
        setWindowAlpha(false);
    }
}
