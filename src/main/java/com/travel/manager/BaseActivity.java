/*
 * Gives each screen a fixed start-up order and registers it with ActivityStackManager for its
 * whole life. onCreate sets the layout and binds views with ButterKnife, then calls initView,
 * initData and initListener, so subclasses can rely on bound views in all three.
 */
package com.travel.manager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.travel.manager.Utils.PreferencesUtils;
import com.travel.manager.activitys.LoginActivity;

/**
 * Base of every screen: sets the layout from getLayout(), binds the views, then runs
 * initView(Bundle) (by default initView()), initData() and initListener(). Every screen is kept
 * in ActivityStackManager from create to destroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getsInstance().addActivity(this);
        setContentView(getLayout());
        // Must follow setContentView, because binding looks up views in the content that was just
        // set.
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Removing here keeps currentActivity from returning a destroyed screen.
        ActivityStackManager.getsInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 布局ID
     */
    protected abstract int getLayout();

    /**
     * 初始化控件；需要 savedInstanceState 的界面（如地图）覆盖 initView(Bundle) 并先调用 super
     */
    protected void initView(Bundle savedInstanceState) {
        initView();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBarColor(int color) {
        // setStatusBarColor exists only from API 21; on older systems this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 退出登录：清除登录信息与保存的密码、token，关闭所有界面，打开登录页
     */
    protected void logout() {
        GlobalData.clearLoginBean();
        PreferencesUtils.putString("key_PWD", "");
        PreferencesUtils.putString("KEY_TOKEN", "");
        PreferencesUtils.putString("KEY_USERID", "");
        // The login screen is started before finishAll. When finishAll takes its snapshot of the
        // stack, the new screen has not run onCreate yet, so it is not closed with the rest.
        startActivity(new Intent(this, LoginActivity.class));
        ActivityStackManager.getsInstance().finishAll();
    }
}
