/*
 * Builds parameters for the terminal requests and sends them through the terminal API from
 * Network. These cover fences, reminders, phone entries, location tracks, health records, alarms,
 * and binding, unbinding or updating a terminal. Several reads also put the terminal id from the
 * terminal bean held in GlobalData, so a terminal must be stored there before those calls. The
 * delete and unbind calls pass both a JSON body from getRequestBody and the same map; by then the
 * map also holds userToken and userId. Each call runs on the io scheduler and delivers to the
 * observer on the Android main thread, returning immediately.
 */
package com.travel.manager.https.data;

import com.travel.manager.GlobalData;
import com.travel.manager.Utils.DateUtils;
import com.travel.manager.entity.AlarmBean;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.entity.ShterminalBean;
import com.travel.manager.entity.ShterminalHeathBean;
import com.travel.manager.entity.ShterminalMindBean;
import com.travel.manager.entity.ShterminalPhoneBean;
import com.travel.manager.entity.ShterminalTrackBean;
import com.travel.manager.entity.ShterminalfenceBean;
import com.travel.manager.https.Network;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ShterminalData extends BaseData {

    /**
     * terminalId is put before order. If reading the terminal bean throws, order is never added,
     * and the request carries only the token and id.
     */
    public static void getShterminalfenceList(Observer<ResultBean<ShterminalfenceBean>> observer) {
        Map<String, Object> map = new HashMap();
        try {
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
            map.put("userId", GlobalData.getLoginBean().getUserId());
            map.put("terminalId", GlobalData.getShterminalBean().getTerminalId());
            map.put("order", "desc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getShterminalApi().getShterminalfenceList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Unlike the fence list, this reads no terminal bean. It sends only the user's token and id
     * plus order "desc".
     */
    public static void getShterminalList(Observer<ResultBean<ShterminalBean>> observer) {
        Map<String, Object> map = new HashMap();
        try {
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
            map.put("userId", GlobalData.getLoginBean().getUserId());
            map.put("order", "desc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getShterminalApi().getShterminalList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The terminal id comes from the argument rather than GlobalData, so no stored terminal bean
     * is read here.
     */
    public static void getShterminalInfo(String terminalId, Observer<ResultBean<ShterminalBean>> observer) {
        Map<String, Object> map = new HashMap();
        try {
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
            map.put("terminalId", terminalId);
            map.put("userId", GlobalData.getLoginBean().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getShterminalApi().getShterminalInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void getShterminalTrackList(String beginDate,
                                              Observer<ResultBean<ShterminalTrackBean>> observer) {
        Map<String, Object> map = new HashMap();
        try {
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
            map.put("userId", GlobalData.getLoginBean().getUserId());
            // The terminal id again comes from GlobalData. If that read throws, neither time bound
            // is added.
            map.put("terminalId", GlobalData.getShterminalBean().getTerminalId());
            // beginDate is treated as a date only: "D" becomes "D 00:00:00" through "D 23:59:59".
            map.put("terminalLocationBeginTime", beginDate + " 00:00:00");
            map.put("terminalLocationEndTime", beginDate + " 23:59:59");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getShterminalApi().getShterminalTrackList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The caller's map is sent as JSON, with userToken and userId added by getRequestBody. Every
     * fence field, including any terminal id, comes only from the caller.
     */
    public static void addShterminalfence(Map<String, Object> map, Observer<ResultBean> observer) {
        Network.getInstance().getShterminalApi().saveShterminalfence(getRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The id goes under the key fenceId. getRequestBody(map) is evaluated before the map argument
     * is passed and adds the two login keys. Both arguments therefore carry fenceId, userToken and
     * userId.
     */
    public static void deleteShterminalfence(String terminalFenceId, Observer<ResultBean> observer) {
        Map<String, Object> map = new HashMap();
        map.put("fenceId", terminalFenceId);
        Network.getInstance().getShterminalApi().deleteShterminalfence(getRequestBody(map),map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * terminalId is read before userId. A failed terminal read leaves userId out of the map, and
     * because the map is passed as is, nothing adds it back.
     */
    public static void getShterminalMindList(Observer<ResultBean<ShterminalMindBean>> observer) {
        Map<String, Object> map = new HashMap();
        try {
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
            map.put("terminalId", GlobalData.getShterminalBean().getTerminalId());
            map.put("userId", GlobalData.getLoginBean().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getShterminalApi().getShterminalMindList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Save and update differ only in the API method called. Both send the caller's map as JSON
     * with the user's token and id added, and both change that map.
     */
    public static void saveShterminalMind(Map<String, Object> map, Observer<ResultBean> observer) {
        Network.getInstance().getShterminalApi().saveShterminalMind(getRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void updateShterminalMind(Map<String, Object> map, Observer<ResultBean> observer) {
        Network.getInstance().getShterminalApi().updateShterminalMind(getRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Follows the same body-and-map pattern as deleteShterminalfence, with the id under remindId.
     */
    public static void deleteShterminalMind(String terminalRemindId, Observer<ResultBean> observer) {
        Map<String, Object> map = new HashMap();
        map.put("remindId", terminalRemindId);
        Network.getInstance().getShterminalApi().deleteShterminalMind(getRequestBody(map),map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Uses the same key order as the reminder list, so a failed terminal read drops userId while
     * userToken stays.
     */
    public static void getShterminalPhoneList(Observer<ResultBean<ShterminalPhoneBean>> observer) {
        Map<String, Object> map = new HashMap();
        try {
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
            map.put("terminalId", GlobalData.getShterminalBean().getTerminalId());
            map.put("userId", GlobalData.getLoginBean().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getShterminalApi().getShterminalPhoneList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Sends the caller's map as JSON, adding userToken and userId to it.
     */
    public static void saveShterminalPhone(Map<String, Object> map, Observer<ResultBean> observer) {
        Network.getInstance().getShterminalApi().saveShterminalPhone(getRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Matches saveShterminalPhone apart from the API method.
     */
    public static void updateShterminalPhone(Map<String, Object> map, Observer<ResultBean> observer) {
        Network.getInstance().getShterminalApi().updateShterminalPhone(getRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Follows the same body-and-map pattern as the other deletes, with the id under phoneId.
     */
    public static void deleteShterminalPhone(String terminalPhoneId, Observer<ResultBean> observer) {
        Map<String, Object> map = new HashMap();
        map.put("phoneId", terminalPhoneId);
        Network.getInstance().getShterminalApi().deleteShterminalPhone(getRequestBody(map),map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * recordDate is put first, so it is sent even if the login or terminal reads throw. The date
     * string passes through unformatted, unlike the Calendar bounds in getAlarmList.
     */
    public static void getShterminalHeathRecord(String date,
                                                Observer<ResultBean<ShterminalHeathBean>> observer) {
        Map<String, Object> map = new HashMap();
        try {
            map.put("recordDate", date);
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
            map.put("terminalId", GlobalData.getShterminalBean().getTerminalId());
            map.put("userId", GlobalData.getLoginBean().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getShterminalApi().getShterminalHeathRecord(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * An alarmType of "0" adds no alarmType key, and any other value is sent as given. A null
     * alarmType throws inside the try, which skips both dates, limit and page. A null Calendar
     * only leaves its own bound out. The page size is fixed at 20: page 3 sends limit 20 and page
     * 3.
     */
    public static void getAlarmList(int page,
                                    String alarmType,
                                    Calendar businessBeginTime,
                                    Calendar businessEndTime,
                                    Observer<ResultBean<AlarmBean>> observer) {
        Map<String, Object> map = new HashMap();
        try {
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
            map.put("userId", GlobalData.getLoginBean().getUserId());
            map.put("terminalId", GlobalData.getShterminalBean().getTerminalId());
            if (!alarmType.equals("0")) {
                map.put("alarmType", alarmType);
            }
            if (businessBeginTime != null) {
                // Both bounds use the pattern yyyy-MM-dd, which has no time fields, and a new
                // formatter is made for each call.
                map.put("terminalBeginTime", DateUtils.getDate(businessBeginTime, new SimpleDateFormat("yyyy-MM-dd")));
            }
            if (businessEndTime != null) {
                map.put("terminalEndTime", DateUtils.getDate(businessEndTime, new SimpleDateFormat("yyyy-MM-dd")));
            }
            map.put("limit", 20);
            map.put("page", page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getShterminalApi().getShterminalAlarmList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Needs no terminal bean, because the alarm is chosen by the alarmId argument.
     */
    public static void getAlarmDetail(String alarmId, Observer<ResultBean<AlarmBean>> observer) {
        Map<String, Object> map = new HashMap();
        try {
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
            map.put("alarmId", alarmId);
            map.put("userId", GlobalData.getLoginBean().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getShterminalApi().getShterminalAlarmDetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * Sends the map itself, not a JSON body. terminalImei is put first, so it is present even if a
     * login read throws.
     */
    public static void bondShterminalDevice(String imei,Observer<ResultBean> observer) {
        Map<String, Object> map = new HashMap();
        try {
            map.put("terminalImei", imei);
            map.put("userId", GlobalData.getLoginBean().getUserId());
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getShterminalApi().bondShterminalDevice(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Body and map both carry terminalId, userId and userToken. getRequestBody writes the two
     * login keys again with the same values.
     */
    public static void cancleBondedDevices(String terminalId,Observer<ResultBean> observer) {
        Map<String, Object> map = new HashMap();
        try {
            map.put("terminalId",terminalId);
            map.put("userId", GlobalData.getLoginBean().getUserId());
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getShterminalApi().cancleBondedDevices(getRequestBody(map),map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Changes the caller's map by adding userId and userToken. getRequestBody then puts the same
     * keys again, which changes nothing when both reads succeed.
     */
    public static void updateShterminalDevice(Map<String, Object> map,Observer<ResultBean> observer) {
        try {
            map.put("userId", GlobalData.getLoginBean().getUserId());
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getShterminalApi().updateShterminalDevice(getRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

}
