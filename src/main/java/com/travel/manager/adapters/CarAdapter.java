/*
 * Maps a car record onto the three texts of the shared trip-person row: the car number as name,
 * the driver's name as info and the driver's phone as phone.
 */
package com.travel.manager.adapters;

import android.content.Context;

import com.travel.manager.entity.TravelTripBean;

import java.util.List;

/**
 * 旅游车辆：车牌、司机、司机电话
 */
public class CarAdapter extends TripPersonAdapter<TravelTripBean.CarListBean> {

    public CarAdapter(Context context, List<TravelTripBean.CarListBean> entityList) {
        super(context, entityList);
    }

    @Override
    protected String getName(TravelTripBean.CarListBean bean) {
        return bean.getCarNumber();
    }

    @Override
    protected String getInfo(TravelTripBean.CarListBean bean) {
        return bean.getDriverName();
    }

    @Override
    protected String getPhone(TravelTripBean.CarListBean bean) {
        return bean.getDriverPhone();
    }
}
