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
import com.travel.manager.entity.TravelTripBean;

import java.util.List;

/**
 * 旅游车辆：车牌、司机、司机电话；点击回调该行的位置
 */
public class CarAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<TravelTripBean.CarListBean> entityList;
    private LayoutInflater mLayoutInflater;
    private OnRecycleViewItemClickListener onRecycleViewItemClickListener;

    public void setOnRecycleViewItemClickListener(OnRecycleViewItemClickListener onRecycleViewItemClickListener) {
        this.onRecycleViewItemClickListener = onRecycleViewItemClickListener;
    }

    public CarAdapter(Context context, List<TravelTripBean.CarListBean> entityList) {
        mContext = context;
        this.entityList = entityList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_trip_person, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NormalViewHolder viewHolder = (NormalViewHolder) holder;
        TravelTripBean.CarListBean bean = entityList.get(position);
        viewHolder.itemName.setText(bean.getCarNumber());
        viewHolder.itemInfo.setText(bean.getDriverName());
        viewHolder.itemPhone.setText(bean.getDriverPhone());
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
        return entityList == null ? 0 : entityList.size();
    }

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
