// Stand-in for Realm's io.realm.internal.RealmObjectProxy: the interface of the managed proxy subclasses.
// This stand-in makes no proxies; objects stay plain and are copied by reflection.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
