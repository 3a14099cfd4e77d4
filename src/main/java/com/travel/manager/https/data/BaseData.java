/*
 * Serialises request parameters into JSON request bodies with Gson for the sibling data classes.
 * The map overload first writes the logged-in user's token and id from GlobalData into the map.
 * The object overload sends its argument unchanged.
 */
package com.travel.manager.https.data;

import android.util.Log;

import com.google.gson.Gson;
import com.travel.manager.GlobalData;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseData {

    /**
     * Changes the caller's map: userToken and userId are added or overwritten, so the same map
     * reused afterwards still holds them. If reading the login bean throws, the trace is printed
     * and the body is built anyway. It then lacks both keys, or holds only userToken when just the
     * second read fails.
     */
    public static RequestBody getRequestBody(Map<String, Object> map) {
        try {
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
            map.put("userId", GlobalData.getLoginBean().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // The body carries passwords and tokens, so only its size is logged
        Log.w("Network", "send: " + json.length() + " chars");
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Adds no login fields; the body is whatever Gson makes of the object.
     */
    public static RequestBody getRequestBody(Object obj) {
        Gson gson = new Gson();
        String json = gson.toJson(obj);
        Log.w("Network", "send: " + json.length() + " chars");
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Returns a new empty HashMap on each call.
     */
    public static Map<String, String> getToken() {
        return new HashMap<>();
    }

}
