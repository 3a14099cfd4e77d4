/*
 * Startup router that decides between LoginActivity and MainActivity. With no LoginBean in
 * GlobalData it goes straight to login. Otherwise it tries a saved phone and password through
 * CommonData.login, then a saved token and user id through getUserInfo, and falls back to login if
 * neither pair is stored. Each network path stores the returned LoginBean in GlobalData before
 * opening the main screen, and finishes the splash after either outcome.
 */
package com.travel.manager.activitys;

import android.content.Intent;
import android.graphics.Point;
import android.widget.ImageView;

import butterknife.BindView;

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

public class SplashActivity extends BaseActivity {


    @BindView(R.id.img_bg)
    ImageView mImageView;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        setStatusBarColor(getResources().getColor(R.color.login_status_bar));
    }

    @Override
    protected void initData() {
        if (GlobalData.getLoginBean() == null) {
            // finish() only marks this activity to close, so the startActivity that follows still
            // runs.
            finish();
            toLogin();
        } else {
            // The four saved values are read from PreferencesUtils, and a null or empty value
            // counts as absent.
            String phoneNum = PreferencesUtils.getString("key_user");
            String pwd = PreferencesUtils.getString("key_PWD");
            String userToken = PreferencesUtils.getString("KEY_TOKEN");
            String userId = PreferencesUtils.getString("KEY_USERID");
            // The phone/password pair takes priority over the token/user-id pair.
            if (phoneNum != null && !phoneNum.isEmpty() && pwd != null && !pwd.isEmpty()) {
                DialogLoad.showLoad(this, "自动登录中...", null);
                Point point = new Point();
                getWindowManager().getDefaultDisplay().getSize(point);
                // The screen size is sent as "width*height", e.g. "720*1280".
                String px = point.x + "*" + point.y;
                CommonData.login(phoneNum, pwd, px, new NetCallback<ResultBean<LoginBean>>() {
                    @Override
                    public void onResponse(boolean status, ResultBean<LoginBean> entity, String msg) {
                        if (status) {
                            LoginBean loginBean = entity.getResult();
                            GlobalData.setLoginBean(loginBean);
                            toMain();
                        } else {
                            ToastUtils.showText(msg);
                            toLogin();
                        }
                        // The splash is finished on both success and failure, so it never stays on
                        // the back stack.
                        finish();
                        DialogLoad.close();
                    }
                });
            } else if (userToken != null && !userToken.isEmpty() && userId != null && !userId.isEmpty()) {
                // This fallback refetches the user profile from the stored token and id instead of
                // logging in again.
                CommonData.getUserInfo(userToken, userId, new NetCallback<ResultBean<LoginBean>>() {
                    @Override
                    public void onResponse(boolean status, ResultBean<LoginBean> entity, String msg) {
                        if (status) {
                            LoginBean loginBean = entity.getResult();
                            GlobalData.setLoginBean(loginBean);
                            toMain();
                        } else {
                            ToastUtils.showText(msg);
                            toLogin();
                        }
                        finish();
                        DialogLoad.close();
                    }
                });
            } else {
                finish();
                toLogin();
            }
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * toLogin and toMain only start the next screen, and the callers finish this one themselves.
     */
    private void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    private void toMain() {
        startActivity(new Intent(this, MainActivity.class));
    }

}
