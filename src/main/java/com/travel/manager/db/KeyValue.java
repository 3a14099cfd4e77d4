package com.travel.manager.db;

import io.realm.KeyValueRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm entity holding one string value per key. Because key is the primary key, insertOrUpdate
 * replaces the row that has the same key instead of adding a second one.
 */
public class KeyValue extends RealmObject implements KeyValueRealmProxyInterface{
    @PrimaryKey
    private String key;
    private String value;

    /**
     * When Realm creates this class as its proxy subclass, the object context is injected here.
     * Instances made with plain new stay unmanaged until inserted.
     */
    public KeyValue(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Accessors go through realmGet$/realmSet$ so a proxy subclass can override them and read or
     * write the database.
     */
    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
