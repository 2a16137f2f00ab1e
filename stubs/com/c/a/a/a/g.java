package com.c.a.a.a;

/**
 * Stand-in for the billing client's product details.
 */
public class g {
    /** The localised price text. */
    public String g;
}
