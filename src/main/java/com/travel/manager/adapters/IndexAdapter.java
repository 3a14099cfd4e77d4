/*
 * Fills FindAdapter's middle block with entry tiles from an IndexEntity list, so positions run
 * banner (0), entries (1 to n), then news. When attached, it installs a span lookup on the
 * RecyclerView's GridLayoutManager, so each entry takes one span and every other row takes the
 * full width. An entry click reports the entry's zero-based index, not its adapter position. The
 * entry list is fixed at construction; setBottomList replaces only the news.
 */
package com.travel.manager.adapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.travel.manager.IndexEntity;
import com.travel.manager.R;
import com.travel.manager.entity.CmsEntity;

import java.util.List;

/**
 * 首页：轮播图，其下每格一个入口（点击回调入口序号 0 起），再下是资讯；轮播图与资讯占满一行
 */
public class IndexAdapter extends FindAdapter {

    /**
     * Differs from the parent's 0 and 1, so the three row kinds never clash.
     */
    private final int VIEW_TYPE_ENTRY = 2;
    private List<IndexEntity> entities;
    private OnRecycleViewItemClickListener<Integer> onRecycleViewItemClickListener;

    public IndexAdapter(Context context, List<IndexEntity> entities, List<CmsEntity> bottomList, List<String> top) {
        super(context, top, bottomList);
        this.entities = entities;
    }

    public void setOnRecycleViewItemClickListener(OnRecycleViewItemClickListener<Integer> onRecycleViewItemClickListener) {
        this.onRecycleViewItemClickListener = onRecycleViewItemClickListener;
    }

    public void setBottomList(List<CmsEntity> bottomList) {
        setEntityList(bottomList);
    }

    @Override
    protected int middleCount() {
        // This count drives the parent's item count and its news offset, so entries and news never
        // overlap.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 entries, positions 1 to 4 are entries, 0 is the banner and 5 onward fall back to
        // the parent as news.
        return position > 0 && position <= middleCount() ? VIEW_TYPE_ENTRY : super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Requires the RecyclerView to have a GridLayoutManager before this adapter is attached;
        // any other manager fails the cast, and no manager fails at setSpanSizeLookup.
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 4, four entries share one row, while the banner and each
                // news row span all 4.
                return getItemViewType(position) == VIEW_TYPE_ENTRY ? 1 : manager.getSpanCount();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ENTRY) {
            return new RecyclerView.ViewHolder(mLayoutInflater.inflate(R.layout.item_index, parent, false)) {
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The banner and news go to the parent, which sorts them by holder type and offsets the
        // news index.
        if (getItemViewType(position) != VIEW_TYPE_ENTRY) {
            super.onBindViewHolder(holder, position);
            return;
        }
        // Subtracts the banner row, so position 1 is entry 0.
        final int index = position - 1;
        View view = holder.itemView;
        ((ImageView) view.findViewById(R.id.item_img)).setImageResource(entities.get(index).getImg());
        ((TextView) view.findViewById(R.id.item_text)).setText(entities.get(index).getDesc());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecycleViewItemClickListener != null) {
                    onRecycleViewItemClickListener.onItemClick(index);
                }
            }
        });
    }
}
