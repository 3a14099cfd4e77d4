/*
 * Realm-stored pair of strings; key is the primary key, so insertOrUpdate with an existing key
 * overwrites that row instead of adding another.
 */
package com.travel.manager.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class KeyValue extends RealmObject {
    @PrimaryKey
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
