/*
 * RecyclerView adapter that inflates an item_accommodation row for each position and reports taps
 * through an optional listener. Binding only attaches a click handler that passes the bound
 * position to the listener. None of the list's strings are written into the row.
 */
package com.travel.manager.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.travel.manager.R;

import java.util.List;

public class AccommodationAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<String> entityList;
    private LayoutInflater mLayoutInflater;
    private OnRecycleViewItemClickListener onRecycleViewItemClickListener;


    /**
     * The listener is checked at tap time rather than bind time, so setting it after rows are
     * bound still takes effect. While it is null, taps are ignored.
     */
    public void setOnRecycleViewItemClickListener(OnRecycleViewItemClickListener onRecycleViewItemClickListener) {
        this.onRecycleViewItemClickListener = onRecycleViewItemClickListener;
    }

    public AccommodationAdapter(Context context, List<String> lists) {
        mContext = context;
        entityList = lists;
        mLayoutInflater = LayoutInflater.from(mContext);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_accommodation, parent, false);
        return new NormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast is guarded because onCreateViewHolder is the only source of holders, and it
        // always returns NormalViewHolder.
        if (holder instanceof NormalViewHolder) {
            final NormalViewHolder mHolder = (NormalViewHolder) holder;
            mHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onRecycleViewItemClickListener != null) {
                        onRecycleViewItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 10 rows; otherwise the list size is used. For example, a
        // 3-item list shows 3 rows.
        return entityList == null || entityList.size() == 0 ? 10 : entityList.size();
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder {
        View view;

        public NormalViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
