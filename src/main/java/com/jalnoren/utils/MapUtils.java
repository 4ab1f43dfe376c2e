/*
 * Tells whether a map is null or has no entries.
 */
package com.jalnoren.utils;

import java.util.Map;

public class MapUtils {

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
