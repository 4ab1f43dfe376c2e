/*
 * Null counts as empty for both a collection and a map, so callers can skip their own null check.
 */
package com.jalnoren.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness of collections and maps.
 */
public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
