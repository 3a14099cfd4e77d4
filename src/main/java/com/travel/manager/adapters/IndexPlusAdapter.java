/*
 * Binds each IndexEntity to one row of the given layout, setting item_img from its image resource
 * and item_text from its description. BaseQuickAdapter handles inflation and recycling, leaving
 * convert as the only per-item step.
 */
package com.travel.manager.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.travel.manager.IndexEntity;
import com.travel.manager.R;

import java.util.List;

public class IndexPlusAdapter extends BaseQuickAdapter<IndexEntity, BaseViewHolder> {

    public IndexPlusAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexEntity item) {
        helper.setImageResource(R.id.item_img, item.getImg());
        helper.setText(R.id.item_text, item.getDesc());
    }
}
