/*
 * Lets OkHttp store and send cookies through a SetCookieCache in memory, backed by a
 * SharedPrefsCookiePersistor. The constructor fills the cache from the preferences, and each
 * response writes to both layers. Each request reads the cache and purges expired cookies from
 * both layers. The public methods lock on the jar, so the two layers change together.
 */
package com.ralbetec.jalnoren.network.persistentcookiejar;

import android.content.Context;

import com.ralbetec.jalnoren.network.persistentcookiejar.cache.SetCookieCache;
import com.ralbetec.jalnoren.network.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar that keeps cookies in memory and the persistent ones (with an expiry) in the
 * preferences, so they survive a restart; expired cookies are dropped when requests are built.
 */
public class PersistentCookieJar implements CookieJar {
    private final SetCookieCache cache;
    private final SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(Context context, SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        // Cookies saved in an earlier run are therefore sent from the first request on.
        this.cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        // Session cookies fail persistent() and stay only in memory, so they are lost when the
        // process ends.
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistent.add(cookie);
            }
        }
        persistor.saveAll(persistent);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            // expiresAt is in milliseconds, like now; a cookie whose expiry has passed is dropped
            // even if it would match the address.
            if (cookie.expiresAt() < now) {
                expired.add(cookie);
            } else if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        // Removal waits until the loop has finished, and the preferences drop all the expired
        // cookies in one batch.
        if (!expired.isEmpty()) {
            for (Cookie cookie : expired) {
                removeFromCache(cookie);
            }
            persistor.removeAll(expired);
        }
        return valid;
    }

    private void removeFromCache(Cookie cookie) {
        List<Cookie> keep = new ArrayList<>();
        for (Cookie c : cache) {
            if (c != cookie) keep.add(c);
        }
        cache.clear();
        cache.addAll(keep);
    }

    public synchronized void clear() {
        cache.clear();
        persistor.clear();
    }
}
