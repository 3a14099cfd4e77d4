/*
 * Builds seven CusDate entries in the constructor, from six days before today up to today, and
 * marks the last one as today and selected. Binding shows the weekday (or a today label), the day
 * number and the selection. A click moves the single selected index, redraws every cell and passes
 * that day's CusDate to the listener. Each cell is a seventh of the screen width wide, so all
 * seven fit across. The dates are computed once, when the adapter is built.
 */
package com.travel.manager.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.travel.manager.R;
import com.travel.manager.Utils.CommonUtils;
import com.travel.manager.Utils.DateUtils;
import com.travel.manager.entity.CusDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 以今天结尾的七天，每格一天（星期、几号），今天先选中；点一格选中它并回调 OnWeekSelectedListener
 */
public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.DayViewHolder> {

    public interface OnWeekSelectedListener {
        void onWeekItemSelected(CusDate cusDate);
    }

    /**
     * Indexed by DAY_OF_WEEK - 1, since Calendar numbers Sunday 1 through Saturday 7; index 0 is
     * Sunday.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private Context mContext;
    private List<CusDate> dates = new ArrayList<>();
    /**
     * Index of the one highlighted cell, 0 to 6.
     */
    private int selected;
    private OnWeekSelectedListener onWeekSelectedListener;

    public WeekAdapter(Context context) {
        mContext = context;
        Calendar calendar = Calendar.getInstance();
        // Example: if today is Wednesday the 10th, the loop starts at Thursday the 4th and ends on
        // the 10th.
        calendar.add(Calendar.DATE, -6);
        for (int i = 0; i < 7; i++) {
            // Each CusDate gets the weekday label, the day of the month, and two date strings that
            // DateUtils.getDate formats with the two patterns shown.
            dates.add(new CusDate(WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1], calendar.get(Calendar.DAY_OF_MONTH),
                    DateUtils.getDate(calendar, new SimpleDateFormat("yyyy年MM月dd日")),
                    DateUtils.getDate(calendar, new SimpleDateFormat("yyyy-MM-dd"))));
            // Advanced after each entry is built, so the seventh entry is today.
            calendar.add(Calendar.DATE, 1);
        }
        // Index 6 is today, because the loop began six days back.
        dates.get(6).setToday(true);
        selected = 6;
    }

    public void setOnWeekSelectedListener(OnWeekSelectedListener onWeekSelectedListener) {
        this.onWeekSelectedListener = onWeekSelectedListener;
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_week, parent, false);
        // Integer division: on a 1080-pixel screen each cell is 154 pixels wide, leaving 2 pixels
        // unused.
        view.getLayoutParams().width = CommonUtils.getScreenWidth(mContext) / 7;
        return new DayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, final int position) {
        CusDate cusDate = dates.get(position);
        holder.itemWeek.setText(cusDate.isToday() ? "今天" : cusDate.getWeek());
        holder.itemDay.setText(String.valueOf(cusDate.getDay()));
        // The selection is shown both by the view's selected state and by the text color below; a
        // reused holder gets both reset on each bind.
        holder.itemDay.setSelected(position == selected);
        holder.itemDay.setTextColor(ContextCompat.getColor(mContext, position == selected ? R.color.white : R.color.color33));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before notifyDataSetChanged, so the old cell redraws unselected and the new
                // one selected.
                selected = position;
                notifyDataSetChanged();
                if (onWeekSelectedListener != null) {
                    // Reports the tapped day's CusDate, which carries both formatted date strings.
                    onWeekSelectedListener.onWeekItemSelected(dates.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_week)
        TextView itemWeek;
        @BindView(R.id.item_day)
        TextView itemDay;

        DayViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
