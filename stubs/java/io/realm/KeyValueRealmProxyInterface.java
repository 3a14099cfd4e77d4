// Stand-in for the io.realm.KeyValueRealmProxyInterface that Realm's annotation processor generates
// for the KeyValue model: its field accessors.
package io.realm;

public interface KeyValueRealmProxyInterface {
    String realmGet$key();

    void realmSet$key(String key);

    String realmGet$value();

    void realmSet$value(String value);
}
