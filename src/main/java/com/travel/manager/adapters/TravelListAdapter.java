/*
 * Lays out one banner row at position 0, then one row per TravelProductBean showing name, price,
 * HTML content and image. A product click passes the bean itself. Banner pictures arrive through
 * setTop, which refreshes only row 0, while setEntityList redraws every row. The constructor takes
 * no banner list, so the banner gets its pictures only from setTop.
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

import com.travel.manager.R;
import com.travel.manager.Utils.ImageUtils;
import com.travel.manager.Utils.StringUtils;
import com.travel.manager.entity.TravelProductBean;
import com.travel.manager.holders.BannerViewHolder;
import com.travel.manager.holders.NormalViewHolder;

import java.util.List;

/**
 * 旅游产品：第 0 行是轮播图，其后每行一个产品；点击产品回调该 TravelProductBean
 */
public class TravelListAdapter extends RecyclerView.Adapter {

    private final int VIEW_TYPE_BANNER = 0;
    private final int VIEW_TYPE_PRODUCT = 1;
    private Context mContext;
    /**
     * Held by reference; a null list leaves only the banner row.
     */
    private List<TravelProductBean> entityList;
    /**
     * Image strings for the banner, passed unchanged to BannerViewHolder.showPictures.
     */
    private List<String> mTop;
    private LayoutInflater mLayoutInflater;
    private OnRecycleViewItemClickListener<TravelProductBean> onRecycleViewItemClickListener;

    public TravelListAdapter(Context context, List<TravelProductBean> entityList) {
        mContext = context;
        this.entityList = entityList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setOnRecycleViewItemClickListener(OnRecycleViewItemClickListener<TravelProductBean> onRecycleViewItemClickListener) {
        this.onRecycleViewItemClickListener = onRecycleViewItemClickListener;
    }

    public void setEntityList(List<TravelProductBean> entityList) {
        this.entityList = entityList;
        notifyDataSetChanged();
    }

    public void setTop(List<String> top) {
        mTop = top;
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the banner; every other row is a product.
        return position == 0 ? VIEW_TYPE_BANNER : VIEW_TYPE_PRODUCT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_BANNER) {
            return new BannerViewHolder(mLayoutInflater.inflate(R.layout.item_banner, parent, false));
        }
        // NormalViewHolder here is the class from the holders package, not an inner class of
        // another adapter.
        return new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_normal, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Checked by holder type; all other holders are products.
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).showPictures(mTop);
            return;
        }
        // Subtracts the banner row, so position 1 shows product 0.
        final TravelProductBean bean = entityList.get(position - 1);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.name)).setText(bean.getProductName());
        ((TextView) view.findViewById(R.id.money)).setText(bean.getProductPrice());
        ((TextView) view.findViewById(R.id.content)).setText(Html.fromHtml(StringUtils.reserve(bean.getProductContent())));
        ImageUtils.displayImage((ImageView) view.findViewById(R.id.item_find_img), bean.getProductImg());
        // Replaced on each bind, so the captured bean matches the product this row shows now; with
        // no listener set, the click does nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecycleViewItemClickListener != null) {
                    onRecycleViewItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The banner is always counted, so a null product list still gives 1 row.
        return 1 + (entityList == null ? 0 : entityList.size());
    }
}
