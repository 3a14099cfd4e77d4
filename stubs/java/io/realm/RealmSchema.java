// Stand-in for Realm's io.realm.RealmSchema: the class names and fields of a Realm, kept in its
// schema file as JSON ({"ClassName": {"field": "Type ATTRIBUTES"}}).
package io.realm;

import com.google.gson.JsonObject;

public class RealmSchema {
    final JsonObject classes;

    RealmSchema(JsonObject classes) {
        this.classes = classes;
    }

    public boolean contains(String className) {
        return classes.has(className);
    }

    public RealmObjectSchema create(String className) {
        if (contains(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        JsonObject fields = new JsonObject();
        classes.add(className, fields);
        return new RealmObjectSchema(fields);
    }
}
