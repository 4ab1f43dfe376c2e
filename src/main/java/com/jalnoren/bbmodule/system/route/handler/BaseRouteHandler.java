/*
 * Base class for route handlers. It holds the current RouteRequest, reads typed values from the
 * request's JSON params, and turns reply values into a BBRouteResponse stored back on that
 * request. handle ignores a null request and otherwise calls setRequest, which subclasses can
 * override to act on the request. Every getter and reply method dereferences request, so they work
 * only after setRequest has run. Each reply method ends in replyText, which replaces any earlier
 * response, and most of them serialize their value with Gson first.
 */
package com.jalnoren.bbmodule.system.route.handler;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.BBRouteResponse;
import com.jalnoren.bbmodule.system.route.RouteRequest;
import com.google.gson.Gson;

import java.net.URLDecoder;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @ Description:RouteHandler的基类
 * <p>
 */
public class BaseRouteHandler {
    public String name;

    protected RouteRequest request;

    public BaseRouteHandler(String name) {
        this.name = name;
    }

    public void handle(RouteRequest request) {
        if (request == null) {
            return;
        }
        setRequest(request);
    }

    protected void replyJson(String josn) {
        // Gson turns the string into a quoted, escaped JSON string literal, so abc becomes "abc";
        // a null argument yields the text null.
        replyText(new Gson().toJson(josn));
    }

    protected JSONObject getJsonObject(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // Returns null when the key is empty, when params is missing, or when the value is absent
        // or not an object.
        return request.params != null ? request.params.optJSONObject(key) : null;
    }

    protected void replyMap(Map map) {
        replyText(new Gson().toJson(map));
    }

    protected String getStringOrDefault(String key, String dafault) {
        if (TextUtils.isEmpty(key)) {
            return dafault;
        }
        // An empty key or missing params also yields the default; a present non-string value comes
        // back in its text form, so the number 5 is returned as "5".
        return request.params != null ? request.params.optString(key, dafault) : dafault;
    }

    protected String getString(String key) {
        return getStringOrDefault(key, "");
    }

    protected Integer getIntOrDefault(String key, int dafault) {
        if (TextUtils.isEmpty(key)) {
            return dafault;
        }
        // optInt also accepts numeric strings such as "12" and falls back to the default when the
        // value is absent or cannot be converted.
        return request.params != null ? request.params.optInt(key, dafault) : dafault;
    }

    protected Integer getInt(String key) {
        return getIntOrDefault(key, 0);
    }

    protected Boolean getBooleanOrDefault(String key, boolean dafault) {
        if (TextUtils.isEmpty(key)) {
            return dafault;
        }
        return request.params != null ? request.params.optBoolean(key, dafault) : dafault;
    }

    protected Boolean getBoolean(String key) {
        return getBooleanOrDefault(key, false);
    }

    protected Double getDoubleOrDefault(String key, double dafault) {
        if (TextUtils.isEmpty(key)) {
            return dafault;
        }
        return request.params != null ? request.params.optDouble(key, dafault) : dafault;
    }

    protected Double getDouble(String key) {
        return getDoubleOrDefault(key, 0d);
    }

    protected Long getLongOrDefault(String key, long dafault) {
        if (TextUtils.isEmpty(key)) {
            return dafault;
        }
        return request.params != null ? request.params.optLong(key, dafault) : dafault;
    }

    protected Long getLong(String key) {
        return getLongOrDefault(key, 0L);
    }

    protected List getList(String key) {
        // A fresh LinkedList is returned on every path, so callers never get null.
        List paramsList = new LinkedList();
        if (TextUtils.isEmpty(key)) {
            return paramsList;
        }
        if (request.params != null) {
            try {
                // getJSONArray throws when the key is absent or is not an array; the catch below
                // then leaves the list empty.
                JSONArray paramsArray = request.params.getJSONArray(key);
                for (int i = 0; i < paramsArray.length(); i++) {
                    Object obj = paramsArray.get(i);
                    paramsList.add(obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return paramsList;
    }

    protected String getDecodedString(String key) {
        // Missing values come back as the empty string and are returned untouched.
        String value = getStringOrDefault(key, "");
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            // Percent escapes and plus signs are decoded with the platform default charset, so
            // a%20b+c becomes "a b c"; malformed escapes throw, and the raw value is returned
            // instead.
            return URLDecoder.decode(value);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    protected String getNewValue() {
        return request.newValue;
    }

    protected String getPlatform() {
        return request.platform;
    }

    protected void setResponse(BBRouteResponse response) {
        // Writes onto the shared request object, so the handler's output travels back with the
        // request the caller passed in.
        this.request.response = response;
    }

    protected void setMessage(String message) {
        this.request.setMessage(message);
    }

    protected void replyText(String text) {
        setResponse(new BBRouteResponse(text));
    }

    protected void replyMaybeJson(String jsonText, boolean isJsonParams) {
        if (isJsonParams) {
            // With isJsonParams the text is wrapped as a JSON string literal, as in replyJson;
            // otherwise it is sent verbatim.
            replyText(new Gson().toJson(jsonText));
        } else {
            replyText(jsonText);
        }
    }


    protected void replyBoolean(Boolean value) {
        replyText(new Gson().toJson(value));
    }

    protected void replyInt(Integer value) {
        replyText(new Gson().toJson(value));
    }

    protected void replyDouble(Double value) {
        replyText(new Gson().toJson(value));
    }

    protected void replyLong(Long value) {
        replyText(new Gson().toJson(value));
    }

    protected void replyCollection(Collection collection) {
        replyText(new Gson().toJson(collection));
    }

    protected void setRequest(RouteRequest request) {
        // Subclasses override this to dispatch work, which is how handle ends up running their
        // actions.
        this.request = request;
    }
}
