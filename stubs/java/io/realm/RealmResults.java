// Stand-in for Realm's io.realm.RealmResults: the rows a RealmQuery found, as unmanaged copies.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {
}
