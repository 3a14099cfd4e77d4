/*
 * Wraps one shared Retrofit client for the common endpoints and turns login and register arguments
 * into JSON request bodies. The instance is created on first use and then reused. Each wrapper
 * method builds a JSONObject, serializes it and returns the Observable from CommonApi without
 * subscribing to it. requestFailure is a separate static helper that shows a toast for a failed
 * request.
 */
package com.travel.manager.https;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.travel.manager.Utils.Constants;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.entity.LoginBean;
import com.travel.manager.entity.ResultBean;

import io.reactivex.Observable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRetrofit extends BaseApiRetrofit {

    private CommonApi commonApi;

    /**
     * Checks for a connection failure first, then for either timeout type; any other error shows
     * its own message.
     */
    public static void requestFailure(Throwable throwable, Context context) {
        if (throwable instanceof ConnectException) {
            ToastUtils.showText(context, "网络异常，请检查网络");
        } else if (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) {
            ToastUtils.showText(context, "网络连接超时异常，请检查网络");
        } else {
            ToastUtils.showText(context, throwable.getMessage());
        }
    }

    /**
     * Volatile, so a thread that reads this outside the lock sees a fully built instance.
     */
    private static volatile ApiRetrofit apiRet;

    private ApiRetrofit() {
        // Lenient Gson accepts JSON that strict parsing would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.baseUrl)
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        commonApi = retrofit.create(CommonApi.class);
    }

    public static ApiRetrofit getInstance() {
        if (apiRet == null) {
            synchronized (ApiRetrofit.class) {
                // The second check inside the lock stops two racing threads from both creating an
                // instance.
                if (apiRet == null) {
                    apiRet = new ApiRetrofit();
                }
            }
        }
        return apiRet;
    }

    public Observable<ResultBean<LoginBean>> login(String userPhoneNum, String userPwd){
        // For example, inputs a and b give the body {"userPhoneNum":"a","userPwd":"b"}.
        JSONObject result = new JSONObject();
        try {
            result.put("userPhoneNum",userPhoneNum);
            result.put("userPwd",userPwd);
        }catch (Exception e){}
       return commonApi.login(getRequestBody(result));
    }

    public Observable<ResultBean>  register(String userPhoneNum,String userPwd,String code){
        JSONObject result = new JSONObject();
        try {
            result.put("userPhoneNum",userPhoneNum);
            result.put("userPwd",userPwd);
            // The verification code is sent under the key icodeNumber.
            result.put("icodeNumber",code);
        }catch (Exception e){}
        return commonApi.register(getRequestBody(result));
    }

    private RequestBody getRequestBody(JSONObject result){
        return RequestBody.create(MediaType.parse("application/json"), result.toString());
    }


}
