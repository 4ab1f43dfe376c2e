/*
 * Serves as the in-memory layer of PersistentCookieJar; every method locks on the cache, and
 * iteration runs over a copy.
 */
package com.ralbetec.jalnoren.network.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * The cookies in memory, one per name, domain and path; a newer cookie replaces the older one.
 */
public class SetCookieCache implements Iterable<Cookie> {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    static String keyOf(Cookie cookie) {
        // For domain d, path /a and name sid, the key is "d/a|sid"; neither the scheme nor the
        // secure flag is part of it.
        return cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            // Replacing an existing key keeps its original position in the LinkedHashMap, so
            // iteration order follows each cookie's first arrival.
            cookies.put(keyOf(cookie), cookie);
        }
    }

    public synchronized void clear() {
        cookies.clear();
    }

    @Override
    public synchronized Iterator<Cookie> iterator() {
        // Copying under the lock lets callers iterate without holding it, and the cache may change
        // meanwhile without a ConcurrentModificationException.
        List<Cookie> copy = new ArrayList<>(cookies.values());
        return copy.iterator();
    }

    synchronized void remove(Cookie cookie) {
        cookies.remove(keyOf(cookie));
    }
}
