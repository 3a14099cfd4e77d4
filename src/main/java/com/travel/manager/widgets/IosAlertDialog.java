/*
 * A confirmation popup that shows a given message with Cancel and Ensure buttons. Cancel only
 * closes it. Ensure passes the tapped view to the supplied click listener and then closes it. The
 * activity window is dimmed to half alpha from construction and set back to full alpha in dismiss.
 */
package com.travel.manager.widgets;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.travel.manager.R;
import com.travel.manager.Utils.CommonUtils;
import com.travel.manager.Utils.DensityUtils;

public class IosAlertDialog extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private View contentView;
    private View.OnClickListener mOnClickListener;


    public IosAlertDialog(Activity activity, String contentStr, View.OnClickListener listener) {
        super(activity);
        this.activity = activity;
        this.mOnClickListener = listener;

        contentView = LayoutInflater.from(activity).inflate(R.layout.ios_alertdialog, null);
        setContentView(contentView);

        //按钮监听
        TextView tvContent = contentView.findViewById(R.id.tvContent);
        tvContent.setText(contentStr);
        TextView tvCancle = contentView.findViewById(R.id.tvCancel);
        tvCancle.setOnClickListener(this);

        TextView tvEnsure = contentView.findViewById(R.id.tvEnsure);
        tvEnsure.setOnClickListener(this);


        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // Dimming starts here at construction, not when the popup is shown.
        setWindowAlpha(true);
        setOutsideTouchable(false);
        setTouchable(true);
        setAnimationStyle(R.style.BottomDialog);

        // The width is the screen width less 20 dp on each side, and the height wraps the layout.
        int width = CommonUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 20) * 2;
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;

            case R.id.tvEnsure:
                // The listener receives the Ensure view itself and is skipped when null; the popup
                // closes either way.
                if (mOnClickListener != null)
                    mOnClickListener.onClick(v);
                dismiss();
                break;
        }
    }

    private void setWindowAlpha(boolean isPopShow) {
        // The alpha applies to the whole activity window: 0.5 while the popup is up and 1 after
        // dismiss.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = isPopShow ? 0.5f : 1f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(false);
    }
}
