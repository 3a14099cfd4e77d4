/*
 * Shows the trip screen. Its content comes entirely from activity_trip, and this class only titles
 * the bar and wires the left arrow to back navigation.
 */
package com.travel.manager.activitys;

import butterknife.BindView;

import com.travel.manager.BaseActivity;
import com.travel.manager.R;
import com.travel.manager.widgets.TitleBar;

/**
 * 行程：布局里的 TripFragment
 */
public class TripActivity extends BaseActivity implements TitleBar.TitleBarClickListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected int getLayout() {
        return R.layout.activity_trip;
    }

    @Override
    protected void initView() {
        titleBar.init(0, "行程", R.mipmap.left_arrow, "", 0, "", 0);
        titleBar.setTitleBarClickListener(this);
    }

    /**
     * Nothing is loaded here, and the centre and right title-bar taps do nothing.
     */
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

    @Override
    public void rightClick() {

    }
}
