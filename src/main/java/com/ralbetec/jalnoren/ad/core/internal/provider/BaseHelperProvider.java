/*
 * Caches one helper per ad parameter's unique key and holds each one only through a weak
 * reference, so a helper that nothing else holds can be collected. getInstance returns the cached
 * helper or builds a new one by reflection through a constructor that takes a Context, then stores
 * it. get only looks a helper up. remove and clear drop entries and call destroy on any helper
 * that is still alive.
 */
package com.ralbetec.jalnoren.ad.core.internal.provider;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BaseHelperProvider {
    /**
     * Keyed by AdParam.Base.getUniqueKey(). Because the values are weak, an entry may point at a
     * collected helper, and such an entry is treated as absent.
     */
    private final Map<String, WeakReference<BaseHelper>> map = new ConcurrentHashMap<>();

    /**
     * clazz must declare a constructor that takes exactly one Context. Any reflection failure,
     * such as a missing constructor, an inaccessible one or one that throws, is printed and
     * returns null.
     */
    private <T extends BaseHelper> T create(Context context, Class<T> clazz) {
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor(Context.class);
            return constructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Destroys each helper that has not been collected, then empties the map. Entries whose helper
     * was already collected are simply dropped.
     */
    public void clear() {
        for (WeakReference<BaseHelper> ref : map.values()) {
            if (ref != null) {
                BaseHelper holder = ref.get();
                if (holder != null) {
                    holder.destroy();
                }
            }
        }
        map.clear();
    }

    /**
     * Only looks up and never creates. A cleared reference is removed from the map on the way out,
     * so the next lookup skips it.
     */
    public BaseHelper get(AdParam.Base adParam) {
        String uniqueKey = adParam.getUniqueKey();
        if (map.containsKey(uniqueKey)) {
            WeakReference<BaseHelper> ref = map.get(uniqueKey);
            if (ref != null) {
                BaseHelper holder = ref.get();
                if (holder != null) {
                    return holder;
                } else {
                    map.remove(uniqueKey);
                }
            }
        }
        return null;
    }

    public <T extends BaseHelper> T getInstance(Context context, Class<T> clazz, AdParam.Base adParam) {
        String uniqueKey = adParam.getUniqueKey();
        // Runs on every request, whether or not the helper is already cached.
        adParam.enableUseDemoId();
        if (map.containsKey(uniqueKey)) {
            WeakReference<BaseHelper> ref = map.get(uniqueKey);
            if (ref != null) {
                BaseHelper holder = ref.get();
                if (holder != null) {
                    return (T) holder;
                }
            }
        }
        // Reached on a miss or on a collected reference. A successful create overwrites the stale
        // entry, while a failed one leaves the entry alone and returns null.
        T foregroundHolder = create(context, clazz);
        if (foregroundHolder != null) {
            // Only a weak reference is stored, so the caller must keep the returned helper
            // reachable, or a later call may build a new one.
            map.put(uniqueKey, new WeakReference<BaseHelper>(foregroundHolder));
        }
        return foregroundHolder;
    }

    /**
     * Removes the entry and destroys its helper if it is still alive. An unknown key does nothing.
     */
    public void remove(AdParam.Base adParam) {
        String uniqueKey = adParam.getUniqueKey();
        if (map.containsKey(uniqueKey)) {
            WeakReference<BaseHelper> ref = map.remove(uniqueKey);
            if (ref != null) {
                BaseHelper holder = ref.get();
                if (holder != null) {
                    holder.destroy();
                }
            }
        }
    }
}
