package com.c.a.a.a;

/**
 * Stand-in for the in-app billing client's handler.
 */
public interface d {
    /** An error with its billing code. */
    void a(int errorCode, Throwable error);

    /** A product was purchased. */
    void a(String productId, h details);

    /** The client is ready. */
    void b();

    /** The owned products are loaded. */
    void c();
}
