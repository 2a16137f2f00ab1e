package com.activeandroid.query;

import com.activeandroid.Model;

/** Stand-in for the ORM's select query: new Select().from(type) … execute(). */
public final class Select {
    public From from(Class<? extends Model> type) {
        return new From(type, false);
    }
}
