/*
 * Reports network state by delegating to the base library's NetUtil, called by full name since
 * both classes share the simple name; also checks for a SIM card and builds JSON request bodies.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The network state (as the base utils tell it), and JSON request bodies.
 */
public class NetUtil {

    public static boolean isNetActive() {
        return com.ralbetec.jalnoren.utils.NetUtil.isNetActive();
    }

    public static boolean isWiFiActive() {
        return com.ralbetec.jalnoren.utils.NetUtil.isWiFiActive();
    }

    public static boolean isUseTraffic() {
        return com.ralbetec.jalnoren.utils.NetUtil.isUseTraffic();
    }

    public static String getNetworkType() {
        return com.ralbetec.jalnoren.utils.NetUtil.getNetworkType();
    }

    public static String getNetString() {
        return com.ralbetec.jalnoren.utils.NetUtil.getNetString();
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return false;
        }
        int state = tm.getSimState();
        // Only absent and unknown count as no card; states such as PIN-locked or ready count as
        // present.
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    public static RequestBodyBuilder createRequestBody() {
        return new RequestBodyBuilder();
    }

    /**
     * A JSON object body, one parameter at a time.
     */
    public static class RequestBodyBuilder {
        private final JSONObject json = new JSONObject();

        public RequestBodyBuilder addParameter(String key, Object value) {
            try {
                // A Collection becomes a JSONArray so it serializes as a JSON list; other values
                // go in as they are.
                json.put(key, value instanceof Collection ? new JSONArray((Collection<?>) value) : value);
            } catch (Exception e) {
                // A rejected value, such as a NaN double, is logged and skipped; the builder still
                // returns itself for chaining.
                BBLogUtil.e("NetUtil", e);
            }
            return this;
        }

        public RequestBody build() {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        }
    }
}
