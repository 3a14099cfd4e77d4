/*
 * Fills rows from the base adapter's item_device layout with each ShterminalBean's nickname and
 * round avatar. Row clicks and delete clicks reach the same listener but pass different arguments:
 * the row click passes its int position and the delete click passes the bean, so the receiver
 * tells them apart by type. setEntityList hands the new list to the base adapter's setNewData.
 */
package com.travel.manager.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.travel.manager.R;
import com.travel.manager.Utils.ImageUtils;
import com.travel.manager.entity.ShterminalBean;

import java.util.List;

/**
 * 设备列表：点击一行回调它的位置，点击删除回调它的 ShterminalBean
 */
public class DeviceListAdapter extends DeviceListBaseAdapter {

    private OnRecycleViewItemClickListener onRecycleViewItemClickListener;

    public DeviceListAdapter(Context context, List<ShterminalBean> entityList) {
        super(R.layout.item_device, entityList);
        // Registered once in the constructor; it forwards the position the base adapter reports,
        // and does nothing while no listener is set.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onRecycleViewItemClickListener != null) {
                    onRecycleViewItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setEntityList(List<ShterminalBean> entityList) {
        setNewData(entityList);
    }

    public void setOnRecycleViewItemClickListener(OnRecycleViewItemClickListener onRecycleViewItemClickListener) {
        this.onRecycleViewItemClickListener = onRecycleViewItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShterminalBean item) {
        // The parent's binding runs first; the name, avatar and delete handler below are set after
        // it.
        super.convert(helper, item);
        helper.setText(R.id.tvName, item.getUserNickName());
        // The avatar id and the head_default resource are both passed to ImageUtils, which loads
        // the image into imgHead.
        ImageUtils.displayCircleImage((ImageView) helper.getView(R.id.imgHead), item.getUserAvatarImageId(), R.mipmap.head_default);
        // Rebound on each convert, so the captured item is the bean this row shows now.
        helper.getView(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onRecycleViewItemClickListener != null) {
                    onRecycleViewItemClickListener.onItemClick(item);
                }
            }
        });
    }
}
