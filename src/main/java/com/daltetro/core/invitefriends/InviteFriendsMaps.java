package com.daltetro.core.invitefriends;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * Utility methods for creating Maps.
 *
 */
final class InviteFriendsMaps {

    /**
     * Creates a Map with the first two key-value pairs [key1, value1, key2, value2].
     * @param keyValuePairs a collection of key-value pairs.
     * @return a Map with the provided key-value pairs.
     */
    static Map toMap(String... keyValuePairs) {
        Map result = new HashMap();

        // Reads only indexes 0 to 3: fewer than four arguments throws
        // ArrayIndexOutOfBoundsException, and any later pairs are ignored.
        for (int i = 0; i < 3; i = i + 2) {
            // A null key becomes the string "null"; equal keys keep the second value.
            String key = String.valueOf(keyValuePairs[i]);
            result.put(key, keyValuePairs[i + 1]);
        }
        return result;
    }
}
