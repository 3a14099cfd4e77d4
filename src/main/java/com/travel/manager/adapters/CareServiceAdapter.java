/*
 * Binds each DoctorBean to an item_care_service row showing its name and department, and hands the
 * tapped bean to an optional item-click listener.
 */
package com.travel.manager.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.travel.manager.R;
import com.travel.manager.entity.DoctorBean;

import java.util.List;

/**
 * 医生列表，一位医生一行：头像、姓名和科室。点一行回调这位医生。
 */
public class CareServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<DoctorBean> entityList;
    private OnRecycleViewItemClickListener onRecycleViewItemClickListener;

    public CareServiceAdapter(Context context, List<DoctorBean> entityList) {
        mContext = context;
        this.entityList = entityList;
    }

    public void setEntityList(List<DoctorBean> entityList) {
        this.entityList = entityList;
        notifyDataSetChanged();
    }

    public void setOnRecycleViewItemClickListener(OnRecycleViewItemClickListener onRecycleViewItemClickListener) {
        this.onRecycleViewItemClickListener = onRecycleViewItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used and no views
        // are cached in it.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_care_service, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The two TextViews are looked up on every bind, since the holder keeps no references.
        DoctorBean bean = entityList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tvName)).setText(bean.getDoctorName());
        ((TextView) holder.itemView.findViewById(R.id.tvDept)).setText(bean.getDoctorDept());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecycleViewItemClickListener != null) {
                    // The bean is fetched at click time with the bind-time position, so it comes
                    // from whatever list is set when the row is tapped.
                    onRecycleViewItemClickListener.onItemClick(entityList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so setEntityList may be passed null.
        return entityList == null ? 0 : entityList.size();
    }
}
