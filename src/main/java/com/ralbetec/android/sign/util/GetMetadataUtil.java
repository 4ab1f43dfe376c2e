/*
 * Reads values from the app's manifest meta-data by key and keeps each one it finds in a
 * process-wide map. After that, repeat lookups of the same key skip the package manager.
 */
package com.ralbetec.android.sign.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ralbetec.android.base.util.L;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GetMetadataUtil {
    /**
     * Shared by every caller across threads.
     */
    private static final Map<String, Object> META_DATA_CACHE = new ConcurrentHashMap();

    public static Object loadMetaData(Context context, String key) {
        // Lock-free fast path. The second read under the lock stops two threads from both querying
        // and storing the same key.
        Object result = META_DATA_CACHE.get(key);
        if (result != null) {
            return result;
        } else {
            synchronized (META_DATA_CACHE) {
                result = META_DATA_CACHE.get(key);
                if (result == null) {
                    result = getMeta(context, key);
                    // A null result, meaning the key is absent from the bundle, is not stored
                    // because ConcurrentHashMap rejects null values, so each later call queries
                    // again. The "" returned by getMeta on failure is not null, so it is cached.
                    if (result != null) {
                        META_DATA_CACHE.put(key, result);
                    } else {
                        L.e("signature", "ProjectHelper ************** can not find value for " + key);
                    }
                }

                return result;
            }
        }
    }

    public static Object getMeta(Context context, String key) {
        try {
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (bundle != null) {
                return bundle.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the bundle is null or the lookup threw; an empty string tells this apart
        // from a key that is missing from the bundle.
        return "";
    }
}
