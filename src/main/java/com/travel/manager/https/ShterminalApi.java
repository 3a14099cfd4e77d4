/*
 * Declares the device endpoints as a Retrofit interface: device list and details, fences, binding,
 * location track, phone numbers, reminders, alarms and health records. Reads take their filters
 * through @QueryMap. Writes send a @Body, and the delete and unbind calls also add query
 * parameters. Each method returns an Observable that sends nothing until it is subscribed.
 */
package com.travel.manager.https;

import com.travel.manager.entity.AlarmBean;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.entity.ShterminalBean;
import com.travel.manager.entity.ShterminalHeathBean;
import com.travel.manager.entity.ShterminalMindBean;
import com.travel.manager.entity.ShterminalPhoneBean;
import com.travel.manager.entity.ShterminalTrackBean;
import com.travel.manager.entity.ShterminalfenceBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ShterminalApi {

    /**
     * 获取设备列表
     * @param map
     * @return
     */
    @GET("app/shterminal/list")
    Observable<ResultBean<ShterminalBean>> getShterminalList(@QueryMap Map<String, Object> map);

    /**
     * 获取设备详情
     * @param map
     * @return
     */
    @GET("app/shterminal/info")
    Observable<ResultBean<ShterminalBean>> getShterminalInfo(@QueryMap Map<String, Object> map);

    /**
     * 获取设备围栏列表
     * @param map
     * @return
     */
    @GET("app/shterminalfence/list")
    Observable<ResultBean<ShterminalfenceBean>> getShterminalfenceList(@QueryMap Map<String, Object> map);

    /**
     * 更新设备信息
     * @param body
     * @return
     */
    @POST("app/shterminal/update")
    Observable<ResultBean> updateShterminalDevice(@Body RequestBody body);

    /**
     * 保存围栏信息
     * @param body
     * @return
     */
    @POST("app/shterminalfence/save")
    Observable<ResultBean> saveShterminalfence(@Body RequestBody body);

    /**
     * Deleting a fence sends a body and query parameters in the same request.
     */
    @POST("app/shterminalfence/delete")
    Observable<ResultBean> deleteShterminalfence(@Body RequestBody body,@QueryMap Map<String, Object> map);
    /**
     * 绑定设备
     * @param map
     * @return
     */
    @GET("app/shterminal/bondedDevices")
    Observable<ResultBean> bondShterminalDevice(@QueryMap Map<String, Object> map);

    /**
     * Unbinding a device is a POST carrying both a body and query parameters, while binding is a
     * GET with query parameters only.
     */
    @POST("app/shterminal/cancleBondedDevices")
    Observable<ResultBean> cancleBondedDevices(@Body RequestBody body,@QueryMap Map<String, Object> map);
    /**
     * 获取定位轨迹
     * @param map
     * @return
     */
    @GET("app/shterminaltrack/list")
    Observable<ResultBean<ShterminalTrackBean>> getShterminalTrackList(@QueryMap Map<String, Object> map);

    /**
     * The phone-number entries have a query-map list plus save, update and delete calls, each
     * replying with a ShterminalPhoneBean result.
     */
    @GET("app/shterminalphone/list")
    Observable<ResultBean<ShterminalPhoneBean>> getShterminalPhoneList(@QueryMap Map<String, Object> map);

    @POST("app/shterminalphone/save")
    Observable<ResultBean<ShterminalPhoneBean>> saveShterminalPhone(@Body RequestBody body);

    @POST("app/shterminalphone/update")
    Observable<ResultBean<ShterminalPhoneBean>> updateShterminalPhone(@Body RequestBody body);

    /**
     * Like the other delete calls, this needs both a body and query parameters.
     */
    @POST("app/shterminalphone/delete")
    Observable<ResultBean<ShterminalPhoneBean>> deleteShterminalPhone(@Body RequestBody body,@QueryMap Map<String, Object> map);


    /**
     * The reminder endpoints mirror the phone-number ones: list by query, save and update by body,
     * and delete by body plus query.
     */
    @GET("app/shterminalremind/list")
    Observable<ResultBean<ShterminalMindBean>> getShterminalMindList(@QueryMap Map<String, Object> map);

    @POST("app/shterminalremind/save")
    Observable<ResultBean<ShterminalMindBean>> saveShterminalMind(@Body RequestBody body);

    @POST("app/shterminalremind/update")
    Observable<ResultBean<ShterminalMindBean>> updateShterminalMind(@Body RequestBody body);

    @POST("app/shterminalremind/delete")
    Observable<ResultBean<ShterminalMindBean>> deleteShterminalMind(@Body RequestBody body,@QueryMap Map<String, Object> map);

    /**
     * The alarm list and the single-alarm details both come back as AlarmBean results.
     */
    @GET("app/shterminalalarm/list")
    Observable<ResultBean<AlarmBean>> getShterminalAlarmList(@QueryMap Map<String, Object> map);

    /**
     * Takes its alarm selection through the query map, like the list call.
     */
    @GET("app/shterminalalarm/info")
    Observable<ResultBean<AlarmBean>> getShterminalAlarmDetail(@QueryMap Map<String, Object> map);
    /**
     * 健康报告
     * @param map
     * @return
     */
    @GET("app/shterminal/healthRecord")
    Observable<ResultBean<ShterminalHeathBean>> getShterminalHeathRecord(@QueryMap Map<String, Object> map);
}
