/*
 * Fetches the team, car, guide, scenic, stay and product lists and the trip for the stored
 * terminal through the travel API from Network. Unlike the other data classes, it does not extend
 * BaseData and builds no JSON bodies. Every method passes its parameter map straight to the API.
 * Each map holds the logged-in user's token and id read from GlobalData, and the trip request also
 * adds the terminal id from the stored terminal bean. Calls run on the io scheduler and report to
 * the observer on the Android main thread.
 */
package com.travel.manager.https.data;

import com.travel.manager.GlobalData;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.entity.TravelCarBean;
import com.travel.manager.entity.TravelGuideBean;
import com.travel.manager.entity.TravelProductBean;
import com.travel.manager.entity.TravelScenicBean;
import com.travel.manager.entity.TravelStayBean;
import com.travel.manager.entity.TravelTeamBean;
import com.travel.manager.entity.TravelTripBean;
import com.travel.manager.https.Network;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TravelData {

    /**
     * If the login bean cannot be read, the trace is printed and the request is still sent. The
     * map is then empty, or holds only userToken when the id read alone fails.
     */
    public static void getTravelTeamList(Observer<ResultBean<TravelTeamBean>> observer) {
        Map<String, Object> map = new HashMap<>();
        try {
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
            map.put("userId", GlobalData.getLoginBean().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getTravelApi().getTravelTeamList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Sends the same two keys as the team list, with the result typed as TravelCarBean.
     */
    public static void getTravelCatList(Observer<ResultBean<TravelCarBean>> observer) {
        Map<String, Object> map = new HashMap();
        try {
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
            map.put("userId", GlobalData.getLoginBean().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getTravelApi().getTravelCatList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Same token-and-id map, passed to the guide list call.
     */
    public static void getTravelGuideList(Observer<ResultBean<TravelGuideBean>> observer) {
        Map<String, Object> map = new HashMap();
        try {
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
            map.put("userId", GlobalData.getLoginBean().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getTravelApi().getTravelGuideList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Same token-and-id map, passed to the scenic list call.
     */
    public static void getTravelScenicList(Observer<ResultBean<TravelScenicBean>> observer) {
        Map<String, Object> map = new HashMap();
        try {
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
            map.put("userId", GlobalData.getLoginBean().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getTravelApi().getTravelScenicList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Same token-and-id map, passed to the stay list call.
     */
    public static void getTravelStayList(Observer<ResultBean<TravelStayBean>> observer) {
        Map<String, Object> map = new HashMap();
        try {
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
            map.put("userId", GlobalData.getLoginBean().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getTravelApi().getTravelStayList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Same token-and-id map, passed to the product list call.
     */
    public static void getTravelProductList(Observer<ResultBean<TravelProductBean>> observer) {
        Map<String, Object> map = new HashMap();
        try {
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
            map.put("userId", GlobalData.getLoginBean().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getTravelApi().getTravelProductList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * terminalId is put between the token and the id. A failed terminal read therefore leaves
     * userId out while userToken stays in the map.
     */
    public static void getTravelTrip(Observer<ResultBean<TravelTripBean>> observer) {
        Map<String, Object> map = new HashMap();
        try {
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
            map.put("terminalId", GlobalData.getShterminalBean().getTerminalId());
            map.put("userId", GlobalData.getLoginBean().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getTravelApi().getTravelTrip(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
