/*
 * Logs the user in with phone and password and links to password recovery, registration and WeChat
 * authorization. Saved preferences prefill the form: the phone is always restored, and the
 * password only when the remember flag was stored as true. The flag, phone and password are
 * written again on each login attempt that passes validation. A successful login stores the
 * returned LoginBean in GlobalData, opens MainActivity and finishes; a registration result of code
 * 1 also closes this screen.
 */
package com.travel.manager.activitys;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.travel.manager.App;
import com.travel.manager.BaseActivity;
import com.travel.manager.GlobalData;
import com.travel.manager.R;
import com.travel.manager.Utils.PreferencesUtils;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.LoginBean;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.CommonData;

import io.reactivex.functions.Consumer;

/**
 * description: 登录页面
 */
public class LoginActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.login_user)
    EditText loginUser;
    @BindView(R.id.login_pass)
    EditText loginPass;
    @BindView(R.id.login_remember)
    CheckBox loginRemember;


    /**
     * Mirrors the remember checkbox through onCheckedChanged, and login reads it to decide whether
     * the password is saved.
     */
    private boolean isRememberPwd;


    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setStatusBarColor(getResources().getColor(R.color.login_status_bar));
        //获取保存的用户名密码等信息
        isRememberPwd = PreferencesUtils.getBoolean("key_remember_pwd", true);
        loginRemember.setChecked(isRememberPwd);
        loginUser.setText(PreferencesUtils.getString("key_user"));
        if (PreferencesUtils.getBoolean("key_remember_pwd", false)) {
            loginPass.setText(PreferencesUtils.getString("key_PWD"));
        }
        // A click writes the new checkbox state to preferences at once, separately from the field
        // update done in onCheckedChanged.
        loginRemember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferencesUtils
                        .putBoolean("key_remember_pwd", loginRemember.isChecked());
            }
        });

        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                        }
                    }
                });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        loginRemember.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.login_btn, R.id.login_forget, R.id.login_register, R.id.login_weichat, R.id.login_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                String username = loginUser.getText().toString().trim();
                String psw = loginPass.getText().toString().trim();
                login(username, psw);
                break;
            case R.id.login_forget:
                startActivity(new Intent(this, ForgetActivity.class));
                break;
            case R.id.login_register:
                // Request code 2 is matched in onActivityResult, where a result code of 1 from
                // registration closes this screen.
                startActivityForResult(new Intent(this,RegistActivity.class), 2);
                break;
            case R.id.login_weichat:
                // WeChat login needs the WeChat client installed. The auth request asks for the
                // snsapi_userinfo scope through the app-wide WeChat API held by App.
                if (!App.getInstance().getWxApi().isWXAppInstalled()) {
                    ToastUtils.showText("您还未安装微信客户端");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                App.getInstance().getWxApi().sendReq(req);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("jiyang","onActivityResult");
        // Only the registration request returning result code 1 finishes this activity; any other
        // result leaves the login screen open.
        if (2 == requestCode && 1 == resultCode){
            finish();
        }
    }

    /**
     * Validation stops at the first failing rule and shows a toast: phone present and 11
     * characters, then password present and 6 to 20 characters.
     */
    private void login(String phoneNum, String pwd) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showText(this, "手机号不能为空");
        } else if (phoneNum.length() != 11) {
            ToastUtils.showText(this, "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showText(this, "密码不能为空");
        } else if (pwd.length() < 6 || pwd.length() > 20) {
            ToastUtils.showText(this, "请输入6-20位密码");
        } else {
            DialogLoad.showLoad(this, "正在登录中...", null);
            //保存用户名密码信息
            PreferencesUtils.putBoolean("key_remember_pwd", isRememberPwd);
            PreferencesUtils.putString("key_user", phoneNum);
            if (isRememberPwd) {
                PreferencesUtils.putString("key_PWD", pwd);
            } else {
                PreferencesUtils.putString("key_PWD", "");
            }
            // The screen size is sent as width*height, for example 1080*1920 on a 1080 by 1920
            // pixel display.
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getSize(point);
            String px = point.x + "*" + point.y;
            CommonData.login(phoneNum, pwd, px, new NetCallback<ResultBean<LoginBean>>() {
                @Override
                public void onResponse(boolean status, ResultBean<LoginBean> entity, String msg) {
                    if (status) {
                        LoginBean loginBean = entity.getResult();
                        GlobalData.setLoginBean(loginBean);
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    } else {
                        ToastUtils.showText(msg);
                    }
                    // The loading dialog closes on both success and failure.
                    DialogLoad.close();
                }
            });
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        isRememberPwd = isChecked;
    }
}
