/*
 * A bottom popup with three wheels for year, month and day that keeps the chosen date in three int
 * fields and returns it as a Calendar when Ensure is tapped. Wheel selections update the fields
 * through onItemSelected. A change of year or month rebuilds the day list to that month's length
 * and clamps the day if needed. The activity window is dimmed to half alpha from construction
 * until dismiss restores it.
 */
package com.travel.manager.widgets;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.travel.manager.R;
import com.travel.manager.Utils.CommonUtils;
import com.travel.manager.Utils.DensityUtils;
import com.travel.manager.widgets.wheelview.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickDialog extends PopupWindow implements View.OnClickListener, WheelPicker.OnItemSelectedListener {

    private Activity activity;
    private View contentView;

    private WheelPicker wheelLeft;
    private WheelPicker wheelCenter;
    private WheelPicker wheelRight;

    /**
     * years covers 1900 to 2199 (300 labels), so a wheel position is the year minus YEAR_FIRST.
     * months holds 12 labels that match Calendar's 0-based month. days is filled by needChangeDay.
     */
    private List<String> years = new ArrayList<>();
    private List<String> months = new ArrayList<>();
    private List<String> days = new ArrayList<>();

    private int year;
    private int month;
    private int day;

    private static final int YEAR_FIRST = 1900;
    private DatePickViewOnClickListener mClickListener;


    public DatePickDialog(Activity activity, Calendar calendar, DatePickViewOnClickListener listener) {
        super(activity);
        this.activity = activity;
        mClickListener = listener;
        contentView = LayoutInflater.from(activity).inflate(R.layout.kendami_date_pick_scrollview, null);
        setContentView(contentView);
        ButterKnife.bind(contentView);
        for (int i = YEAR_FIRST; i < 2200; i++) {
            years.add(i + "年");
        }

        for (int i = 1; i < 13; i++) {
            months.add(i + "月");
        }

        wheelLeft = contentView.findViewById(R.id.main_wheel_left);
        wheelLeft.setOnItemSelectedListener(this);
        wheelCenter = contentView.findViewById(R.id.main_wheel_center);
        wheelCenter.setOnItemSelectedListener(this);
        wheelRight = contentView.findViewById(R.id.main_wheel_right);
        wheelRight.setOnItemSelectedListener(this);
        wheelLeft.setData(years);
        wheelCenter.setData(months);


        //按钮监听
        TextView tvCancle = contentView.findViewById(R.id.tvCancel);
        TextView tvEnsure = contentView.findViewById(R.id.tvEnsure);
        tvCancle.setOnClickListener(this);
        tvEnsure.setOnClickListener(this);

        setFocusable(true);
        // Dimming is applied here in the constructor, not when the popup is shown.
        setBackgroundDrawable(new BitmapDrawable());
        setWindowAlpha(true);
        setOutsideTouchable(false);
        setTouchable(true);
        setAnimationStyle(R.style.BottomDialog);
        // The popup is the screen width less 20 dp on each side.
        int width = CommonUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 20) * 2;
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        if (calendar == null)
        {
            // Without a calendar the fields start at the first year, month index 0 and day 1, and
            // the wheels are not positioned explicitly.
            year = YEAR_FIRST;
            month = 0;
            day = 1;
            needChangeDay();
        }
        else
        {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DATE);
            needChangeDay();
            // The wheel positions are set 500 ms later on a Handler of the constructing thread.
            // They use the inverse of onItemSelected's mapping: year - 1900, month as is, day - 1.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    wheelLeft.setSelectedItemPosition(year - YEAR_FIRST);
                    wheelCenter.setSelectedItemPosition(month);
                    wheelRight.setSelectedItemPosition(day - 1);
                }
            },500);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;

            case R.id.tvEnsure:
                if (mClickListener != null) {
                    // Only year, month and date are set, so the returned Calendar keeps the time
                    // of day at which Ensure was tapped.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DATE, day);
                    mClickListener.onClickListener(calendar);
                }
                dismiss();

                break;
        }
    }


    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        switch (picker.getId()) {
            case R.id.main_wheel_left:
                // Position 0 on the left wheel maps to 1900. The day list is rebuilt because
                // February's length depends on the year.
                year = position + YEAR_FIRST;
                needChangeDay();
                break;

            case R.id.main_wheel_center:
                month = position;
                needChangeDay();
                break;

            case R.id.main_wheel_right:
                // Day positions are 0-based, so position 0 is day 1.
                day = position + 1;
                break;
        }
    }



    private void setWindowAlpha(boolean isPopShow) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = isPopShow ? 0.5f : 1f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(false);
    }

    /**
     * month is 0-based as in Calendar, so month 1 gives 28 or 29 depending on whether the year is
     * a leap year.
     */
    public int getMaxDayByYearMonth(int year, int month) {
        Calendar time = Calendar.getInstance();
        // avoid rolling into the next month when today's day exceeds the target month's length
        time.set(Calendar.DAY_OF_MONTH, 1);
        time.set(Calendar.YEAR, year);
        time.set(Calendar.MONTH, month);
        return time.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void needChangeDay() {
        int dayCount = getMaxDayByYearMonth(year, month);
        // The list is refilled only when the length changes. For example, with day 31 in month
        // index 0, choosing month index 1 in a non-leap year gives 28 days: the list is rebuilt
        // with 28 labels, day is clamped to 28, and the wheel moves to position 27.
        if (days.size() != dayCount) {
            days.clear();
            for (int i = 1; i <= dayCount; i++) {
                days.add(i + "日");
            }
            wheelRight.setData(days);

            if (day > dayCount) {
                day = dayCount;
                wheelRight.setSelectedItemPosition(day - 1);
            }
        }
    }
}
