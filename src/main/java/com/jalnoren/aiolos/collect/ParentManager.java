package com.jalnoren.aiolos.collect;

import org.json.JSONArray;

/**
 * Cache of the parent-area dimension ("parent") of the event payload. Nothing in the program records entries for it, so
 * readCache has none and the payload leaves "parent" out.
 */
public class ParentManager {
    private static final ParentManager instance = new ParentManager();
    private final JSONArray cache = new JSONArray();

    public static ParentManager getInstance() {
        return instance;
    }

    /** The cached entries, or null when there are none. */
    public JSONArray readCache() {
        return cache.length() == 0 ? null : cache;
    }
}
