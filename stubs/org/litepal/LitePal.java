// Stand-in for LitePal (not served): one SQLite table a model class, its columns the class's own fields, id the row id.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LitePal {
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> tables = new HashSet<>();

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
        database = null;
        tables.clear();
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> found = query(modelClass, null, "1");
        return found.isEmpty() ? null : found.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> found = query(modelClass, "id = ?", null, String.valueOf(id));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Inserts the model when its id is 0 and sets the id, else updates its row. */
    public static boolean saveOrUpdate(Object model) {
        try {
            SQLiteDatabase db = table(model.getClass());
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : columns(model.getClass())) {
                if (field.getName().equals("id")) {
                    idField = field;
                } else {
                    Object value = field.get(model);
                    // Every field is stored as text through toString(), and query() restores only
                    // long, int and String fields; LitePal maps each supported type, such as
                    // boolean or double, to a column of its own type.
                    values.put(field.getName(), value == null ? null : value.toString());
                }
            }
            long id = idField.getLong(model);
            String table = model.getClass().getSimpleName();
            if (id > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
                return true;
            }
            id = db.insert(table, null, values);
            idField.setLong(model, id);
            return id != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> List<T> query(Class<T> modelClass, String selection, String limit, String... args) {
        List<T> result = new ArrayList<>();
        try (Cursor cursor = table(modelClass).query(modelClass.getSimpleName(), null, selection, args, null, null, "id", limit)) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == long.class) {
                        field.setLong(model, cursor.getLong(index));
                    } else if (type == int.class) {
                        field.setInt(model, cursor.getInt(index));
                    } else {
                        field.set(model, cursor.getString(index));
                    }
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static synchronized SQLiteDatabase table(Class<?> modelClass) {
        if (database == null) {
            // Always the file litepal.db, where LitePal takes the database name from litepal.xml.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        if (tables.add(modelClass)) {
            // Tables take the class's simple name as written, where LitePal lowercases table names
            // by default.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName()
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                if (!field.getName().equals("id")) {
                    sql.append(", ").append(field.getName())
                            .append(field.getType() == int.class || field.getType() == long.class ? " INTEGER" : " TEXT");
                }
            }
            database.execSQL(sql.append(")").toString());
        }
        return database;
    }
}
