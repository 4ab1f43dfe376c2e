/*
 * Static JSON helper backed by two lazily created Gson instances. The compact one serves both
 * fromJson overloads and toJson; the pretty-printing one is used only by toJsonFormat.
 */
package com.ralbetec.jalnoren.base.proxy;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class JsonUtil {
    static Gson gson;
    static Gson formatGson;

    public static <T> T fromJson(String json, Class<T> clazz) {
        // Null or empty input returns null before any Gson is created.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ensureGsonInit();
        // A String target returns the raw text unparsed, so "abc" comes back as "abc". The Type
        // overload below has no such shortcut and always parses.
        if (clazz == String.class) {
            return (T) json;
        }
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ensureGsonInit();

        return gson.fromJson(json, type);
    }

    public static String toJson(Object obj) {
        ensureGsonInit();
        return gson.toJson(obj);
    }

    public static String toJsonFormat(Object obj) {
        ensureGsonFormatInit();
        return formatGson.toJson(obj);
    }

    private static void ensureGsonInit() {
        if (gson == null) {
            gson = new Gson();
        }
    }

    /**
     * Kept separate from gson, so pretty printing never affects the compact output of toJson.
     */
    private static void ensureGsonFormatInit() {
        if (formatGson == null) {
            formatGson = new GsonBuilder()
                    .setPrettyPrinting()
                    .create();
        }
    }
}
