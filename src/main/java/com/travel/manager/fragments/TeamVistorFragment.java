/*
 * Shows one visitor's profile and emergency contact from a VisitorListBean passed under the "bean"
 * argument: age, disease, name and phone, plus the contact's name, phone and relation. initData
 * reads the argument and calls loadData, which fills in the text views.
 */
package com.travel.manager.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.travel.manager.BaseFragment;
import com.travel.manager.R;
import com.travel.manager.Utils.DateUtils;
import com.travel.manager.entity.TravelTripBean;

public class TeamVistorFragment extends BaseFragment {

    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvDisease)
    TextView tvDisease;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvLinkName)
    TextView tvLinkName;
    @BindView(R.id.tvLinkMobile)
    TextView tvLinkMobile;
    @BindView(R.id.tvLinkRelate)
    TextView tvLinkRelate;
    private TravelTripBean.VisitorListBean mVisitorListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_vistor;
    }

    @Override
    protected void onSelfCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // loadData reads mVisitorListBean without a null check, so this fragment needs the
        // argument.
        Bundle bundle = getArguments();
        if(bundle!=null){
            mVisitorListBean = (TravelTripBean.VisitorListBean)bundle.getSerializable("bean");
        }
        loadData();
    }

    public void loadData() {

        // A missing birthday shows "0岁". Otherwise DateUtils converts the birthday and computes
        // the age, and the 岁 suffix is appended.
        String age = "0岁";
        if(mVisitorListBean.getUserBirthday()!=null){
            age = DateUtils.calAge(DateUtils.convert(mVisitorListBean.getUserBirthday()))+"岁";
        }
        tvAge.setText(age);
        tvDisease.setText(mVisitorListBean.getVisitorDisease());
        tvName.setText(mVisitorListBean.getVisitorName());
        tvMobile.setText(mVisitorListBean.getVisitorPhone());
        tvLinkMobile.setText(mVisitorListBean.getLinkPhone());
        tvLinkName.setText(mVisitorListBean.getLinkMan());
        tvLinkRelate.setText(mVisitorListBean.getLinkRelation());

    }

    @Override
    protected void lazyFetchData() {

    }
}
