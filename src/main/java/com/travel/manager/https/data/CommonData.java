/*
 * Builds parameters for account, profile, feedback, picture, doctor and CMS requests and sends
 * them through the common API from Network. Each method fills a HashMap. It then either turns the
 * map into a JSON body with getRequestBody, which adds the user's token and id, or hands the map
 * itself to the API. Every call subscribes on the RxJava io scheduler and observes on the Android
 * main thread. The network work therefore runs off the main thread, while the observer gets its
 * results and errors on the main thread. Each method returns at once, and results arrive only
 * through the observer.
 */
package com.travel.manager.https.data;

import com.travel.manager.App;
import com.travel.manager.GlobalData;
import com.travel.manager.Utils.CommonUtils;
import com.travel.manager.Utils.ImageUtils;
import com.travel.manager.entity.CmsEntity;
import com.travel.manager.entity.DoctorBean;
import com.travel.manager.entity.LoginBean;
import com.travel.manager.entity.PictureBean;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.https.Network;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

public class CommonData extends BaseData {

    /**
     * getRequestBody also tries to add userToken and userId. If the login bean cannot be read,
     * that failure is caught there and the login goes out without them. devicePx carries the
     * pushid argument, and deviceBrand is filled from Build.MODEL.
     */
    public static void login(String mobil, String password, String pushid, Observer<ResultBean<LoginBean>> observer) {
        Map<String, Object> map = new HashMap();
        map.put("userPhoneNum", mobil);
        map.put("userPwd", password);
        map.put("deviceSystemName", "Android");
        map.put("deviceSystemVersion", android.os.Build.VERSION.RELEASE);
        map.put("deviceBrand", android.os.Build.MODEL);
        map.put("devicePx", pushid);
        map.put("deviceImei", CommonUtils.getImei(App.getInstance(), "1"));
        map.put("appVersion", CommonUtils.GetVersion(App.getInstance()));
        Network.getInstance().getCommonApi().login(getRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Passes the map itself rather than a JSON body. The token and id sent are exactly the
     * arguments given, not the values held in GlobalData.
     */
    public static void getUserInfo(String userToken,String userId, Observer<ResultBean<LoginBean>> observer) {
        Map<String, Object> map = new HashMap();
        map.put("userToken", userToken);
        map.put("userId", userId);
        Network.getInstance().getCommonApi().getUserInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void register(String mobil, String password, String code, Observer<ResultBean> observer) {
        Map<String, Object> map = new HashMap();
        map.put("userPhoneNum", mobil);
        map.put("userPwd", password);
        map.put("icodeNumber", code);
        Network.getInstance().getCommonApi().register(getRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Java evaluates arguments left to right, so getRequestBody(map) runs first and adds userToken
     * and userId to map. The plain map passed second then holds userPhoneNum plus those two keys,
     * the same content as the body.
     */
    public static void getCode(String mobil, Observer<ResultBean> observer) {
        Map<String, Object> map = new HashMap();
        map.put("userPhoneNum", mobil);
        Network.getInstance().getCommonApi().getCodeNumber(getRequestBody(map), map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The new password is written under both userPwd and userPwd1, so the second field always
     * equals the first.
     */
    public static void resetPassword(String mobil, String password, String code, Observer<ResultBean> observer) {
        Map<String, Object> map = new HashMap();
        map.put("userPhoneNum", mobil);
        map.put("icodeNumber", code);
        map.put("userPwd", password);
        map.put("userPwd1", password);
        Network.getInstance().getCommonApi().resetPassword(getRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The user id is read outside any try. If the login bean cannot be read, the exception reaches
     * the caller and no request is made.
     */
    public static void updatePassword(String oldPassword, String newPassword, Observer<ResultBean> observer) {
        Map<String, Object> map = new HashMap();
        map.put("userId", GlobalData.getLoginBean().getUserId());
        map.put("oldPwd", oldPassword);
        map.put("newPwd", newPassword);
        Network.getInstance().getCommonApi().updatePassword(getRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The three puts share one try. If reading the user id throws, appVersion and opinionContent
     * are never added, yet the request is still sent with whatever keys exist.
     */
    public static void saveFeedback(String content, Observer<ResultBean> observer) {
        Map<String, Object> map = new HashMap();
        try {
            map.put("userId", GlobalData.getLoginBean().getUserId());
            map.put("appVersion", CommonUtils.GetVersion(App.getInstance()));
            map.put("opinionContent", content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getCommonApi().saveFeedback(getRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The caller builds the map. getRequestBody adds userToken and userId to it before
     * serialising, so the caller's map is changed.
     */
    public static void updateUserInfo(Map<String, Object> map, Observer<ResultBean> observer) {
        Network.getInstance().getCommonApi().updateUserInfo(getRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * Wraps the single path in a one-element array because imagesToMultipartBody takes an array.
     * The image is sent as a part named "file" next to the token and id map. Those reads sit
     * outside a try, so their failure propagates to the caller.
     */
    public static void uplodaImage(String imgUrl,
                                   Observer<ResultBean> observer) {
        String[] images = {imgUrl};
        Map<String, Object> map = new HashMap<>();
        map.put("userToken", GlobalData.getLoginBean().getUserToken());
        map.put("userId", GlobalData.getLoginBean().getUserId());
        // 创建 RequestBody，用于封装构建RequestBody
        MultipartBody multipartBody = ImageUtils.imagesToMultipartBody("file", images);
        Network.getInstance().getCommonApi().updateUserImage(map, multipartBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The map itself is passed, not a JSON body. Because bannerType follows the login reads in the
     * same try, a failed read skips it too.
     */
    public static void getPictureList(String type,Observer<ResultBean<PictureBean>> observer) {
        Map<String, Object> map = new HashMap();
        try {
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
            map.put("userId", GlobalData.getLoginBean().getUserId());
            map.put("bannerType", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getCommonApi().getPictureList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Sends only the user's token and id. If the login read fails, the map may go out empty.
     */
    public static void getDoctorList(Observer<ResultBean<DoctorBean>> observer) {
        Map<String, Object> map = new HashMap();
        try {
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
            map.put("userId", GlobalData.getLoginBean().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getCommonApi().getDoctorList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * cmsType is put as an Integer, not a String. Like the other keys in this try, it is skipped
     * when a login read throws first.
     */
    public static void getCmsList(int type,Observer<ResultBean<CmsEntity>> observer) {
        Map<String, Object> map = new HashMap();
        try {
            map.put("userToken", GlobalData.getLoginBean().getUserToken());
            map.put("userId", GlobalData.getLoginBean().getUserId());
            map.put("cmsType", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Network.getInstance().getCommonApi().getCmsList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


}
