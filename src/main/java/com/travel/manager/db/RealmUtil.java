/*
 * Supplies the Realm migration that upgrades the stored schema one version at a time. Each step
 * increments oldVersion when it finishes, so a single migrate call runs every step from the stored
 * version upward.
 */
package com.travel.manager.db;

import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class RealmUtil {
    /**
     * 数据库版本
     */
    public static int VERSION_0 = 0;
    public static RealmMigration migration = new RealmMigration() {
        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            RealmSchema schema = realm.getSchema();
            // Version 0 needs no schema change; it only advances to 1 so the next block runs in
            // the same call.
            if(oldVersion == 0) {
                oldVersion++;
            }
            if (oldVersion== 1) {
                // The contains check skips creation when the DBErrorRecord class already exists,
                // so running this step on a schema that has it does not fail.
                if(!schema.contains("DBErrorRecord") ) {
                    schema.create("DBErrorRecord")
                            .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                            .addField("software_version",String.class)
                            .addField("mobile_brand", String.class)
                            .addField("mobile_version", String.class)
                            .addField("occur_time", String.class)
                            .addField("error_log", String.class)
                            .addField("is_send", String.class)
                    // 属性要根据代码的变动而变动
                    ;

                    Log.w("", "migrate: update");
                }

                // Advancing past 1 leaves room for a later "oldVersion == 2" step to follow in the
                // same call.
                oldVersion++;
            }
        }
    };
}
