/*
 * First step of adding a device. Tapping the add button asks for the camera permission at runtime;
 * if it is granted, CaptureActivity opens, and if it is refused, a toast says there is no camera
 * permission. The title bar handles only the back button.
 */
package com.travel.manager.activitys.mine;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.travel.manager.BaseActivity;
import com.travel.manager.R;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.widgets.TitleBar;

import io.reactivex.functions.Consumer;

public class DeviceAddBeforeActivity extends BaseActivity implements TitleBar.TitleBarClickListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected int getLayout() {
        return R.layout.activity_device_add_before;
    }

    @Override
    protected void initView() {
        titleBar.init(0, "添加设备", R.mipmap.left_arrow, "", 0, "", 0);
        titleBar.setTitleBarClickListener(this);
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
                // RxPermissions asks for the permission if it is not yet held and then emits true
                // if it is granted or false if it is denied; the subscriber handles either result.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {

                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Only a granted permission leads to the capture screen; this activity is
                        // not finished and stays underneath it.
                        if (aBoolean) {
                            startActivity(new Intent(DeviceAddBeforeActivity.this, CaptureActivity.class));
                        } else {
                            ToastUtils.showText("无拍照权限");
                        }
                    }
                });
                break;
        }
    }
}
