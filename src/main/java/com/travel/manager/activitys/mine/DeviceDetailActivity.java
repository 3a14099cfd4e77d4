/*
 * Lets the user edit one bound device's display name and SIM number and, optionally, replace its
 * avatar image. The caller launches it through start(), and initView reads the four extras back
 * and shows them. Tapping the avatar row requests camera and storage permissions and, once all are
 * granted, opens a camera/album chooser. The chooser starts PickImageActivity, and the picked file
 * path comes back in onActivityResult and is uploaded, with the returned URL kept in mObjectMap.
 * Submitting validates both fields, adds them to that same map and sends the update; on success it
 * closes and posts event 5, which DeviceListActivity answers by reloading its list.
 */
package com.travel.manager.activitys.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.travel.manager.BaseActivity;
import com.travel.manager.EventBusMessage;
import com.travel.manager.R;
import com.travel.manager.Utils.CommonUtils;
import com.travel.manager.Utils.ImageUtils;
import com.travel.manager.Utils.PermissionsUtils;
import com.travel.manager.Utils.SoftKeyboardUtils;
import com.travel.manager.Utils.StorageType;
import com.travel.manager.Utils.StorageUtils;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.activitys.PickImageActivity;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.CommonData;
import com.travel.manager.https.data.ShterminalData;
import com.travel.manager.widgets.MutiChooseDialog;
import com.travel.manager.widgets.TitleBar;
import com.travel.manager.widgets.wheelview.WheelPicker;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DeviceDetailActivity  extends BaseActivity implements TitleBar.TitleBarClickListener{


    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etSIM)
    EditText etSIM;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;

    @Override
    protected int getLayout() {
        return R.layout.activity_device_detail;
    }

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.imgHead)
    ImageView imgHead;

    /**
     * Values read from the launching intent; terminalId is sent back unchanged on submit to
     * identify the device.
     */
    private String terminalId;
    private String userNickName;
    private String terminalSim;

    @Override
    protected void initView() {

        terminalId = getIntent().getStringExtra("terminalId");
        userNickName = getIntent().getStringExtra("userNickName");
        terminalSim = getIntent().getStringExtra("terminalSim");
        // The existing avatar URL is only displayed; it is never put in mObjectMap, so the update
        // carries userAvatarImageId only after a new upload in this screen.
        String imgurl = getIntent().getStringExtra("userAvatarImageId");


        titleBar.init(0, "编辑信息", R.mipmap.left_arrow, "", 0, "", 0);
        titleBar.setTitleBarClickListener(this);

        etName.setText(userNickName);
        etSIM.setText(terminalSim);
        ImageUtils.displayCircleImage(imgHead,imgurl,R.mipmap.head_default);

    }

    /**
     * The avatar id comes first in the parameter list but is stored under its own extra key, so
     * argument order must match this signature, not the extra order.
     */
    public static void start(Activity activity,String userAvatarImageId, String terminalId, String userNickName, String terminalSim) {
        Intent intent = new Intent(activity, DeviceDetailActivity.class);
        intent.putExtra("terminalId", terminalId);
        intent.putExtra("userNickName", userNickName);
        intent.putExtra("terminalSim", terminalSim);
        intent.putExtra("userAvatarImageId", userAvatarImageId);

        activity.startActivity(intent);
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

    @OnClick({R.id.btnSubmit, R.id.ll_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                String uName = etName.getText().toString().trim();
                if (uName.isEmpty()) {
                    ToastUtils.showText("请输入称呼");
                    return;
                }
                String uSIM = etSIM.getText().toString().trim();
                if (uSIM.isEmpty()) {
                    ToastUtils.showText("请输入手表所用SIM卡号");
                    return;
                }
                // Only the length is checked here: after trimming, exactly 11 characters pass, so
                // a 10-character entry shows the "unreasonable SIM" toast and stops.
                if (uSIM.length() != 11) {
                    ToastUtils.showText("请输入合理的手表所用SIM卡号");
                    return;
                }

                // mObjectMap is shared with uploadImages, so an avatar URL uploaded earlier in
                // this screen is already in the map and goes out in the same request as these
                // three fields.
                mObjectMap.put("terminalId", terminalId);
                mObjectMap.put("userNickName", uName);
                mObjectMap.put("terminalSim", uSIM);

                DialogLoad.showLoad(this);
                ShterminalData.updateShterminalDevice(mObjectMap, new NetCallback<ResultBean>() {
                    @Override
                    public void onResponse(boolean isSusccess, ResultBean entity, String errorMsg) {
                        DialogLoad.close();
                        // The activity finishes before the event is posted; DeviceListActivity
                        // reloads on type 5. The server message is toasted whether or not the call
                        // succeeded.
                        if (isSusccess) {
                            finish();
                            EventBus.getDefault().post(new EventBusMessage(5));
                        }
                        ToastUtils.showText(errorMsg);
                    }
                });

                break;
            case R.id.ll_img:

                // Reset on each tap so grants counted during an earlier request do not add to this
                // one.
                permissionCount = 0;
                RxPermissions rxPermissions = new RxPermissions(this);
                // requestEach emits one Permission per requested permission, so the counter
                // reaches the array length only when every one is granted; with two permissions,
                // the chooser opens on the second grant, and a single denial keeps it closed.
                rxPermissions.requestEach(PermissionsUtils.getCameraAndStorage())
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    permissionCount++;
                                    if (permissionCount == PermissionsUtils.getCameraAndStorage().length) {
                                        toTakePhoto();
                                    }

                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // Denied permission without ask never again
                                    ToastUtils.showText("无拍照权限");
                                } else {
                                    // Both denial branches, with or without "never ask again",
                                    // show the same "no camera permission" toast.
                                    ToastUtils.showText("无拍照权限");
                                }
                            }
                        });

                break;
        }
    }

    @Override
    public void rightClick() {

    }

    /**
     * Hides the keyboard so it does not cover the bottom chooser; position 0 opens the camera and
     * any other position the album, both with the same request code and target path.
     */
    private void toTakePhoto() {
        SoftKeyboardUtils.hideSoftKeyboard(this);
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("从相册获取");
        MutiChooseDialog dialog = new MutiChooseDialog(this, "请选择头像", list, new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (position == 0) {
                    PickImageActivity.start(DeviceDetailActivity.this, IMG_TICKET, PickImageActivity.MODE_CAMERA, path);
                } else {
                    PickImageActivity.start(DeviceDetailActivity.this, IMG_TICKET, PickImageActivity.MODE_ALBUM, path);
                }
            }
        });
        dialog.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
    }

    //拍照上传，获取权限次数
    private int permissionCount = 0;

    /**
     * Computed once when the activity is constructed, so every pick within one instance writes to
     * the same temporary file path.
     */
    String filename = CommonUtils.get32UUID() + ".jpg";
    final String path = StorageUtils.getWritePath(filename, StorageType.TYPE_TEMP);
    /**
     * Request code passed to PickImageActivity and matched in onActivityResult.
     */
    public static final int IMG_TICKET = 0x71;

    /**
     * Request parameters for the device update, filled by both the avatar upload and the submit
     * button.
     */
    Map<String, Object> mObjectMap = new HashMap<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored without a message; only RESULT_OK with this
        // request code is handled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IMG_TICKET:
                    if (data == null) {
                        Toast.makeText(this, R.string.picker_image_error, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The picked image's local path is read from the "file_path" extra.
                    final String imagePath = data.getStringExtra("file_path");
                    uploadImages(imagePath);
                    break;

            }

        }
    }

    /**
     * Rejects a null or empty path with a toast; on a successful upload, stores the returned URL
     * for the next submit and shows it at once as the new circular avatar.
     */
    private void uploadImages(String path) {
        if (path!=null && !path.isEmpty()){
            CommonData.uplodaImage(path, new NetCallback<ResultBean>() {
                @Override
                public void onResponse(boolean isSusccess, ResultBean entity, String errorMsg) {
                    if (isSusccess){
                        mObjectMap.put("userAvatarImageId",entity.getImgUrl());
                        ImageUtils.displayCircleImage(imgHead,entity.getImgUrl(),R.mipmap.head_default);
                    }
                    // Shown on both success and failure.
                    ToastUtils.showText(errorMsg);
                }
            });
        }else {
            ToastUtils.showText("图片错误");
        }
    }
}
