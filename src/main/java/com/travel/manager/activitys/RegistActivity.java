/*
 * Registration screen that checks phone, SMS code and password locally before calling CommonData.
 * The send-code button requests an SMS code and, only if the server accepts, starts a countdown on
 * the sendMsg view through TimeUtils. A successful registration hands the phone and password back
 * as this activity's result, then logs in with the same credentials. A successful login stores the
 * LoginBean in GlobalData and replaces this screen with MainActivity.
 */
package com.travel.manager.activitys;

import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.travel.manager.BaseActivity;
import com.travel.manager.GlobalData;
import com.travel.manager.R;
import com.travel.manager.Utils.TimeUtils;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.LoginBean;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.CommonData;

/**
 * 注册
 */
public class RegistActivity extends BaseActivity {

    /**
     * These views come from R.layout.activity_regist, and their text is read and trimmed afresh on
     * every click.
     */
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.veryCode)
    EditText veryCode;
    @BindView(R.id.sendMsg)
    TextView sendMsg;

    @Override
    protected int getLayout() {
        return R.layout.activity_regist;
    }

    @Override
    protected void initView() {
        setStatusBarColor(getResources().getColor(R.color.login_status_bar));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * One handler serves both buttons, telling them apart by view id.
     */
    @OnClick({R.id.registBtn, R.id.sendMsg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //注册
            case R.id.registBtn:
                // Trimming makes whitespace-only input count as empty in register's checks.
                register(phone.getText().toString().trim(), pwd.getText().toString().trim(), veryCode.getText().toString().trim());
                break;
            case R.id.sendMsg:
                String phoneNum = phone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showText(this, "手机号不能为空");
                    return;
                }
                // Only the length is checked, not the digits: an 11-character input passes, a
                // 10-character one gets the format toast.
                if (phoneNum.length() != 11) {
                    ToastUtils.showText(this, "请输入正确的手机号码");
                    return;
                }
                // The loading dialog is closed in the callback whatever the status.
                DialogLoad.showLoad(this);
                CommonData.getCode(phoneNum, new NetCallback<ResultBean>() {
                    @Override
                    public void onResponse(boolean status, ResultBean entity, String msg) {
                        if (status) {
                            // The countdown starts only when the code request succeeded, while the
                            // server message is toasted in both cases.
                            sendMsg();
                        }
                        ToastUtils.showText(msg);
                        DialogLoad.close();
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Each call builds a new TimeUtils bound to the sendMsg TextView and its default label
     * "获取验证码", then starts its timer.
     */
    private void sendMsg() {
        TimeUtils timeUtils = new TimeUtils(sendMsg, "获取验证码");
        timeUtils.RunTimer();
    }

    //注册
    private void register(String phone, String pwd, String code) {
        // The checks run in this order: phone empty, phone length, code empty, password empty,
        // password length. The first failure shows its toast and returns, so only one message
        // appears; for example, a correct phone and code with a 5-character password shows
        // "请输入6-20位密码".
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showText(this, "手机号不能为空");
            return;
        }

        if (phone.length() != 11) {
            ToastUtils.showText(this, "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showText(this, "验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showText(this, "密码不能为空");
            return;
        }
        if (pwd.length() < 6 || pwd.length() > 20) {
            ToastUtils.showText(this, "请输入6-20位密码");
            return;
        }
        DialogLoad.showLoad(this, "正在注册中...", null);
        CommonData.register(phone, pwd, code, new NetCallback<ResultBean>() {
            @Override
            public void onResponse(boolean status, ResultBean entity, String msg) {
                if (status) {
                    Intent intent = new Intent();
                    intent.putExtra("pwd", pwd);
                    intent.putExtra("user", phone);
                    // Result code 1 carries the phone under "user" and the password under "pwd"
                    // for whichever activity started this one for a result.
                    setResult(1, intent);
                    Point point = new Point();
                    getWindowManager().getDefaultDisplay().getSize(point);
                    // The screen size is sent as "width*height", e.g. "1080*1920".
                    String px = point.x + "*" + point.y;
                    // This logs in right after registering, reusing the same phone and password.
                    CommonData.login(phone, pwd, px, new NetCallback<ResultBean<LoginBean>>() {
                        @Override
                        public void onResponse(boolean status, ResultBean<LoginBean> entity, String msg) {
                            if (status) {
                                LoginBean loginBean = entity.getResult();
                                GlobalData.setLoginBean(loginBean);
                                startActivity(new Intent(RegistActivity.this, MainActivity.class));
                                finish();
                            } else {
                                ToastUtils.showText(msg);
                            }
                            DialogLoad.close();
                        }
                    });
                }
                // This runs for both statuses, right after the login request has been started on
                // success.
                ToastUtils.showText(RegistActivity.this, msg);
                DialogLoad.close();
            }
        });
    }
}
