/*
 * Lays out one banner row at position 0, then middleCount() rows kept for subclasses, then one row
 * per CmsEntity. getItemCount and the news index both skip the banner and the middle block, so a
 * subclass that overrides middleCount must also supply view types and binding for positions 1 to
 * middleCount. setTop refreshes only row 0, and setEntityList redraws every row.
 */
package com.travel.manager.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.travel.manager.R;
import com.travel.manager.Utils.ImageUtils;
import com.travel.manager.entity.CmsEntity;
import com.travel.manager.holders.BannerViewHolder;

import java.util.List;

/**
 * 发现：第 0 行是轮播图，其后每行一条资讯（CmsEntity）
 */
public class FindAdapter extends RecyclerView.Adapter {

    private final int VIEW_TYPE_BANNER = 0;
    private final int VIEW_TYPE_CMS = 1;
    private Context mContext;
    protected LayoutInflater mLayoutInflater;
    /**
     * Banner image strings, handed unchanged to BannerViewHolder.showPictures.
     */
    private List<String> mTop;
    private List<CmsEntity> entityList;

    public FindAdapter(Context context, List<String> top, List<CmsEntity> entityList) {
        mContext = context;
        mTop = top;
        this.entityList = entityList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setTop(List<String> top) {
        mTop = top;
        // Only row 0 is refreshed, because the banner always sits at position 0.
        notifyItemChanged(0);
    }

    public void setEntityList(List<CmsEntity> entityList) {
        this.entityList = entityList;
        notifyDataSetChanged();
    }

    /**
     * 轮播图与资讯之间的行数，这里没有
     */
    protected int middleCount() {
        // With 0 the news starts right after the banner, at position 1; IndexAdapter returns its
        // entry count here.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_BANNER : VIEW_TYPE_CMS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_BANNER) {
            return new BannerViewHolder(mLayoutInflater.inflate(R.layout.item_banner, parent, false));
        }
        // An anonymous subclass, since RecyclerView.ViewHolder is abstract; the child views are
        // looked up by id on each bind.
        return new RecyclerView.ViewHolder(mLayoutInflater.inflate(R.layout.item_cms, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Checked by holder type, so a subclass's own view types fall through to the news branch
        // unless it handles them first.
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).showPictures(mTop);
            return;
        }
        // Skips the banner and the middle rows; with middleCount 4, position 7 maps to news entry
        // 7 - 1 - 4 = 2.
        CmsEntity bean = entityList.get(position - 1 - middleCount());
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.name)).setText(bean.getCmsTitle());
        ((TextView) view.findViewById(R.id.content)).setText(bean.getCmsContent());
        ImageUtils.displayImage((ImageView) view.findViewById(R.id.item_find_img), bean.getCmsImageUrl());
    }

    @Override
    public int getItemCount() {
        // The banner is always counted, so a null news list still gives 1 row.
        return 1 + middleCount() + (entityList == null ? 0 : entityList.size());
    }
}
