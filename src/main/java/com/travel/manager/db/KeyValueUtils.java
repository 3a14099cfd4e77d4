/*
 * Reads and writes single string settings in the default Realm as KeyValue rows. Each call opens
 * its own Realm instance and closes it in finally, so callers never hold one. A stored empty
 * string reads back as null, just like a key that was never written.
 */
package com.travel.manager.db;

import io.realm.Realm;
import io.realm.RealmResults;

public class KeyValueUtils {
    //常量，相关键值key
    private static final String KEY="key";

    public static final String PUSH_TOKEN = "PUSH_TOKEN";//推送的token
    /*
       登录信息，json写入
     */
    public static final String LOGIN_INFO = "LOGIN_INFO";//登录返回信息
    public static final String SHTERMINAL_BEAN = "SHTERMINAL_BEAN";
    public static final String TERMINAL_ID = "TERMINAL_ID"; //手环的编号


    /**
     * 根据键值名称获取键值value
     * @param key  键值名
     * @return 键值对应的value
     */
    public static String getValue(String key){
        Realm realm = Realm.getDefaultInstance();
        String output=null;

        try {
            // The query matches on the primary key, so there is at most one result and index 0 is
            // the stored row.
            RealmResults<KeyValue> results = realm.where(KeyValue.class).equalTo(KEY, key).findAll();

            if(results.size() > 0){
                output = results.get(0).getValue();
                // Returning null for "" means setValue(key, "") reads back as absent; a stored
                // null makes isEmpty throw, the catch swallows it, and null is still returned.
                if (output.isEmpty()) {
                    output = null;
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            realm.close();
        }

        return output;
    }

    /**
     * 设置键值对
     * @param key 键名
     * @param value 键名对应的value
     */
    public static void setValue(String key, String value){
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            KeyValue keyValue = new KeyValue();
            keyValue.setKey(key);
            keyValue.setValue(value);
            // Relies on the key primary key: writing an existing key replaces its value rather
            // than failing as a duplicate.
            realm.insertOrUpdate(keyValue);
            realm.commitTransaction();
        }finally {
            realm.close();
        }
    }

}
