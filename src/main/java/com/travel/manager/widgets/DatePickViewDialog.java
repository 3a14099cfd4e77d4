/*
 * A month-grid date picker popup whose 7-column RecyclerView shows weekday headers, filler days
 * from the previous month, the shown month's days and padding cells. initData rebuilds the grid
 * from mYMCalendar, the month shown, and selectedCalendar, the highlighted day. The arrow buttons
 * call toPreMonth or toNextMonth and then rebuild the grid. Tapping a day cell stores it in
 * selectedCalendar, rebuilds the grid, dismisses the popup and reports the date to the listener
 * 300 ms later. The activity window stays dimmed from construction until dismiss.
 */
package com.travel.manager.widgets;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.travel.manager.R;
import com.travel.manager.adapters.DataPickAdapter;
import com.travel.manager.adapters.OnRecycleViewItemClickListener;
import com.travel.manager.entity.DatePickBean;
import com.travel.manager.entity.ViewPositionEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickViewDialog extends PopupWindow implements View.OnClickListener {
    private DatePickViewOnClickListener mClickListener;
    private List<DatePickBean> mDatePickBeans = new ArrayList<>();
    private ImageView imgLeft;
    private ImageView imgRight;
    private RecyclerView mRecyclerView;
    private TextView textHead;

    private Calendar mYMCalendar;
    private Calendar selectedCalendar;
    private DataPickAdapter mDataPickAdapter;

    private Activity activity;
    private View contentView;

    public DatePickViewDialog(final Activity activity, Calendar selctedDate, DatePickViewOnClickListener listener) {
        super(activity);
        this.mClickListener = listener;
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(R.layout.kendami_date_pick_view, null);
        setContentView(contentView);

        //可以获取焦点
        setFocusable(true);

        //背景森灰色处理
        setBackgroundDrawable(new BitmapDrawable());
        setWindowAlpha(true);
        setOutsideTouchable(false);
        setTouchable(true);


        //设置大小
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        //控制头
        imgLeft = contentView.findViewById(R.id.imgLeft);
        imgRight = contentView.findViewById(R.id.imgRight);
        textHead = contentView.findViewById(R.id.tvHead);

        mRecyclerView = contentView.findViewById(R.id.recycleView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 7);

        imgLeft.setOnClickListener(this);
        imgRight.setOnClickListener(this);
        // This is the caller's own Calendar object, not a copy, so moving between months changes
        // the instance that was passed in.
        mYMCalendar = selctedDate;
        // Starts at the current moment, so until a day is tapped the highlighted cell is today's
        // date, and only when the shown month is the current month.
        selectedCalendar = Calendar.getInstance();


        mDataPickAdapter = new DataPickAdapter(contentView.getContext(), mDatePickBeans);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mDataPickAdapter);
        mDataPickAdapter.setOnRecycleViewItemClickListener(new OnRecycleViewItemClickListener() {
            @Override
            public void onItemClick(Object item) {
                if (item instanceof ViewPositionEntity) {
                    // Positions 0 to 6 are the weekday header row, so only the cells after it
                    // react to taps.
                    int position = ((ViewPositionEntity) item).getPosition();
                    View view = ((ViewPositionEntity) item).getView();
                    //可选择
                    if (position >= 7 && view instanceof TextView) {
                        TextView tv = (TextView) view;
                        // Cells whose text color equals color9B are treated as days outside the
                        // shown month: positions up to 14 move to the previous month, later ones
                        // to the next. The shown month changes before the day is stored.
                        if (tv.getCurrentTextColor() == tv.getResources().getColor(R.color.color9B)) {
                            if (position <= 14) {
                                // 上一月
                                toPreMonth();
                            } else {
                                //下一月
                                toNextMonth();
                            }
                            selectedCalendar.set(Calendar.YEAR, mYMCalendar.get(Calendar.YEAR));
                            selectedCalendar.set(Calendar.MONTH, mYMCalendar.get(Calendar.MONTH));
                            // The day number is parsed back from the cell's label, so these cells
                            // must hold plain digits.
                            int day = Integer.parseInt(tv.getText().toString());
                            selectedCalendar.set(Calendar.DATE, day);
                            initData();
                            clickEvent();
                        } else {
                            selectedCalendar.set(Calendar.YEAR, mYMCalendar.get(Calendar.YEAR));
                            selectedCalendar.set(Calendar.MONTH, mYMCalendar.get(Calendar.MONTH));
                            int day = Integer.parseInt(tv.getText().toString());
                            selectedCalendar.set(Calendar.DATE, day);
                            initData();
                            clickEvent();
                        }
                    }
                }
            }
        });
        initData();
    }

    /**
     * Dismisses first, which restores the window alpha, then hands selectedCalendar to the
     * listener 300 ms later on a Handler of the current thread.
     */
    private void clickEvent() {
        dismiss();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mClickListener != null) {
                    mClickListener.onClickListener(selectedCalendar);
                }
            }
        }, 300);

    }

    //透明

    private void setWindowAlpha(boolean isPopShow) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = isPopShow ? 0.5f : 1f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Dims the window again on every show, because dismiss reset alpha to 1 and the constructor
     * dims only once.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(false);
    }


    //上一月
    private void toPreMonth() {
        if (mYMCalendar.get(Calendar.MONTH) == 1) {
            mYMCalendar.add(Calendar.YEAR, -1);
            mYMCalendar.set(Calendar.MONTH, 12);
        } else {
            mYMCalendar.add(Calendar.MONTH, -1);
        }
    }

    //下一月
    private void toNextMonth() {
        if (mYMCalendar.get(Calendar.MONTH) == 12) {
            mYMCalendar.add(Calendar.YEAR, 1);
            mYMCalendar.set(Calendar.MONTH, 1);
        } else {
            mYMCalendar.add(Calendar.MONTH, 1);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLeft:
                toPreMonth();
                initData();
                break;
            case R.id.imgRight:
                toNextMonth();
                initData();
                break;
            default:
                break;
        }

    }


    /**
     * initData uses this to decide whether any cell in the shown month gets the selected flag.
     */
    private boolean sameYearMonth() {
        return (mYMCalendar.get(Calendar.YEAR) == selectedCalendar.get(Calendar.YEAR)
                && mYMCalendar.get(Calendar.MONTH) == selectedCalendar.get(Calendar.MONTH)
        );
    }


    //布局数据
    private void initData() {

        //创建布局数据
        mDatePickBeans.clear();
        mDatePickBeans.add(new DatePickBean("日", -1, false));
        mDatePickBeans.add(new DatePickBean("一", -1, false));
        mDatePickBeans.add(new DatePickBean("二", -1, false));
        mDatePickBeans.add(new DatePickBean("三", -1, false));
        mDatePickBeans.add(new DatePickBean("四", -1, false));
        mDatePickBeans.add(new DatePickBean("五", -1, false));
        mDatePickBeans.add(new DatePickBean("六", -1, false));


        // lastCalendar is a copy moved back one month. It gives the previous month's length and
        // the weekday of its last day.
        int totalDay = mYMCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);   //本月
        Calendar lastCalendar = Calendar.getInstance();
        lastCalendar.setTime(mYMCalendar.getTime());
        lastCalendar.add(Calendar.MONTH, -1);

        int lastTotalDay = lastCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        lastCalendar.set(Calendar.DAY_OF_MONTH, lastTotalDay);
        int lastDayOfWeek = lastCalendar.get(Calendar.DAY_OF_WEEK);

        // If the previous month's last day falls on weekday w (Sunday 1 to Saturday 7), w cells
        // labeled lastTotalDay - w + 1 through lastTotalDay fill the row up to the shown month's
        // first day. For example, a 30-day month ending on Tuesday (3) adds 28, 29 and 30. A month
        // ending on Saturday adds none.
        if (lastDayOfWeek != Calendar.SATURDAY) {
            for (int i = 0; i < lastDayOfWeek; i++) {
                mDatePickBeans.add(new DatePickBean(String.valueOf(lastTotalDay - lastDayOfWeek + i + 1), -1, false));
            }
        }

        for (int i = 1; i <= totalDay; i++) {
            if (sameYearMonth() && i == selectedCalendar.get(Calendar.DATE)) {
                // The middle argument is 0 for shown-month days, -1 for headers and previous-month
                // cells, and 1 for padding. The last argument flags the selected day.
                mDatePickBeans.add(new DatePickBean(String.valueOf(i), 0, true));
            } else {
                mDatePickBeans.add(new DatePickBean(String.valueOf(i), 0, false));
            }
        }

        //补齐布局
        int length = (7 - mDatePickBeans.size() % 7) % 7;
        // This pads the grid to a full week. For example, 7 headers + 3 fillers + 31 days = 41
        // cells, and 41 % 7 = 6, so one cell labeled 1 is added; the outer % 7 gives 0 when the
        // last row is already full.
        for (int i = 1; i <= length; i++) {
            mDatePickBeans.add(new DatePickBean(String.valueOf(i), 1, false));
        }
        mDataPickAdapter.setDataPickBeans(mDatePickBeans);


        // The header shows the year, a two-digit month and 月.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM月");
        textHead.setText(sdf.format(mYMCalendar.getTime()));

    }

}
