/*
 * Turns a flat list of DatePickBean cells into grid TextViews, choosing each cell's text color and
 * background from its selection and month flags, and reports clicks as a ViewPositionEntity. The
 * list is held by reference and replaced whole through setDataPickBeans, which redraws every cell.
 * The click listener is read when a click happens, so it can be set before or after binding.
 */
package com.travel.manager.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.travel.manager.R;
import com.travel.manager.entity.DatePickBean;
import com.travel.manager.entity.ViewPositionEntity;

import java.util.List;

/**
 * The cells of DatePickViewDialog's grid: the first row are weekday headers, then the days.
 * Days outside the shown month (currentMonth -1 or 1) are gray (color9B), which the dialog reads
 * back; the selected day is white on blue. A click passes the cell and its position.
 */
public class DataPickAdapter extends RecyclerView.Adapter<DataPickAdapter.CellHolder> {

    /**
     * Held by reference, not copied; a null list shows no cells, as getItemCount returns 0.
     */
    private List<DatePickBean> dataPickBeans;
    private LayoutInflater mLayoutInflater;
    private OnRecycleViewItemClickListener onRecycleViewItemClickListener;

    public DataPickAdapter(Context context, List<DatePickBean> dataPickBeans) {
        this.dataPickBeans = dataPickBeans;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setDataPickBeans(List<DatePickBean> dataPickBeans) {
        this.dataPickBeans = dataPickBeans;
        this.notifyDataSetChanged();
    }

    public void setOnRecycleViewItemClickListener(OnRecycleViewItemClickListener onRecycleViewItemClickListener) {
        this.onRecycleViewItemClickListener = onRecycleViewItemClickListener;
    }

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CellHolder(mLayoutInflater.inflate(R.layout.kendami_date_pick_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(final CellHolder holder, final int position) {
        // The position indexes straight into the list, because the header row is part of the same
        // list.
        DatePickBean bean = dataPickBeans.get(position);
        TextView textView = (TextView) holder.itemView;
        textView.setText(bean.getText());
        // Selection is checked first, so a selected day from a neighbouring month is still white.
        // The first seven positions are the header row and never turn gray. Example: position 3
        // with currentMonth 1 keeps color33, while position 10 with currentMonth -1 gets color9B.
        int color = R.color.color33;
        if (bean.isSelected()) {
            color = R.color.white;
        } else if (position >= 7 && bean.getCurrentMonth() != 0) {
            color = R.color.color9B;
        }
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), color));
        // Resource 0 clears the background; a recycled holder may still carry the selected
        // drawable from an earlier cell.
        textView.setBackgroundResource(bean.isSelected() ? R.drawable.date_selected_bg : 0);
        // The listener is replaced on each bind, so a reused view reports the position it was last
        // bound to; with no listener set, the click does nothing.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecycleViewItemClickListener != null) {
                    ViewPositionEntity entity = new ViewPositionEntity();
                    entity.setPosition(position);
                    entity.setView(view);
                    onRecycleViewItemClickListener.onItemClick(entity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataPickBeans == null ? 0 : dataPickBeans.size();
    }

    static class CellHolder extends RecyclerView.ViewHolder {
        CellHolder(View itemView) {
            super(itemView);
        }
    }
}
