package com.c.a.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the in-app billing client that answers unpaid: ready once the constructor has
 * returned, no product owned, no price known, and a purchase fails with error 3 (billing
 * unavailable). Only a test's own call to setOwnedForTest makes a product owned.
 */
public class c_2 {
    private static final Set<String> ownedForTest = ConcurrentHashMap.newKeySet();

    private final d handler;
    private boolean released;

    public c_2(Activity activity, String licenseKey, d handler) {
        this.handler = handler;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    c_2.this.handler.b();
                }
            }
        });
    }

    /** For tests only: marks the product owned (true) or not owned (false). */
    public static void setOwnedForTest(String productId, boolean owned) {
        if (owned) {
            ownedForTest.add(productId);
        } else {
            ownedForTest.remove(productId);
        }
    }

    /** Buys the product. */
    public void c(String productId, String type) {
        h details = a(productId);
        if (details != null) {
            handler.a(productId, details);
        } else {
            handler.a(3, null);
        }
    }

    /** Handles an activity result; this client starts no activity, so none is its own. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Loads the owned products. */
    public void e() {
        handler.c();
    }

    /** Product details: none known. */
    public g d(String productId, String type) {
        return null;
    }

    /** Purchase details of an owned product, else null. */
    public h a(String productId) {
        if (!ownedForTest.contains(productId)) {
            return null;
        }
        h details = new h();
        details.e = productId;
        return details;
    }

    /** Releases the client. */
    public void d() {
        released = true;
    }
}
