package com.ralnelio.bluedoublecheck.util;

import java.util.HashMap;
import java.util.Map;

public final class EventParams {

    private EventParams() {
    }

    /**
     * Builds the parameters of an analytics event from [key1, value1, key2, value2, ...].
     */
    public static Map<String, String> of(String... keyValuePairs) {
        Map<String, String> params = new HashMap<String, String>();
        for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
            params.put(keyValuePairs[i], keyValuePairs[i + 1]);
        }
        return params;
    }
}
