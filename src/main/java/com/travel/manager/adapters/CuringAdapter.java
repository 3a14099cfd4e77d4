/*
 * Binds each reminder bean to an item_curing row and reports switch and delete taps, with the row
 * position, to one optional listener. The adapter never changes a reminder itself: the listener
 * has to update the data and pass it back, for example through setEntityList, before the row shows
 * the new state.
 */
package com.travel.manager.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.travel.manager.R;
import com.travel.manager.entity.ShterminalMindBean;

import java.util.List;

/**
 * 提醒列表：名称、时间、开关和删除。点开关回调类型 855，点删除回调类型 845，都带行的位置。
 */
public class CuringAdapter extends RecyclerView.Adapter<CuringAdapter.NormalViewHolder> {

    private Context mContext;
    private List<ShterminalMindBean> entityList;
    private OnRecycleViewClickListener onRecycleViewClickListener;

    public CuringAdapter(Context context, List<ShterminalMindBean> entityList) {
        mContext = context;
        this.entityList = entityList;
    }

    /**
     * Swaps the list reference and redraws all rows; null shows an empty list.
     */
    public void setEntityList(List<ShterminalMindBean> entityList) {
        this.entityList = entityList;
        notifyDataSetChanged();
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener onRecycleViewClickListener) {
        this.onRecycleViewClickListener = onRecycleViewClickListener;
    }

    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_curing, parent, false));
    }

    @Override
    public void onBindViewHolder(NormalViewHolder holder, final int position) {
        ShterminalMindBean bean = entityList.get(position);
        holder.itemName.setText(bean.getRemindName());
        holder.itemTime.setText(bean.getRemindTimes());
        // Only the exact string "1" counts as on; null or any other value shows "关".
        boolean on = "1".equals(bean.getRemindOnoff());
        holder.itemSwitch.setSelected(on);
        holder.itemSwitch.setText(on ? "开" : "关");
        // A tap does not flip the switch here; the row changes only once the data is rebound.
        holder.itemSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecycleViewClickListener != null) {
                    // position is fixed at bind time, so rows must be rebound after removals for
                    // it to match entityList.
                    onRecycleViewClickListener.onItemClick(855, position);
                }
            }
        });
        holder.itemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecycleViewClickListener != null) {
                    onRecycleViewClickListener.onItemClick(845, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return entityList == null ? 0 : entityList.size();
    }

    static class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_time)
        TextView itemTime;
        @BindView(R.id.item_switch)
        TextView itemSwitch;
        @BindView(R.id.item_delete)
        TextView itemDelete;

        NormalViewHolder(View view) {
            super(view);
            // All four ids must exist in item_curing for ButterKnife to bind them.
            ButterKnife.bind(this, view);
        }
    }
}
