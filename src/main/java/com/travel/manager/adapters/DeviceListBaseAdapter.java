/*
 * Binds each ShterminalBean to one row of the given layout, writing its IMEI with an "IMEI: "
 * prefix into tv_imei. BaseQuickAdapter handles inflation and holders, so convert is the only
 * per-item step.
 */
package com.travel.manager.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.travel.manager.R;
import com.travel.manager.entity.ShterminalBean;

import java.util.List;

public class DeviceListBaseAdapter extends BaseQuickAdapter<ShterminalBean, BaseViewHolder> {

    public DeviceListBaseAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShterminalBean item) {
        helper.setText(R.id.tv_imei, "IMEI: " + item.getTerminalImei());
    }
}
