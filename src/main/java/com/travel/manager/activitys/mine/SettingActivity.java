/*
 * Settings screen that shows the app version and opens the password-reset and feedback screens.
 * Only the back arrow and the two rows respond; the center and right title-bar clicks do nothing.
 */
package com.travel.manager.activitys.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.travel.manager.BaseActivity;
import com.travel.manager.R;
import com.travel.manager.Utils.CommonUtils;
import com.travel.manager.widgets.TitleBar;

public class SettingActivity extends BaseActivity implements TitleBar.TitleBarClickListener {


    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {

        titleBar.init(0, "设置", R.mipmap.left_arrow, "", 0, "", 0);
        titleBar.setTitleBarClickListener(this);

        // The version text comes from CommonUtils.GetVersion for this context.
        tvVersion.setText(CommonUtils.GetVersion(this));
    }

    @Override
    protected void initData() {


    }

    @BindView(R.id.titleBar)
    TitleBar titleBar;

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

    /**
     * Each row starts its own activity without finishing this one, so going back returns to the
     * settings screen.
     */
    @OnClick({R.id.llResetPwd, R.id.llFeedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.llResetPwd:
                startActivity(new Intent(SettingActivity.this, ResetPwdActivity.class));
                break;
            case R.id.llFeedback:
                startActivity(new Intent(SettingActivity.this, FeedbackActivity.class));
                break;

        }
    }

    @Override
    public void rightClick() {

    }
}
