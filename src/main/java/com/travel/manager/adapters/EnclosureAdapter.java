/*
 * Shows fence beans in item_enclosure rows, whose three TextViews ButterKnife binds when the
 * holder is built. Two clicks share one listener: a row click passes the row's int position and a
 * delete click passes the ShterminalfenceBean, so the receiver must tell them apart by argument
 * type. setEntityList swaps in a new list and redraws every row. The list is held by reference,
 * and a null list shows nothing.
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
import com.travel.manager.entity.ShterminalfenceBean;

import java.util.List;

/**
 * Fence rows: name and address. A row click passes its position to the listener, its 删除 the
 * bean.
 */
public class EnclosureAdapter extends RecyclerView.Adapter<EnclosureAdapter.NormalViewHolder> {

    private List<ShterminalfenceBean> entityList;
    private LayoutInflater mLayoutInflater;
    private OnRecycleViewItemClickListener onRecycleViewItemClickListener;

    public EnclosureAdapter(Context context, List<ShterminalfenceBean> entityList) {
        this.entityList = entityList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setEntityList(List<ShterminalfenceBean> entityList) {
        this.entityList = entityList;
        this.notifyDataSetChanged();
    }

    public void setOnRecycleViewItemClickListener(OnRecycleViewItemClickListener onRecycleViewItemClickListener) {
        this.onRecycleViewItemClickListener = onRecycleViewItemClickListener;
    }

    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_enclosure, parent, false));
    }

    @Override
    public void onBindViewHolder(NormalViewHolder holder, final int position) {
        // Final so the delete handler below can capture the bean shown in this row.
        final ShterminalfenceBean bean = entityList.get(position);
        holder.tvName.setText(bean.getFenceName());
        holder.tvAddress.setText(bean.getFenceAddress());
        // Both handlers are replaced on each bind, so a recycled holder reports its current row
        // and not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecycleViewItemClickListener != null) {
                    onRecycleViewItemClickListener.onItemClick(position);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean itself is passed here, not its position, so the receiver gets the fence
                // data directly.
                if (onRecycleViewItemClickListener != null) {
                    onRecycleViewItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list may be set later through setEntityList.
        return entityList == null ? 0 : entityList.size();
    }

    /**
     * The holder's fields are filled by ButterKnife.bind in the constructor, so they are set
     * before onBindViewHolder uses them; binding fails if the layout lacks any of the three ids.
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvDelete)
        TextView tvDelete;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
