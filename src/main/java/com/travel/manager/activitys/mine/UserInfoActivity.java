/*
 * Shows the logged-in user's profile and collects edits in one request map that the title bar's
 * save button sends in a single update. The map is filled from the profile in initData and is then
 * changed in several places: the gender picker, the birthday picker, EventBus messages from
 * UserEditActivity for height and weight, and a completed avatar upload. Edits stay local until
 * rightClick posts the map. The activity registers with EventBus in initView and unregisters in
 * onDestroy, so it receives edit results only while it exists. The avatar flow runs from the
 * permission request to the source picker, PickImageActivity, onActivityResult, and then the
 * upload.
 */
package com.travel.manager.activitys.mine;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.travel.manager.BaseActivity;
import com.travel.manager.EventBusMessage;
import com.travel.manager.GlobalData;
import com.travel.manager.R;
import com.travel.manager.Utils.CommonUtils;
import com.travel.manager.Utils.DateUtils;
import com.travel.manager.Utils.ImageUtils;
import com.travel.manager.Utils.PermissionsUtils;
import com.travel.manager.Utils.PreferencesUtils;
import com.travel.manager.Utils.StorageType;
import com.travel.manager.Utils.StorageUtils;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.activitys.PickImageActivity;
import com.travel.manager.db.KeyValueUtils;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.LoginBean;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.CommonData;
import com.travel.manager.widgets.DatePickDialog;
import com.travel.manager.widgets.DatePickViewOnClickListener;
import com.travel.manager.widgets.MutiChooseDialog;
import com.travel.manager.widgets.TitleBar;
import com.travel.manager.widgets.wheelview.WheelPicker;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户信息界面
 */
public class UserInfoActivity extends BaseActivity implements TitleBar.TitleBarClickListener, DatePickViewOnClickListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvHeight)
    TextView tvHeight;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.imgHead)
    ImageView imgHead;

    /**
     * Read from GlobalData when the instance is constructed; reLogin replaces it with the server
     * copy when that request succeeds.
     */
    private LoginBean mLoginBean = GlobalData.getLoginBean();
    /**
     * Pending body for the update request; every edit writes here, and nothing reaches the server
     * until rightClick.
     */
    private Map<String, Object> mObjectMap = new HashMap<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initView() {
        titleBar.init(0, "个人信息", R.mipmap.left_arrow, "", 0, "保存", 0);
        titleBar.setTitleBarClickListener(this);
        // Fresh profile data is loaded only when both saved credentials exist; otherwise
        // mLoginBean stays the kept login's profile.
        reLogin();
        EventBus.getDefault().register(this);
    }

    //已保存账号密码时重新获取用户信息
    private void reLogin() {
        String phoneNum = PreferencesUtils.getString("key_user");
        String pwd = PreferencesUtils.getString("key_PWD");
        if (phoneNum == null || phoneNum.isEmpty()
                || pwd == null || pwd.isEmpty())
            return;
        DialogLoad.showLoad(this);
        // On success the fresh profile becomes both this screen's bean and the global one, and
        // initData rebuilds the labels and the request map from it.
        CommonData.getUserInfo(GlobalData.getLoginBean().getUserToken(),GlobalData.getLoginBean().getUserId(), new NetCallback<ResultBean<LoginBean>>() {
            @Override
            public void onResponse(boolean status, ResultBean<LoginBean> entity, String msg) {
                if (status) {
                    mLoginBean = entity.getResult();
                    GlobalData.setLoginBean(mLoginBean);
                    initData();
                } else {
                    ToastUtils.showText(msg);
                }
                DialogLoad.close();
            }
        });
    }

    @Override
    protected void initData() {
        // With no profile nothing is shown and the map stays empty, so a save would send an empty
        // map.
        if (mLoginBean != null) {
            ImageUtils.displayCircleImage(imgHead, mLoginBean.getUserAvatarImageId(), R.mipmap.head_default);
            tvMobile.setText(mLoginBean.getUserPhoneNum());
            // Without a birthday the age shows as "0" rather than being computed.
            String age = "0";
            if (mLoginBean.getUserBirthday() != null) {
                age = DateUtils.calAge(DateUtils.convert(mLoginBean.getUserBirthday())) + "";
            }
            tvAge.setText(age);
            // Only gender value 1 shows as male; any other value shows as female.
            tvSex.setText(mLoginBean.getUserGender() == 1 ? "男" : "女");
            tvHeight.setText(mLoginBean.getUserHeight() + " cm");
            tvWeight.setText(mLoginBean.getUserWeight() + " kg");
            mObjectMap.put("userId", mLoginBean.getUserId());
            mObjectMap.put("userNickName", mLoginBean.getUserNickName());
            mObjectMap.put("userPhoneNum", mLoginBean.getUserPhoneNum());
            mObjectMap.put("userOpenidQq", mLoginBean.getUserOpenidQq());
            mObjectMap.put("userOpenidWb", mLoginBean.getUserOpenidWb());
            mObjectMap.put("userOpenidWx", mLoginBean.getUserOpenidWx());
            mObjectMap.put("userMotto", mLoginBean.getUserMotto());
            mObjectMap.put("userGender", mLoginBean.getUserGender());
            mObjectMap.put("userBirthday", mLoginBean.getUserBirthday());
            mObjectMap.put("userLocation", mLoginBean.getUserLocation());
            mObjectMap.put("userState", mLoginBean.getUserState());
            mObjectMap.put("userType", mLoginBean.getUserType());
            mObjectMap.put("expiryTime", mLoginBean.getExpiryTime());
            mObjectMap.put("registrationId", KeyValueUtils.getValue("PUSH_TOKEN"));
            mObjectMap.put("userHeight", mLoginBean.getUserHeight());
            mObjectMap.put("userWeight", mLoginBean.getUserWeight());
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void centerClick() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the accumulated map as it stands, without validation; on success the activity closes
     * and posts message type 9.
     */
    @Override
    public void rightClick() {
        DialogLoad.showLoad(this);
        CommonData.updateUserInfo(mObjectMap, new NetCallback<ResultBean>() {
            @Override
            public void onResponse(boolean status, ResultBean entity, String msg) {
                if (status) {
                    finish();
                    EventBus.getDefault().post(new EventBusMessage<String>(9));
                }
                ToastUtils.showText(msg);
                DialogLoad.close();
            }
        });
    }

    @OnClick({R.id.login_out_btn, R.id.rlHeight, R.id.rlWeight, R.id.rlSex, R.id.rlAge, R.id.imgHead})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_out_btn:
                // The global profile is cleared before logout() runs.
                GlobalData.clearLoginBean();
                logout();
                break;
            case R.id.rlHeight:
                // Height and weight are edited on a separate screen, and the result returns
                // through onMessageEvent as message 7 or 6.
                UserEditActivity.start(this, 1, mLoginBean);
                break;
            case R.id.rlWeight:
                UserEditActivity.start(this, 2, mLoginBean);
                break;
            case R.id.rlSex:
                List<String> list = new ArrayList<>();
                list.add("男性");
                list.add("女性");
                MutiChooseDialog mutiChooseDialog = new MutiChooseDialog(this, "请选择性别", list, new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // Picker position 0 is stored as the string "1" (male) and any other
                        // position as "2" (female); the change is held in the map until saved.
                        if (position == 0) {
                            mObjectMap.put("userGender", "1");
                            tvSex.setText("男");
                        } else {
                            mObjectMap.put("userGender", "2");
                            tvSex.setText("女");
                        }
                    }
                });
                mutiChooseDialog.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rlAge:
                // Parses the birthday with the same pattern that onClickListener writes, so the
                // picker opens at the date most recently chosen.
                Calendar calendar = DateUtils.stringToCalendar(mLoginBean.getUserBirthday(),new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                DatePickDialog datePickDialog = new DatePickDialog(this, calendar, this);
                datePickDialog.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.imgHead:
                // Reset on every tap, so grants from an earlier attempt are not counted again.
                permissionCount = 0;
                // requestEach emits one result per permission, and the picker opens only once the
                // granted count reaches the array length; for example, with two permissions both
                // must be granted.
                new RxPermissions(this).requestEach(PermissionsUtils.getCameraAndStorage())
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    permissionCount++;
                                    if (permissionCount == PermissionsUtils.getCameraAndStorage().length) {
                                        toTakePhoto();
                                    }
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    ToastUtils.showText("无拍照权限");
                                } else {
                                    ToastUtils.showText("无拍照权限");
                                }
                            }
                        });
                break;
        }
    }

    private void toTakePhoto() {
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("从相册获取");
        new MutiChooseDialog(this, "请选择头像", list, new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (position == 0) {
                    // Camera and album both use request code IMG_TICKET and the same target path,
                    // so onActivityResult handles them the same way.
                    PickImageActivity.start(UserInfoActivity.this, IMG_TICKET, PickImageActivity.MODE_CAMERA, path);
                } else {
                    PickImageActivity.start(UserInfoActivity.this, IMG_TICKET, PickImageActivity.MODE_ALBUM, path);
                }
            }
        }).showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClickListener(Calendar calendar) {
        int age = DateUtils.calAge(calendar);
        tvAge.setText(String.valueOf(age));
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = dateFormat.format(calendar.getTime());
        mObjectMap.put("userBirthday", now);
        mLoginBean.setUserBirthday(now);
    }

    /**
     * Runs on the main thread, so the labels can be set directly; each update goes to the label,
     * the bean and the map so the next save includes it, and other message types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage msg) {
        switch (msg.msgType) {
            case 6:
                String weight = (String) msg.data;
                tvWeight.setText(weight + " kg");
                mLoginBean.setUserWeight(weight);
                mObjectMap.put("userWeight",weight);
                break;
            case 7:
                String height = (String) msg.data;
                tvHeight.setText(height + " cm");
                mLoginBean.setUserHeight(height);
                mObjectMap.put("userHeight",height);
                break;
        }
    }

    /**
     * Declared before path because field initializers run in textual order; swapping them would
     * build the path from a null name.
     */
    String filename = CommonUtils.get32UUID() + ".jpg";
    /**
     * Built once per activity instance, so repeated photo picks on the same screen reuse one
     * temporary file.
     */
    final String path = StorageUtils.getWritePath(filename, StorageType.TYPE_TEMP);//存放照片的路径
    public static final int IMG_TICKET = 113;
    private int permissionCount = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful IMG_TICKET result is handled; a cancelled pick does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMG_TICKET:
                    if (data == null) {
                        Toast.makeText(this, R.string.picker_image_error, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The picked image's path comes back in the "file_path" extra and is handed
                    // straight to the upload.
                    String imagePath = data.getStringExtra("file_path");
                    uploadImages(imagePath);
                    break;
            }
        }
    }

    private void uploadImages(String imagePath) {
        if (imagePath == null || imagePath.isEmpty()) {
            ToastUtils.showText("图片错误");
            return;
        }
        DialogLoad.showLoad(this);
        // On success the returned URL is stored under userAvatarImageId and shown, but it reaches
        // the profile only when the user saves; the message is toasted either way.
        CommonData.uplodaImage(imagePath, new NetCallback<ResultBean>() {
            @Override
            public void onResponse(boolean status, ResultBean entity, String msg) {
                if (status) {
                    mObjectMap.put("userAvatarImageId", entity.getImgUrl());
                    ImageUtils.displayCircleImage(imgHead, entity.getImgUrl(), R.mipmap.head_default);
                }
                DialogLoad.close();
                ToastUtils.showText(msg);
            }
        });
    }
}
