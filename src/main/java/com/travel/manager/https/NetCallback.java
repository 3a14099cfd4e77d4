/*
 * A base RxJava observer that turns each network result or error into one onResponse(isSuccess,
 * data, message) call. onNext reads the response as a ResultBean and treats code "0" as success.
 * onError maps common exception types to short messages and passes null as data.
 */
package com.travel.manager.https;

import android.util.Log;

import com.google.gson.Gson;
import com.travel.manager.entity.ResultBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class NetCallback<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T entity) {
        try {
            // Assumes T is a ResultBean. Any other type throws here and is reported through the
            // catch block as a failure, with the entity still passed on.
            ResultBean baseEntity = (ResultBean) entity;
            // 只是为了打印
            Log.w("Network", "receive: " + new Gson().toJson(entity));
            // A null code also throws here and ends in the catch branch.
            if (baseEntity.getCode().equals("0")) {//返回成功code
                onResponse(true, entity, baseEntity.getMsg());
            } else {
                onResponse(false, entity, baseEntity.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A message containing setLenient(true) is replaced with a generic network message
            // instead of being shown as it is.
            if (e.getMessage()!=null &&e.getMessage().contains("setLenient(true)")){
                onResponse(false,entity,"网络异常 请稍后再试");
            }else {
                onResponse(false, entity, e.getMessage());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.w("Network", "error: " + e.getMessage());
        // Socket timeouts and refused connections share one message, and data is null in every
        // branch.
        if (e instanceof UnknownHostException) {
            onResponse(false, null, "网络异常 请稍后再试!");
        } else if (e instanceof SocketTimeoutException) {
            onResponse(false, null, "服务器无响应");
        } else if (e instanceof ConnectException) {
            onResponse(false, null, "服务器无响应");
        }
        else if (e instanceof TimeoutException) {
            onResponse(false, null, "网络连接超时异常，请检查网络");
        }
        else if (e instanceof EOFException) {
            onResponse(false, null, "数据解析错误");
        }else if (e.getMessage() != null && e.getMessage().contains("BEGIN_OBJECT but was BEGIN_ARRAY")){
            onResponse(false, null, "数据解析错误");
        }else {
            onResponse(false, null, e.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * 单次完成后调用
     *
     * @param isSuccess 是否成功
     * @param data      返回数据
     * @param message   消息
     */

    public abstract void onResponse(boolean isSuccess, T data, String message);

}
