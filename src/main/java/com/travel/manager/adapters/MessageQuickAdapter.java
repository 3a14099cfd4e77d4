/*
 * Renders alarm records the same way as MessageAdapter, but through BaseQuickAdapter, which
 * inflates the given layout and calls convert for each row. That layout must contain dotLayout,
 * item_type, item_content, item_day and item_time. convert catches its two steps separately, so a
 * bad alarm type still lets content and time show.
 */
package com.travel.manager.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.travel.manager.R;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.entity.AlarmBean;
import com.travel.manager.widgets.DotLayout;

import java.util.List;

public class MessageQuickAdapter extends BaseQuickAdapter<AlarmBean, BaseViewHolder> {

    public MessageQuickAdapter(int layoutResId, List<AlarmBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmBean item) {
        String type = "";
        // If the layout has no dotLayout this is null. Setting a color then throws inside the
        // first try and is only printed.
        DotLayout dotLayout = helper.getView(R.id.dotLayout);
        try {
            switch (item.getAlarmType()) {
                case 1:
                    type = "SOS报警";
                    dotLayout.setDotColor("#A4C251");
                    break;
                case 2:
                    type = "电子围栏";
                    dotLayout.setDotColor("#FC9F5F");
                    break;
                case 3:
                    type = "低电压";
                    dotLayout.setDotColor("#FC9F5F");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            helper.setText(R.id.item_type, type);
            helper.setText(R.id.item_content, item.getAlarmContent());
            // Day is the first ten characters, and time is everything from index 11 on. A null
            // value or one shorter than ten characters throws and shows the data-error toast after
            // type and content are set.
            helper.setText(R.id.item_day, item.getTerminalTime().substring(0, 10));
            helper.setText(R.id.item_time, item.getTerminalTime().substring(11));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showText("数据错误");
        }
    }
}
