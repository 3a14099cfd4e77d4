package com.travel.manager;

import android.app.Application;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.travel.manager.chatdb.ChatDBHelper;
import com.travel.manager.db.RealmUtil;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The application: sets up the Realm key-value store, and holds the chat database and the
 * WeChat open SDK handle.
 */
public class App extends Application {

    /** Name of the Realm file that KeyValueUtils reads and writes. */
    public static final String REALM_NAME = "travel_manager.realm";

    private static App instance;

    private SQLiteOpenHelper dbHelper;
    private IWXAPI wxApi;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name(REALM_NAME)
                .schemaVersion(RealmUtil.VERSION_0)
                .migration(RealmUtil.migration)
                .build();
        Realm.setDefaultConfiguration(config);
    }

    /**
     * 聊天记录数据库（表 chat）
     */
    public synchronized SQLiteOpenHelper getDB() {
        if (dbHelper == null) {
            dbHelper = new ChatDBHelper(this);
        }
        return dbHelper;
    }

    /**
     * 微信开放平台接口，app id 取自字符串资源 wx_app_id
     */
    public synchronized IWXAPI getWxApi() {
        if (wxApi == null) {
            String appId = getString(R.string.wx_app_id);
            wxApi = WXAPIFactory.createWXAPI(this, appId, true);
            wxApi.registerApp(appId);
        }
        return wxApi;
    }
}
