/*
 * Declares the travel endpoints as a Retrofit interface: cars, guides, products, scenic spots,
 * stays, tour teams and one trip's details. Every method is a GET whose filters come from the
 * query map. Each returns an Observable that sends nothing until it is subscribed.
 */
package com.travel.manager.https;

import com.travel.manager.entity.ResultBean;
import com.travel.manager.entity.TravelCarBean;
import com.travel.manager.entity.TravelGuideBean;
import com.travel.manager.entity.TravelProductBean;
import com.travel.manager.entity.TravelScenicBean;
import com.travel.manager.entity.TravelStayBean;
import com.travel.manager.entity.TravelTeamBean;
import com.travel.manager.entity.TravelTripBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Network creates one instance of this against the app base URL and caches it in a static field.
 */
public interface TravelApi {

    /**
     * 获取车辆列表
     * @param map
     * @return
     */
    @GET("app/shtripcar/list")
    Observable<ResultBean<TravelCarBean>> getTravelCatList(@QueryMap Map<String, Object> map);

    /**
     *获取导游列表
     * @param map
     * @return
     */
    @GET("app/shtripguide/list")
    Observable<ResultBean<TravelGuideBean>> getTravelGuideList(@QueryMap Map<String, Object> map);

    /**
     * 获取旅游产品
     * @param map
     * @return
     */
    @GET("app/shlvproduct/list")
    Observable<ResultBean<TravelProductBean>> getTravelProductList(@QueryMap Map<String, Object> map);

    /**
     * 获取所有景点
     * @param map
     * @return
     */
    @GET("app/shtripscenic/list")
    Observable<ResultBean<TravelScenicBean>> getTravelScenicList(@QueryMap Map<String, Object> map);


    /**
     * 获取住宿列表
     * @param map
     * @return
     */
    @GET("app/shtripstay/list")
    Observable<ResultBean<TravelStayBean>> getTravelStayList(@QueryMap Map<String, Object> map);

    /**
     * 获取旅游团队
     * @param map
     * @return
     */
    @GET("app/shllvvisitor/list")
    Observable<ResultBean<TravelTeamBean>> getTravelTeamList(@QueryMap Map<String, Object> map);






    /**
     * 获取某次旅游详情
     * @param map
     * @return
     */
    @GET("app/shlvtrip/info")
    Observable<ResultBean<TravelTripBean>> getTravelTrip(@QueryMap Map<String, Object> map);
}
