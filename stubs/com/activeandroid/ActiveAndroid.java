package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the ActiveAndroid ORM's entry point: opens the SQLite database "whatsapp-blue.db"
 * through Android's SQLiteOpenHelper. Tables are made from the model annotations when first
 * needed (see Cache).
 */
public final class ActiveAndroid {
    static final String DATABASE_NAME = "whatsapp-blue.db";

    private static SQLiteOpenHelper helper;

    private ActiveAndroid() {
    }

    /** Opens the database, closing any one opened before. */
    public static synchronized void initialize(Context context) {
        dispose();
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Closes the database; initialize opens it again. */
    public static synchronized void dispose() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
        Cache.clear();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }
}
