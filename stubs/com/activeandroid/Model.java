/*
 * Stores each model as one table row: save writes the @Column fields, Model fields as their ids
 * and booleans as 1 or 0; read rebuilds a model, loading each Model field with a further select.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.query.Select;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Stand-in for the ORM's model base: a row of the model's table, id in column "Id", one column
 * per @Column field. A field whose type is a Model holds that row's id and is loaded back on read.
 */
public abstract class Model {
    private Long id;

    public final Long getId() {
        return id;
    }

    /** Inserts the row, or updates it when it has an id. */
    public final void save() {
        SQLiteDatabase db = Cache.openTable(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : Cache.getColumns(getClass())) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(this);
                if (value instanceof Model) {
                    value = ((Model) value).getId();
                } else if (value instanceof Boolean) {
                    value = ((Boolean) value) ? 1L : 0L;
                }
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = Cache.getTableName(getClass());
        if (id == null) {
            long row = db.insert(table, null, values);
            // A failed insert gives -1 and leaves the id null, so the next save tries to insert
            // again.
            if (row != -1) {
                id = row;
            }
        } else {
            db.update(table, values, "Id = ?", new String[]{id.toString()});
        }
    }

    /** Makes a model from the cursor's current row (used by the query classes). */
    public static <T extends Model> T read(Class<T> type, Cursor cursor) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            ((Model) model).id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
            for (Field field : Cache.getColumns(type)) {
                int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> fieldType = field.getType();
                if (fieldType == long.class || fieldType == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (fieldType == int.class || fieldType == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                    field.set(model, cursor.getInt(index) != 0);
                } else if (Model.class.isAssignableFrom(fieldType)) {
                    field.set(model, new Select().from(fieldType.asSubclass(Model.class))
                            .where("Id = ?", cursor.getLong(index)).executeSingle());
                } else {
                    field.set(model, cursor.getString(index));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
