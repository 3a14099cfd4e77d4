package com.travel.manager.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.travel.manager.R;

/**
 * The title bar every screen draws itself (the theme has no action bar): a left icon and text, a
 * title in the middle, a right icon and text. An icon of 0 or a text of "" is not shown. Clicks
 * go to a TitleBarClickListener.
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {

    private View llLeft;
    private ImageView imgLeft;
    private TextView tvLeft;
    private TextView tvTitle;
    private View llRight;
    private ImageView imgRight;
    private TextView tvRight;

    private TitleBarClickListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.title_bar_height));
        LayoutInflater.from(context).inflate(R.layout.title_bar, this, true);
        llLeft = findViewById(R.id.ll_bar_left);
        imgLeft = findViewById(R.id.img_bar_left);
        tvLeft = findViewById(R.id.tv_bar_left);
        tvTitle = findViewById(R.id.tv_bar_title);
        llRight = findViewById(R.id.ll_bar_right);
        imgRight = findViewById(R.id.img_bar_right);
        tvRight = findViewById(R.id.tv_bar_right);
        llLeft.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        llRight.setOnClickListener(this);
    }

    /**
     * @param backgroundColor colour resource of the bar, 0 keeps the default
     * @param title           title text
     * @param leftIcon        left icon resource, 0 for none
     * @param leftText        left text, "" for none
     * @param rightIcon       right icon resource, 0 for none
     * @param rightText       right text, "" for none
     * @param textColor       colour resource of the texts, 0 keeps the default
     */
    public void init(int backgroundColor, String title, int leftIcon, String leftText,
                     int rightIcon, String rightText, int textColor) {
        if (backgroundColor != 0) {
            setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
        }
        if (textColor != 0) {
            int color = ContextCompat.getColor(getContext(), textColor);
            tvTitle.setTextColor(color);
            tvLeft.setTextColor(color);
            tvRight.setTextColor(color);
        }
        setBarTitleText(title);
        boolean hasLeft = setSide(imgLeft, tvLeft, leftIcon, leftText);
        llLeft.setVisibility(hasLeft ? VISIBLE : INVISIBLE);
        boolean hasRight = setSide(imgRight, tvRight, rightIcon, rightText);
        llRight.setVisibility(hasRight ? VISIBLE : INVISIBLE);
    }

    private static boolean setSide(ImageView img, TextView text, int icon, String label) {
        if (icon != 0) {
            img.setImageResource(icon);
            img.setVisibility(VISIBLE);
        } else {
            img.setImageDrawable(null);
            img.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(label)) {
            text.setText(label);
            text.setVisibility(VISIBLE);
        } else {
            text.setText("");
            text.setVisibility(GONE);
        }
        return icon != 0 || !TextUtils.isEmpty(label);
    }

    public void setBarTitleText(String title) {
        tvTitle.setText(title == null ? "" : title);
    }

    public void setTitleBarClickListener(TitleBarClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_bar_left) {
            mListener.leftClick();
        } else if (id == R.id.tv_bar_title) {
            mListener.centerClick();
        } else if (id == R.id.ll_bar_right) {
            mListener.rightClick();
        }
    }

    public interface TitleBarClickListener {
        void leftClick();

        void centerClick();

        void rightClick();
    }
}
