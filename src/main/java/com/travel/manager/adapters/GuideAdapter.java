/*
 * Gives TripPersonAdapter's shared row a guide's name and phone.
 */
package com.travel.manager.adapters;

import android.content.Context;

import com.travel.manager.entity.TravelTripBean;

import java.util.List;

/**
 * 导游：姓名、电话
 */
public class GuideAdapter extends TripPersonAdapter<TravelTripBean.GuideListBean> {

    public GuideAdapter(Context context, List<TravelTripBean.GuideListBean> entityList) {
        super(context, entityList);
    }

    @Override
    protected String getName(TravelTripBean.GuideListBean bean) {
        return bean.getGuideName();
    }

    @Override
    protected String getInfo(TravelTripBean.GuideListBean bean) {
        // The info column gets null, which TextView.setText shows as empty text.
        return null;
    }

    @Override
    protected String getPhone(TravelTripBean.GuideListBean bean) {
        return bean.getGuidePhone();
    }
}
