/*
 * Shares one Gson instance for every conversion; Gson is thread-safe, so callers may use it
 * concurrently.
 */
package com.ralbetec.jalnoren.wmrecommend.base.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class WMRGsonUtil {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Takes a Type so generic targets, such as a list of beans, keep their element type.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
