/*
 * Base for row adapters that show three strings: subclasses supply name, info and phone, and this
 * class inflates item_trip_person, sets the texts and reports clicks by position. GuideAdapter
 * returns null for info and TeamAdapter returns a disease text. The list is set only in the
 * constructor, as there is no setter. The holder's TextViews are bound by ButterKnife when the
 * holder is built.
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

import java.util.List;

/**
 * 旅游团的一类人（游客、车辆、导游）一行：名称、说明、电话；点击回调该行的位置
 */
public abstract class TripPersonAdapter<T> extends RecyclerView.Adapter {

    private List<T> entityList;
    private LayoutInflater mLayoutInflater;
    /**
     * Raw listener type; onBindViewHolder hands it the row's int position.
     */
    private OnRecycleViewItemClickListener onRecycleViewItemClickListener;

    public void setOnRecycleViewItemClickListener(OnRecycleViewItemClickListener onRecycleViewItemClickListener) {
        this.onRecycleViewItemClickListener = onRecycleViewItemClickListener;
    }

    /**
     * Package-private, so only subclasses in this package can call it.
     */
    TripPersonAdapter(Context context, List<T> entityList) {
        this.entityList = entityList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Whatever these three getters return, null included, goes straight to setText on the matching
     * TextView.
     */
    protected abstract String getName(T bean);

    protected abstract String getInfo(T bean);

    protected abstract String getPhone(T bean);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_trip_person, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only NormalViewHolder.
        NormalViewHolder viewHolder = (NormalViewHolder) holder;
        T bean = entityList.get(position);
        viewHolder.itemName.setText(getName(bean));
        viewHolder.itemInfo.setText(getInfo(bean));
        viewHolder.itemPhone.setText(getPhone(bean));
        // Replaced on each bind so a reused view reports the position it was last bound to.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecycleViewItemClickListener != null) {
                    onRecycleViewItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return entityList == null ? 0 : entityList.size();
    }

    /**
     * ButterKnife fills the three fields in the constructor; binding fails if item_trip_person
     * lacks any of the ids.
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_info)
        TextView itemInfo;
        @BindView(R.id.item_phone)
        TextView itemPhone;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
