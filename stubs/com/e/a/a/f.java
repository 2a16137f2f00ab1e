package com.e.a.a;

import org.json.JSONArray;

/**
 * Stand-in for an HTTP response handler that receives a JSON array.
 */
public abstract class f {
    public abstract void a(JSONArray response);
}
