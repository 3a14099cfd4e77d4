/*
 * Declares the shared account, user, picture, content, feedback and doctor endpoints as a Retrofit
 * interface. Paths are relative to the base URL of the Retrofit that creates it. @QueryMap entries
 * become query parameters and @Body objects are sent as the request body. Each call returns a cold
 * Observable, so nothing is sent until it is subscribed.
 */
package com.travel.manager.https;

import com.travel.manager.entity.CmsEntity;
import com.travel.manager.entity.DoctorBean;
import com.travel.manager.entity.LoginBean;
import com.travel.manager.entity.PictureBean;
import com.travel.manager.entity.ResultBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface CommonApi {

    @POST("app/login")
    Observable<ResultBean<LoginBean>> login(@Body RequestBody body);

    @POST("app/register")
    Observable<ResultBean> register(@Body RequestBody body);

    @GET("app/shuser/info")
    Observable<ResultBean<LoginBean>>  getUserInfo(@QueryMap Map<String, Object> map);

    @GET("app/shapppicture/list")
    Observable<ResultBean<PictureBean>>  getPictureList(@QueryMap Map<String, Object> map);

    /**
     * Takes both a JSON body and query parameters in one request.
     */
    @POST("app/getIcodeNumber")
    Observable<ResultBean>  getCodeNumber(@Body RequestBody body,@QueryMap Map<String, Object> map);

    /**
     * Here the query map comes first and the body second, the reverse of getCodeNumber.
     */
    @POST("app/upload/userImg")
    Observable<ResultBean>  updateUserImage(@QueryMap Map<String, Object> map,@Body RequestBody body);

    @GET("app/shcms/list")
    Observable<ResultBean<CmsEntity>>  getCmsList(@QueryMap Map<String, Object> map);

    @POST("app/shappopinion/save")
    Observable<ResultBean>  saveFeedback(@Body RequestBody body);


    @POST("app/resetpassword")
    Observable<ResultBean>  resetPassword(@Body RequestBody body);

    @POST("app/updatepassword")
    Observable<ResultBean> updatePassword(@Body RequestBody body);

    @POST("app/shuser/update")
    Observable<ResultBean> updateUserInfo(@Body RequestBody body);

    @GET("app/shdoctor/list")
    Observable<ResultBean<DoctorBean>>  getDoctorList(@QueryMap Map<String, Object> map);

}
