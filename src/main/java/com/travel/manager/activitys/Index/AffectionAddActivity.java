/*
 * A form for one new phone entry. The right title button checks that the name and number are
 * filled in, then builds a request map with the current user and terminal ids and saves it through
 * ShterminalData. On success the screen finishes and posts an EventBusMessage of type 3, which
 * makes AffectionActivity reload its list.
 */
package com.travel.manager.activitys.Index;

import android.widget.EditText;

import butterknife.BindView;

import com.travel.manager.BaseActivity;
import com.travel.manager.EventBusMessage;
import com.travel.manager.GlobalData;
import com.travel.manager.R;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.ShterminalData;
import com.travel.manager.widgets.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AffectionAddActivity extends BaseActivity implements TitleBar.TitleBarClickListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_number)
    EditText editNumber;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_affection;
    }

    @Override
    protected void initView() {
        titleBar.init(0, "添加", R.mipmap.left_arrow, "", 0, "保存", 0);
        titleBar.setTitleBarClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void leftClick() {
        onBackPressed();
    }

    @Override
    public void centerClick() {

    }

    @Override
    public void rightClick() {
        // The fields are checked in order, so only the first empty one is reported. Whitespace
        // counts as input.
        if (editName.getText().toString().isEmpty()) {
            ToastUtils.showText("请输入名称");
        } else if (editNumber.getText().toString().isEmpty()) {
            ToastUtils.showText("请输入手机号");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("phoneName", editName.getText().toString());
            map.put("phoneNumber", editNumber.getText().toString());
            // typeId "1" and delFlag "0" are fixed strings sent with every save.
            map.put("typeId", "1");
            map.put("delFlag", "0");
            map.put("addUserId", GlobalData.getLoginBean().getUserId());
            // If reading the terminal id throws, the error is shown and nothing is sent.
            try {
                map.put("terminalId", GlobalData.getShterminalBean().getTerminalId());
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showText(e.getMessage());
                return;
            }

            // The loading dialog opens only after the map is complete, so the early return above
            // leaves no dialog open.
            DialogLoad.showLoad(this, "加载中", null);
            ShterminalData.saveShterminalPhone(map, new NetCallback<ResultBean>() {
                @Override
                public void onResponse(boolean status, ResultBean entity, String msg) {
                    if (status) {
                        // On success the screen is finished and type 3 is posted.
                        // AffectionActivity handles that message on the main thread by refetching.
                        finish();
                        EventBus.getDefault().post(new EventBusMessage<>(3));
                    }
                    DialogLoad.close();
                    // The server message is shown on both success and failure.
                    ToastUtils.showText(msg);
                }
            });
        }
    }
}
