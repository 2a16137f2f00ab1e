package com.e.a.a;

/**
 * Stand-in for the synchronous HTTP client: the handler is called before a(String, f) returns.
 */
public class j extends a_2 {
}
