// Stand-in for Realm's io.realm.DynamicRealm: the schema handed to a RealmMigration.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
