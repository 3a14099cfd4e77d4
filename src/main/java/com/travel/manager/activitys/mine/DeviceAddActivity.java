/*
 * Binds a device to the account by its IMEI. start() can prefill the field from an "imei" extra,
 * and tapping add sends the trimmed text to the server while a loading dialog is shown. On success
 * it goes back to the device list through the activity stack and posts EventBus code 4; on failure
 * it shows the server's message as a toast.
 */
package com.travel.manager.activitys.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.travel.manager.ActivityStackManager;
import com.travel.manager.BaseActivity;
import com.travel.manager.EventBusMessage;
import com.travel.manager.R;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.ShterminalData;
import com.travel.manager.widgets.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class DeviceAddActivity extends BaseActivity implements TitleBar.TitleBarClickListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.etIMEI)
    EditText etIMEI;

    @Override
    protected int getLayout() {
        return R.layout.activity_device_add;
    }

    @Override
    protected void initView() {
        titleBar.init(0, "添加设备", R.mipmap.left_arrow, "", 0, "", 0);
        titleBar.setTitleBarClickListener(this);
        // The IMEI may come from the start() extra; without it the field stays empty for the user
        // to type in.
        String imei = getIntent().getStringExtra("imei");
        if (imei != null) {
            etIMEI.setText(imei);
        }
    }

    public static void start(Activity activity, String imei) {
        Intent intent = new Intent(activity, DeviceAddActivity.class);
        intent.putExtra("imei", imei);
        activity.startActivity(intent);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }


    @Override
    public void rightClick() {

    }

    @Override
    public void leftClick() {
        onBackPressed();
    }

    @Override
    public void centerClick() {

    }

    @OnClick(R.id.tvAdd)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAdd:
                // Input that is only whitespace counts as empty, and the same trimmed text is what
                // gets sent.
                if (etIMEI.getText().toString().trim().isEmpty()) {
                    ToastUtils.showText("请输入IMEI号");
                } else {
                    DialogLoad.showLoad(this, "添加设备中...", null);
                    ShterminalData.bondShterminalDevice(etIMEI.getText().toString().trim(), new NetCallback<ResultBean>() {
                        @Override
                        public void onResponse(boolean status, ResultBean entity, String msg) {
                            if (status){
                                ToastUtils.showText("添加设备成功");
                                // The app returns to the device list before the code-4 event is
                                // posted, and the loading dialog is closed after either outcome.
                                ActivityStackManager.getsInstance().backToDeviceList();
                                EventBus.getDefault().post(new EventBusMessage<>(4));
                            }else {
                                ToastUtils.showText(msg);
                            }
                            DialogLoad.close();
                        }
                    });
                }
                break;
        }
    }
}
