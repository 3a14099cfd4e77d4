// Stand-in for Realm's io.realm.RealmQuery: equality conditions on the stored fields of one model class.
package io.realm;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final Class<E> clazz;
    private final List<String[]> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(new String[]{fieldName, value});
        return this;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (JsonObject row : Realm.rows(clazz)) {
            boolean match = true;
            for (String[] condition : conditions) {
                // Missing fields read as null, others as text; Realm throws for an unknown or
                // non-string field.
                JsonElement field = row.get(condition[0]);
                String stored = field == null || field.isJsonNull() ? null : field.getAsString();
                match &= Objects.equals(stored, condition[1]);
            }
            if (match) {
                results.add(Realm.GSON.fromJson(row, clazz));
            }
        }
        return results;
    }
}
