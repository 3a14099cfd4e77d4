/*
 * Shows one tour visitor. start puts the bean into the intent as a Serializable, and initView
 * reads it back and names the title bar after the visitor. It then places a details fragment in
 * flVisitor and a location fragment in flLocation in a single transaction, both given the same
 * arguments Bundle.
 */
package com.travel.manager.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.travel.manager.BaseActivity;
import com.travel.manager.R;
import com.travel.manager.entity.TravelTripBean;
import com.travel.manager.fragments.TeamLocationFragment;
import com.travel.manager.fragments.TeamVistorFragment;
import com.travel.manager.widgets.TitleBar;

/**
 * 团队成员：游客资料，下方是其手表的位置；两个页面都以 "bean" 参数拿到该游客
 */
public class TeamMemberActivity extends BaseActivity implements TitleBar.TitleBarClickListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    public static void start(Activity activity, TravelTripBean.VisitorListBean bean) {
        Intent intent = new Intent(activity, TeamMemberActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_team_member;
    }

    @Override
    protected void initView() {
        // The cast needs the extra to be the VisitorListBean that start put in.
        TravelTripBean.VisitorListBean bean = (TravelTripBean.VisitorListBean) getIntent().getSerializableExtra("bean");
        titleBar.init(0, bean.getVisitorName(), R.mipmap.left_arrow, "", 0, "", 0);
        titleBar.setTitleBarClickListener(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        Fragment vistorFragment = new TeamVistorFragment();
        vistorFragment.setArguments(bundle);
        Fragment locationFragment = new TeamLocationFragment();
        locationFragment.setArguments(bundle);
        // replace swaps out whatever each container held, and both fragments are committed
        // together.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flVisitor, vistorFragment)
                .replace(R.id.flLocation, locationFragment)
                .commit();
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

    @Override
    public void rightClick() {

    }
}
