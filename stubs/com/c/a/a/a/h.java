package com.c.a.a.a;

/**
 * Stand-in for the billing client's purchase details.
 */
public class h {
    /** The purchase's data; set when the product is owned. */
    public String e;
}
