package com.jalnoren.aiolos.collect;

import org.json.JSONArray;

/**
 * Cache of the account dimension ("account") of the event payload. Nothing in the program records entries for it, so
 * readCache has none and the payload leaves "account" out.
 */
public class AccountLogic {
    private static final AccountLogic instance = new AccountLogic();
    private final JSONArray cache = new JSONArray();

    public static AccountLogic getInstance() {
        return instance;
    }

    /** The cached entries, or null when there are none. */
    public JSONArray readCache() {
        return cache.length() == 0 ? null : cache;
    }
}
