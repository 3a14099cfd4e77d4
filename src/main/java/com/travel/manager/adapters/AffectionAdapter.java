/*
 * Binds each phone entry to an item_affection row and reports taps through one listener. The type
 * code tells the listener whether the second argument is the number as a String or the row
 * position as an int.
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
import com.travel.manager.entity.ShterminalPhoneBean;

import java.util.List;

/**
 * SOS 和亲情号码列表：点删除回调类型 1（行的位置），点号码回调类型 2（号码）。
 */
public class AffectionAdapter extends RecyclerView.Adapter<AffectionAdapter.NormalViewHolder> {

    private Context mContext;
    private List<ShterminalPhoneBean> entityList;
    /**
     * Optional; it is read at click time, so it can be set after rows are bound.
     */
    private OnRecycleViewClickListener onRecycleViewClickListener;

    public AffectionAdapter(Context context, List<ShterminalPhoneBean> entityList) {
        mContext = context;
        this.entityList = entityList;
    }

    /**
     * Replaces the list reference and redraws every row; null gives an empty list.
     */
    public void setEntityList(List<ShterminalPhoneBean> entityList) {
        this.entityList = entityList;
        notifyDataSetChanged();
    }

    public void setOnRecycleViewClickListener(OnRecycleViewClickListener onRecycleViewClickListener) {
        this.onRecycleViewClickListener = onRecycleViewClickListener;
    }

    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_affection, parent, false));
    }

    @Override
    public void onBindViewHolder(NormalViewHolder holder, final int position) {
        final ShterminalPhoneBean bean = entityList.get(position);
        holder.itemName.setText(bean.getPhoneName());
        holder.itemNumber.setText(bean.getPhoneNumber());
        holder.itemNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecycleViewClickListener != null) {
                    // The number is read from the bean when tapped, not from the text shown.
                    onRecycleViewClickListener.onItemClick(2, bean.getPhoneNumber());
                }
            }
        });
        holder.itemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecycleViewClickListener != null) {
                    // position is the value at bind time, so after rows are removed the list must
                    // be rebound, as setEntityList does, for it to point at the right entry.
                    onRecycleViewClickListener.onItemClick(1, position);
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
        @BindView(R.id.item_number)
        TextView itemNumber;
        @BindView(R.id.item_delete)
        TextView itemDelete;

        NormalViewHolder(View view) {
            super(view);
            // ButterKnife fills the three TextViews from the inflated row, so the layout must hold
            // all three ids.
            ButterKnife.bind(this, view);
        }
    }
}
