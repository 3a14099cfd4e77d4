/*
 * Shows alarm records in a RecyclerView, one row per record. onCreateViewHolder always inflates
 * item_message into a NormalViewHolder, and getItemViewType gives the same type for every
 * position. onBindViewHolder turns the record's alarm type into a label and a dot color. It splits
 * the terminal time into a day part and a time part, and wires a click that reports the row
 * position to the listener. setEntityList swaps the whole list and redraws every row. The
 * DateChooseHolder branch shares one lazily built WeekAdapter across rows of that kind.
 */
package com.travel.manager.adapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.travel.manager.R;
import com.travel.manager.Utils.DateUtils;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.entity.AlarmBean;
import com.travel.manager.entity.CusDate;
import com.travel.manager.holders.DateChooseHolder;
import com.travel.manager.widgets.DotLayout;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {

    private final int VIEW_TYPE_DATE = 0;
    /**
     * getItemViewType returns this value for every position.
     */
    private final int VIEW_TYPE_CUSTOM = 1;
    private Context mContext;
    private List<AlarmBean> entityList;
    private LayoutInflater mLayoutInflater;
    /**
     * Optional; while it is null, row clicks do nothing. Through the raw type it receives the row
     * position, boxed as an Integer.
     */
    private OnRecycleViewItemClickListener onRecycleViewItemClickListener;
    /**
     * Built on the first DateChooseHolder bind and reused afterwards, so each such bind replaces
     * its week-selected listener.
     */
    private WeekAdapter weekAdapter;

    /**
     * Keeps the given reference rather than a copy, then rebinds all rows. A null list is allowed
     * and shows zero rows.
     */
    public void setEntityList(List<AlarmBean> entityList) {
        this.entityList = entityList;
        this.notifyDataSetChanged();
    }

    public void setOnRecycleViewItemClickListener(OnRecycleViewItemClickListener onRecycleViewItemClickListener) {
        this.onRecycleViewItemClickListener = onRecycleViewItemClickListener;
    }

    public MessageAdapter(Context context, List<AlarmBean> entityList) {
        mContext = context;
        this.entityList = entityList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalViewHolder) {
            final NormalViewHolder viewHolder = (NormalViewHolder) holder;
            // A fresh listener is set on every bind, and it reports the position passed to that
            // bind.
            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onRecycleViewItemClickListener != null) {
                        onRecycleViewItemClickListener.onItemClick(position);
                    }
                }
            });
            // Alarm types other than 1, 2 and 3 keep this empty label and make no setDotColor
            // call. The dot keeps whatever color the reused row view already had.
            String type = "";
            // A failure here, for example a missing record, is only printed. Binding then goes on
            // with the empty label.
            try {
                switch (entityList.get(position).getAlarmType()) {
                    case 1:
                        type = "SOS报警";
                        viewHolder.dotLayout.setDotColor("#A4C251");
                        break;
                    case 2:
                        type = "电子围栏";
                        viewHolder.dotLayout.setDotColor("#FC9F5F");
                        break;
                    case 3:
                        type = "低电压";
                        viewHolder.dotLayout.setDotColor("#FC9F5F");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                viewHolder.itemType.setText(type);
                viewHolder.itemContent.setText(entityList.get(position).getAlarmContent());
                // The first ten characters become the day, and everything from index 11 becomes
                // the time, dropping the character at index 10. A 19-character value gives day =
                // chars 0–9 and time = chars 11–18. A null value or one shorter than ten
                // characters throws and shows the data-error toast, after type and content are
                // already set.
                viewHolder.itemDay.setText(entityList.get(position).getTerminalTime().substring(0, 10));
                viewHolder.itemTime.setText(entityList.get(position).getTerminalTime().substring(11));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showText("数据错误");
            }
        } else if (holder instanceof DateChooseHolder) {
            final DateChooseHolder dateChooseHolder = (DateChooseHolder) holder;
            if (weekAdapter == null) {
                // Created only once, on the first date row bind.
                weekAdapter = new WeekAdapter(mContext);
            }
            weekAdapter.setOnWeekSelectedListener(new WeekAdapter.OnWeekSelectedListener() {
                @Override
                public void onWeekItemSelected(CusDate cusDate) {
                    if (cusDate != null) {
                        dateChooseHolder.mTextView.setText(cusDate.getDate());
                    }
                }
            });
            // Seven columns per grid row for the week view.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7);
            dateChooseHolder.mRecyclerView.setLayoutManager(gridLayoutManager);
            dateChooseHolder.mTextView.setText(DateUtils.getNowDate());
            dateChooseHolder.mRecyclerView.setAdapter(weekAdapter);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return entityList == null ? 0 : entityList.size();
    }


    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_CUSTOM;
    }


    public class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_day)
        TextView itemDay;
        @BindView(R.id.item_time)
        TextView itemTime;
        @BindView(R.id.item_type)
        TextView itemType;
        @BindView(R.id.item_content)
        TextView itemContent;
        @BindView(R.id.dotLayout)
        DotLayout dotLayout;
        View view;

        public NormalViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

}
