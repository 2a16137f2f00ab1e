package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics hit builders.
 */
public final class HitBuilders {
    private HitBuilders() {
    }

    /** A screen view hit. */
    public static class AppViewBuilder {
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("hitType", "appview");
            return hit;
        }
    }
}
