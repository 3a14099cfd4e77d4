/*
 * Gives TripPersonAdapter's shared row a visitor's name, disease and phone, in the order name,
 * info, phone.
 */
package com.travel.manager.adapters;

import android.content.Context;

import com.travel.manager.entity.TravelTripBean;

import java.util.List;

/**
 * 旅游团队的游客：姓名、病史、电话
 */
public class TeamAdapter extends TripPersonAdapter<TravelTripBean.VisitorListBean> {

    public TeamAdapter(Context context, List<TravelTripBean.VisitorListBean> entityList) {
        super(context, entityList);
    }

    @Override
    protected String getName(TravelTripBean.VisitorListBean bean) {
        return bean.getVisitorName();
    }

    @Override
    protected String getInfo(TravelTripBean.VisitorListBean bean) {
        // The disease text fills the row's info column.
        return bean.getVisitorDisease();
    }

    @Override
    protected String getPhone(TravelTripBean.VisitorListBean bean) {
        return bean.getVisitorPhone();
    }
}
