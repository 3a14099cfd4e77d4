// Stand-in for Realm's io.realm.Realm (whose native library cannot load on the JVM): a store of
// model objects keyed by their @PrimaryKey field. Each model class is kept as a JSON file under the
// app's files directory (<realm name>.<class>.json), so rows survive a restart; the schema version
// and the classes added by a migration are kept in <realm name>.schema.json. Objects are copied in
// and out by reflection over their fields (Gson).
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    static final Gson GSON = new Gson();

    private static Context context;
    private static RealmConfiguration defaultConfiguration;
    private static boolean opened;
    /** Rows per class name, each keyed by its primary key; read from the files when first used. */
    private static final Map<String, JsonObject> tables = new HashMap<>();

    private Map<String, JsonObject> transaction;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        Realm.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        setDefaultConfiguration(new RealmConfiguration.Builder().build());
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
        tables.clear();
        opened = false;
    }

    public static synchronized Realm getDefaultInstance() {
        if (context == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm");
        }
        if (!opened) {
            openSchema();
            opened = true;
        }
        // A new instance is made on every call and never tied to a thread; Realm hands out a
        // reference-counted instance per thread and throws when it is used from another thread.
        return new Realm();
    }

    /** Runs the migration when the stored schema version is older than the configured one. */
    private static void openSchema() {
        RealmConfiguration config = defaultConfiguration;
        File file = file("schema");
        JsonObject stored = file.exists() ? read(file) : null;
        // A stored version above the configured one is accepted here; Realm throws
        // IllegalArgumentException when the configured schema version is lower than the stored
        // one.
        if (stored != null && stored.get("version").getAsLong() >= config.schemaVersion) {
            return;
        }
        JsonObject classes = stored != null ? stored.getAsJsonObject("classes") : new JsonObject();
        if (stored != null && config.migration != null) {
            config.migration.migrate(new DynamicRealm(new RealmSchema(classes)),
                    stored.get("version").getAsLong(), config.schemaVersion);
        }
        JsonObject schema = new JsonObject();
        schema.addProperty("version", config.schemaVersion);
        schema.add("classes", classes);
        write(file, schema);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        // A second call replaces the open transaction and drops its uncommitted rows; Realm throws
        // IllegalStateException for nested transactions.
        transaction = new HashMap<>();
    }

    public void insertOrUpdate(RealmObject object) {
        if (transaction == null) {
            throw new IllegalStateException("insertOrUpdate outside a transaction");
        }
        String className = object.getClass().getSimpleName();
        JsonObject rows = transaction.get(className);
        if (rows == null) {
            rows = new JsonObject();
            transaction.put(className, rows);
        }
        rows.add(String.valueOf(primaryKey(object)), GSON.toJsonTree(object));
    }

    public void commitTransaction() {
        synchronized (Realm.class) {
            for (Map.Entry<String, JsonObject> changed : transaction.entrySet()) {
                JsonObject table = table(changed.getKey());
                for (String key : changed.getValue().keySet()) {
                    table.add(key, changed.getValue().get(key));
                }
                write(file(changed.getKey()), table);
            }
        }
        transaction = null;
    }

    /** Closing drops the changes of a transaction that was not committed. */
    public void close() {
        transaction = null;
    }

    static synchronized List<JsonObject> rows(Class<?> clazz) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject table = table(clazz.getSimpleName());
        for (String key : table.keySet()) {
            rows.add(table.getAsJsonObject(key));
        }
        return rows;
    }

    private static JsonObject table(String className) {
        JsonObject table = tables.get(className);
        if (table == null) {
            File file = file(className);
            table = file.exists() ? read(file) : new JsonObject();
            tables.put(className, table);
        }
        return table;
    }

    private static Object primaryKey(Object object) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    try {
                        field.setAccessible(true);
                        return field.get(object);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no primary key");
    }

    private static File file(String part) {
        return new File(context.getFilesDir(), defaultConfiguration.name + "." + part + ".json");
    }

    private static JsonObject read(File file) {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(File file, JsonObject json) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(json, writer);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
