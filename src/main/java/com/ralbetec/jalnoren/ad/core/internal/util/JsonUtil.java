package com.ralbetec.jalnoren.ad.core.internal.util;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {
    /** Indented JSON for logs; text that is not JSON comes back as it is. */
    public static String getJsonFormatString(String json) {
        if (json == null) return "";
        try {
            String t = json.trim();
            if (t.startsWith("{")) return new JSONObject(t).toString(2);
            if (t.startsWith("[")) return new JSONArray(t).toString(2);
        } catch (Exception ignored) {
        }
        return json;
    }
}
