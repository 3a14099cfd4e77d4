/*
 * Shows health readings as RecyclerView rows, each with an icon, a title and up to three text
 * lines taken from a HealthTypeEntity. onBindViewHolder chooses which lines appear from the
 * entity's type. Type 1 fills all three lines, type 3 fills two, and types 2, 4 and 5 fill one,
 * each value in red followed by its unit. setEntityList swaps the whole list and refreshes every
 * row, and getItemCount treats a null list as empty.
 */
package com.travel.manager.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.travel.manager.R;
import com.travel.manager.entity.HealthTypeEntity;

import java.util.List;

public class HealthAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<HealthTypeEntity> entityList;
    private LayoutInflater mLayoutInflater;

    public HealthAdapter(Context context, List<HealthTypeEntity> lists) {
        mContext = context;
        entityList = lists;
        mLayoutInflater = LayoutInflater.from(mContext);

    }

    /**
     * The caller's list reference is kept as given. notifyDataSetChanged then rebinds every
     * visible row against it.
     */
    public void setEntityList(List<HealthTypeEntity> entityList) {
        this.entityList = entityList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_health, parent, false);
        return new NormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NormalViewHolder) {
            final NormalViewHolder mHolder = (NormalViewHolder) holder;
            mHolder.img0.setImageResource(entityList.get(position).getImgRes());
            mHolder.itemHealthText.setText(entityList.get(position).getTitle());

            String param1 = entityList.get(position).getParam1();
            String param2 = entityList.get(position).getParam2();
            String param3 = entityList.get(position).getParam3();

            // Every case sets all three visibilities because holders are recycled. A row first
            // bound as type 1 and then reused for type 2 would otherwise keep its middle and
            // bottom lines showing. A type outside 1 to 5 changes neither visibility nor text, so
            // that row keeps whatever its previous binding left.
            switch (entityList.get(position).getType()) {
                case 1://运动
                    mHolder.itemHealthTop.setVisibility(View.VISIBLE);
                    mHolder.itemHealthMiddle.setVisibility(View.VISIBLE);
                    mHolder.itemHealthBottom.setVisibility(View.VISIBLE);

                    // For example, param1 "8000" renders as "8000 步", with the number shown in
                    // #F84E3E.
                    mHolder.itemHealthTop.setText(Html.fromHtml("<font color='#F84E3E'>" + param1 + "</font> 步"));
                    mHolder.itemHealthMiddle.setText(Html.fromHtml("<font color='#F84E3E'>" + param2 + "</font> 公里"));
                    mHolder.itemHealthBottom.setText(Html.fromHtml("<font color='#F84E3E'>" + param3 + "</font> 卡路里"));

                    break;
                case 2://心率
                    mHolder.itemHealthTop.setVisibility(View.VISIBLE);
                    mHolder.itemHealthMiddle.setVisibility(View.GONE);
                    mHolder.itemHealthBottom.setVisibility(View.GONE);
                    mHolder.itemHealthTop.setText(Html.fromHtml("<font color='#F84E3E'>" + param1 + "</font> 次/分"));
                    break;
                case 3://睡眠
                    mHolder.itemHealthTop.setVisibility(View.VISIBLE);
                    mHolder.itemHealthMiddle.setVisibility(View.VISIBLE);
                    mHolder.itemHealthBottom.setVisibility(View.GONE);

                    // With param1 "6" and param2 "2", the two lines read "深睡 6 小时" and "浅睡 2 小时".
                    // param3 is not used for this type.
                    mHolder.itemHealthTop.setText(Html.fromHtml("深睡 <font color='#F84E3E'>" + param1 + "</font> 小时"));
                    mHolder.itemHealthMiddle.setText(Html.fromHtml("浅睡 <font color='#F84E3E'>" + param2 + "</font> 小时"));
                    break;
                case 4://血压
                    mHolder.itemHealthTop.setVisibility(View.VISIBLE);
                    mHolder.itemHealthMiddle.setVisibility(View.GONE);
                    mHolder.itemHealthBottom.setVisibility(View.GONE);
                    mHolder.itemHealthTop.setText(Html.fromHtml("<font color='#F84E3E'>" + param1 + "</font> MMHG"));
                    break;
                // Type 5 shows a single value in minutes, laid out the same way as types 2 and 4.
                case 5:
                    mHolder.itemHealthTop.setVisibility(View.VISIBLE);
                    mHolder.itemHealthMiddle.setVisibility(View.GONE);
                    mHolder.itemHealthBottom.setVisibility(View.GONE);
                    mHolder.itemHealthTop.setText(Html.fromHtml("<font color='#F84E3E'>" + param1 + "</font> 分钟"));
                    break;
            }


        }
    }

    @Override
    public int getItemCount() {
        return entityList == null ? 0 : entityList.size();
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img0)
        ImageView img0;
        @BindView(R.id.item_health_type)
        TextView itemHealthText;
        @BindView(R.id.item_health_top)
        TextView itemHealthTop;
        @BindView(R.id.item_health_middle)
        TextView itemHealthMiddle;
        @BindView(R.id.item_health_bottom)
        TextView itemHealthBottom;


        public NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
