package com.travel.manager;

import com.google.gson.Gson;
import com.travel.manager.Utils.PreferencesUtils;
import com.travel.manager.db.KeyValueUtils;
import com.travel.manager.entity.LoginBean;
import com.travel.manager.entity.ShterminalBean;

/**
 * The logged-in user and the current watch. Both are kept as Gson JSON in the key-value store
 * (KeyValueUtils.LOGIN_INFO and SHTERMINAL_BEAN), so they survive a restart; the current watch's
 * id is also kept under KeyValueUtils.TERMINAL_ID, which the home tab reads to reselect it.
 */
public class GlobalData {

    private static final Gson GSON = new Gson();

    private static LoginBean loginBean;
    private static ShterminalBean shterminalBean;

    private GlobalData() {
    }

    /**
     * 当前登录信息；未登录时为 null
     */
    public static synchronized LoginBean getLoginBean() {
        if (loginBean == null) {
            loginBean = read(KeyValueUtils.LOGIN_INFO, LoginBean.class);
        }
        return loginBean;
    }

    /**
     * 保存登录信息（同时保存 token 与 userId，供启动页刷新用户信息）
     */
    public static synchronized void setLoginBean(LoginBean bean) {
        loginBean = bean;
        KeyValueUtils.setValue(KeyValueUtils.LOGIN_INFO, bean == null ? "" : GSON.toJson(bean));
        PreferencesUtils.putString("KEY_TOKEN", bean == null ? "" : text(bean.getUserToken()));
        PreferencesUtils.putString("KEY_USERID", bean == null ? "" : text(bean.getUserId()));
    }

    /**
     * 清除登录信息（退出登录），当前手表一并清除
     */
    public static synchronized void clearLoginBean() {
        setLoginBean(null);
        setShterminalBean(null);
    }

    /**
     * 当前手表；没有时为 null
     */
    public static synchronized ShterminalBean getShterminalBean() {
        if (shterminalBean == null) {
            shterminalBean = read(KeyValueUtils.SHTERMINAL_BEAN, ShterminalBean.class);
        }
        return shterminalBean;
    }

    /**
     * 设置当前手表，并记下它的编号（TERMINAL_ID）以便下次选中；null 只清除当前手表，编号保留
     */
    public static synchronized void setShterminalBean(ShterminalBean bean) {
        shterminalBean = bean;
        KeyValueUtils.setValue(KeyValueUtils.SHTERMINAL_BEAN, bean == null ? "" : GSON.toJson(bean));
        if (bean != null && bean.getTerminalId() != null) {
            KeyValueUtils.setValue(KeyValueUtils.TERMINAL_ID, bean.getTerminalId());
        }
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    private static <T> T read(String key, Class<T> type) {
        String json = KeyValueUtils.getValue(key);
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
