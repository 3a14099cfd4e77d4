package com.travel.manager.https;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The OkHttp client under ApiRetrofit: 30-second timeouts, and the request URL logged under the
 * same "Network" tag as Network's client.
 */
public class BaseApiRetrofit {

    private OkHttpClient client;

    public OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        Log.w("Network", "send: " + request.url());
                        return chain.proceed(request);
                    })
                    .build();
        }
        return client;
    }
}
