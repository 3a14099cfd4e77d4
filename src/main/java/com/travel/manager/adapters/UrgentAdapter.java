/*
 * Shows one string per item_urgent row and reports a click by its position. A null list at
 * construction is replaced with a fixed one-entry list, so the list is never null afterwards.
 * There is no setter, so the rows stay as built.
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

import java.util.Arrays;
import java.util.List;

/**
 * 紧急呼救菜单；没有给出条目（null）时是固定的菜单。点一行回调它的位置。
 */
public class UrgentAdapter extends RecyclerView.Adapter<UrgentAdapter.NormalViewHolder> {

    private Context mContext;
    private List<String> entityList;
    private OnRecycleViewItemClickListener<Integer> onRecycleViewItemClickListener;

    public UrgentAdapter(Context context, List<String> entityList) {
        mContext = context;
        // Arrays.asList gives a fixed-size list, so this default can't grow or shrink.
        this.entityList = entityList == null ? Arrays.asList("亲情呼叫") : entityList;
    }

    /**
     * The name lacks the "On" that the other adapters' setters have; callers must use it as
     * written.
     */
    public void setRecycleViewItemClickListener(OnRecycleViewItemClickListener<Integer> onRecycleViewItemClickListener) {
        this.onRecycleViewItemClickListener = onRecycleViewItemClickListener;
    }

    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new LayoutInflater is taken from the stored context on each call.
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_urgent, parent, false));
    }

    @Override
    public void onBindViewHolder(NormalViewHolder holder, final int position) {
        holder.itemName.setText(entityList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecycleViewItemClickListener != null) {
                    // Passes the position as an Integer, which matches the listener's type
                    // argument.
                    onRecycleViewItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // No null check is needed, because the constructor replaces null with the default list.
        return entityList.size();
    }

    static class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_name)
        TextView itemName;

        NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
