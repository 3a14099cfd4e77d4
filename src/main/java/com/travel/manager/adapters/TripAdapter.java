/*
 * Lists rows inflated from item_trip that carry no data, because onBindViewHolder sets nothing on
 * them. The list only decides how many rows appear. The click listener is stored in a field, and
 * nothing in this adapter calls it.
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

public class TripAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<String> entityList;
    private LayoutInflater mLayoutInflater;
    private OnRecycleViewItemClickListener onRecycleViewItemClickListener;


    public void setOnRecycleViewItemClickListener(OnRecycleViewItemClickListener onRecycleViewItemClickListener) {
        this.onRecycleViewItemClickListener = onRecycleViewItemClickListener;
    }

    public TripAdapter(Context context, List<String> entityList) {
        mContext = context;
        this.entityList = entityList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_trip, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With a null or empty list this still reports ten rows, otherwise one per entry. Three
        // entries give 3 rows, and an empty list gives 10.
        return entityList != null && entityList.size() != 0 ? entityList.size() : 10;
    }


    public class NormalViewHolder extends RecyclerView.ViewHolder {
        View view;

        public NormalViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

}
