package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ORM's table information: table names and @Column fields read from the
 * annotations, and each model's table created (CREATE TABLE IF NOT EXISTS) when first used.
 */
public final class Cache {
    private static final Map<Class<?>, List<Field>> columns = new HashMap<Class<?>, List<Field>>();
    private static final Set<Class<?>> created = ConcurrentHashMap.newKeySet();

    private Cache() {
    }

    /** The @Table name, or the class's simple name. */
    public static String getTableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    /** The @Column fields of the model class and its superclasses, made accessible. */
    public static synchronized List<Field> getColumns(Class<?> type) {
        List<Field> fields = columns.get(type);
        if (fields == null) {
            fields = new ArrayList<Field>();
            for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(Column.class)) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            columns.put(type, fields);
        }
        return fields;
    }

    /** The database, with the model's table created if it wasn't yet (no lock held meanwhile). */
    public static SQLiteDatabase openTable(Class<?> type) {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        if (!created.contains(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getTableName(type))
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : getColumns(type)) {
                Column column = field.getAnnotation(Column.class);
                sql.append(", ").append(column.name()).append(isText(field.getType()) ? " TEXT" : " INTEGER");
                if (column.unique()) {
                    sql.append(" UNIQUE");
                }
            }
            db.execSQL(sql.append(")").toString());
            if (!db.inTransaction()) {
                created.add(type); // a table made inside a transaction goes if it rolls back
            }
        }
        return db;
    }

    static void clear() {
        created.clear();
    }

    private static boolean isText(Class<?> type) {
        return !(type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class
                || Model.class.isAssignableFrom(type));
    }
}
