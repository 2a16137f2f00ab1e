/*
 * Joins where clauses with AND, each in parentheses, and binds their values as strings (models as
 * ids, booleans as 1 or 0), then builds a SELECT or DELETE on the model's table.
 */
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.Cache;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ORM's query clauses, shared by Select and Delete. Where/and values are bound
 * as parameters.
 */
public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<String>();
    private String orderBy;
    private Integer limit;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From where(String clause, Object... values) {
        where.append(where.length() == 0 ? "(" : " AND (").append(clause).append(")");
        for (Object value : values) {
            if (value instanceof Model) {
                value = ((Model) value).getId();
            } else if (value instanceof Boolean) {
                value = ((Boolean) value) ? 1 : 0;
            }
            args.add(String.valueOf(value));
        }
        return this;
    }

    public From and(String clause, Object... values) {
        return where(clause, values);
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        this.limit = limit;
        return this;
    }

    /** The matching rows; for a delete, removes them and returns an empty list. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        SQLiteDatabase db = Cache.openTable(type);
        String table = Cache.getTableName(type);
        String[] bound = args.toArray(new String[args.size()]);
        List<T> rows = new ArrayList<T>();
        if (delete) {
            // A delete ignores orderBy and limit.
            db.delete(table, where.length() == 0 ? null : where.toString(), bound);
            return rows;
        }
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(table);
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        Cursor cursor = db.rawQuery(sql.toString(), bound);
        try {
            while (cursor.moveToNext()) {
                rows.add((T) Model.read(type, cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** The first matching row, or null. */
    public <T extends Model> T executeSingle() {
        limit(1);
        List<T> rows = execute();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
