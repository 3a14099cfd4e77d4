/*
 * Builds and caches the Retrofit service interfaces used across the app. Each getter creates its
 * service on first use through configRetrofit and keeps it in a static field. Three services use
 * the app base URL; the Tecent service uses a fixed host of its own. Every service gets its own
 * OkHttpClient with 30-second timeouts and an interceptor that refuses to send a request when the
 * device reports no connection.
 */
package com.travel.manager.https;

import android.util.Log;

import com.travel.manager.App;
import com.travel.manager.Utils.Constants;
import com.travel.manager.Utils.NetworkAvailableUtils;
import com.travel.manager.https.exception.NoNetworkException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Network {
    private static Network mNetwork;
    private static CommonApi sCommonApi;
    private static ShterminalApi sShterminalApi;
    private static TravelApi sTravelApi;
    private static TecentApi sTecentApi;

    /**
     * Created on the first call and reused afterwards. The getters below depend only on the static
     * fields, not on any instance state.
     */
    public static Network getInstance() {
        if (mNetwork == null) {
            mNetwork = new Network();
        }
        return mNetwork;
    }

    /**
     * 请求通用api
     * @return
     */
    public CommonApi getCommonApi() {
        if (sCommonApi == null) {
            sCommonApi = configRetrofit(CommonApi.class, Constants.baseUrl);
        }
        return sCommonApi;
    }

    /**
     * 请求设备
     * @return
     */
    public ShterminalApi getShterminalApi() {
        if (sShterminalApi == null) {
            sShterminalApi = configRetrofit(ShterminalApi.class, Constants.baseUrl);
        }
        return sShterminalApi;
    }

    /**
     * 旅游相关
     * @return
     */
    public TravelApi getTravelApi() {
        if (sTravelApi == null) {
            sTravelApi = configRetrofit(TravelApi.class, Constants.baseUrl);
        }
        return sTravelApi;
    }
    /**
     * 腾讯相关
     * @return
     */
    public TecentApi getTecentApi() {
        if (sTecentApi == null) {
            sTecentApi = configRetrofit(TecentApi.class, "https://api.weixin.qq.com");
        }
        return sTecentApi;
    }

    /**
     * Uses Gson's default settings, unlike the lenient Gson in ApiRetrofit.
     */
    private <T> T configRetrofit(Class<T> service, String baseUrl) {
        // A new client is built for each service, so the services share no connection pool or
        // interceptor instance.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(configClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }

    /**
     * okHttpClient配置
     *
     * @return OkHttpClient
     */
    private OkHttpClient configClient() {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);

        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                boolean canConnect = true;
                // Without an App instance the check is skipped and the request goes ahead.
                if (App.getInstance() != null) {
                    canConnect = NetworkAvailableUtils.isNetworkConnected(App.getInstance());
                }
                if (!canConnect) {
                    // Thrown before the request leaves the device, so it reaches the subscriber's
                    // onError.
                    throw new NoNetworkException();
                }
                // Logs the full URL of every request sent, including the query string.
                Log.w("Network", "send: " + chain.request().url().toString());
                return chain.proceed(chain.request());
            }
        };


        okHttpClient.addInterceptor(interceptor);
        return okHttpClient.build();
    }
}
