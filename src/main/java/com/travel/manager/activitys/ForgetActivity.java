/*
 * Resets a forgotten password through phone verification. The send button checks the phone number
 * and asks the server for a code, starting a countdown only on success. The reset button checks
 * every field before calling the reset endpoint. After a successful reset, the activity returns
 * result code 1 with the phone and new password as extras and finishes.
 */
package com.travel.manager.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.travel.manager.BaseActivity;
import com.travel.manager.R;
import com.travel.manager.Utils.TimeUtils;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.dialogs.DialogLoad;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.https.NetCallback;
import com.travel.manager.https.data.CommonData;

public class ForgetActivity extends BaseActivity {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.sendMsg)
    TextView sendMsg;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etRePwd)
    EditText etRePwd;
    @BindView(R.id.btn_reset)
    Button btnReset;

    @Override
    protected int getLayout() {
        return R.layout.activity_forget;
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
     * Both buttons share this handler. Fields are trimmed before they are checked, so leading or
     * trailing spaces never count toward the length limits.
     */
    @OnClick({R.id.btn_reset, R.id.sendMsg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                reset(phone.getText().toString().trim(), etPwd.getText().toString().trim(),
                        etRePwd.getText().toString().trim(), etCode.getText().toString().trim());
                break;
            case R.id.sendMsg:
                final String user = phone.getText().toString().trim();
                if (TextUtils.isEmpty(user)) {
                    ToastUtils.showText(this, "手机号不能为空");
                } else if (user.length() != 11) {
                    ToastUtils.showText(this, "请输入正确的手机号码");
                } else {
                    DialogLoad.showLoad(this);
                    // The server message is shown and the loading dialog is closed whatever the
                    // status; only a successful request starts the countdown.
                    CommonData.getCode(user, new NetCallback<ResultBean>() {
                        @Override
                        public void onResponse(boolean status, ResultBean entity, String msg) {
                            if (status) {
                                sendMsg();
                            }
                            ToastUtils.showText(msg);
                            DialogLoad.close();
                        }
                    });

                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs a TimeUtils countdown bound to the sendMsg view, given the label text it is constructed
     * with.
     */
    private void sendMsg() {
        TimeUtils time = new TimeUtils(sendMsg, "获取验证码");
        time.RunTimer();
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: phone present
     * and 11 characters, code present, password present and 6 to 20 characters, then confirmation
     * equal to the password. The confirmation is compared after trimming, like the other fields.
     */
    private void reset(final String phone, final String pwd, String rePwd, final String code) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showText(this, "手机号不能为空");
        } else if (phone.length() != 11) {
            ToastUtils.showText(this, "请输入正确的手机号码");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showText(this, "验证码不能为空");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showText(this, "密码不能为空");
        } else if (pwd.length() < 6 || pwd.length() > 20) {
            ToastUtils.showText(this, "请输入6-20位密码");
        } else if (!pwd.equals(rePwd)) {
            ToastUtils.showText(this, "密码不一致");
        } else {
            DialogLoad.showLoad(this, "正在重置中...", null);
            CommonData.resetPassword(phone, pwd, code, new NetCallback<ResultBean>() {
                @Override
                public void onResponse(boolean status, ResultBean entity, String msg) {
                    if (status) {
                        Intent intent = new Intent();
                        intent.putExtra("pwd", pwd);
                        intent.putExtra("user", phone);
                        // Result code 1 with extras "user" and "pwd" lets a caller that started
                        // this activity for a result read the reset credentials.
                        setResult(1, intent);
                        finish();
                    }
                    ToastUtils.showText(ForgetActivity.this, msg);
                    DialogLoad.close();
                }
            });
        }
    }
}
