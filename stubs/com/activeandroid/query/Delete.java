package com.activeandroid.query;

import com.activeandroid.Model;

/** Stand-in for the ORM's delete query: new Delete().from(type) … execute(). */
public final class Delete {
    public From from(Class<? extends Model> type) {
        return new From(type, true);
    }
}
