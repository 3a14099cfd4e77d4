// Stand-in for Realm's io.realm.RealmObjectSchema: one class of a RealmSchema, to which fields are added.
package io.realm;

import com.google.gson.JsonObject;

public class RealmObjectSchema {
    private final JsonObject fields;

    RealmObjectSchema(JsonObject fields) {
        this.fields = fields;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        StringBuilder type = new StringBuilder(fieldType.getSimpleName());
        for (FieldAttribute attribute : attributes) {
            type.append(' ').append(attribute.name());
        }
        fields.addProperty(fieldName, type.toString());
        return this;
    }
}
