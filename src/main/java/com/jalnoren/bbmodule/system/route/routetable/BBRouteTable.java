/*
 * Base for route tables: it holds the current request, gives subclasses typed readers over the
 * request's JSON parameters and writes results back into that request as a BBRouteResponse.
 * doRoute drops null requests and otherwise calls startMatchInterface, whose base version only
 * stores the request, so overrides must call it before reading parameters or setting a result.
 * Every setResult overload except the BBRouteResponse one goes through Gson to JSON text. The
 * stored request is shared state that each route call replaces.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.bbmodule.system.route.BBRouteResponse;
import com.google.gson.Gson;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describe:路由表基类
 */
public class BBRouteTable {

    public BBRouteTable(String classify) {
        this.classify = classify;
    }

    public String classify;

    /**
     * Set by startMatchInterface; every getter and setResult overload dereferences it, so using
     * them before any route throws NullPointerException.
     */
    protected BBRouteRequest bbRouteRequest;

    /**
     * 路由数据接口匹配
     */
    public void doRoute(BBRouteRequest bbRouteRequest) {
        // A null request is ignored: nothing is stored and no response is set.
        if (bbRouteRequest == null) {
            return;
        } else {
            //进入接口匹配
            startMatchInterface(bbRouteRequest);
        }
    }

    /**
     * 开始匹配接口
     */
    protected void startMatchInterface(BBRouteRequest bbRouteRequest) {
        this.bbRouteRequest = bbRouteRequest;
    }

    /**
     * 转发到其他路由
     *
     * @param interfaceName 接口名称
     */
    protected void forward(String interfaceName) {
        bbRouteRequest.forward(interfaceName);
    }

    /**
     * 设置结果
     */
    protected void setResult(BBRouteResponse bbRouteResponse) {
        // Stores the given response object as it is, with no Gson encoding.
        this.bbRouteRequest.bbRouteResponse = bbRouteResponse;
    }

    /**
     * 设置结果
     */
    protected void setResult(String result, boolean changeJsonString) {
        if (changeJsonString) {
            // true wraps the string as a JSON string literal, e.g. ab becomes "ab"; false takes it
            // as ready-made JSON.
            setResultJsonString(new Gson().toJson(result));
        } else {
            setResultJsonString(result);
        }
    }

    protected void setResult(String result) {
        // Always encodes as a JSON string, so text that is already JSON gets quoted and escaped
        // again; a null string becomes the text null.
        setResultJsonString(new Gson().toJson(result));
    }

    protected void setResult(Integer result) {
        setResultJsonString(new Gson().toJson(result));
    }

    protected void setResult(Long result) {
        setResultJsonString(new Gson().toJson(result));
    }

    protected void setResult(Double result) {
        setResultJsonString(new Gson().toJson(result));
    }

    protected void setResult(Boolean result) {
        setResultJsonString(new Gson().toJson(result));
    }

    protected void setResult(Collection collection) {
        setResultJsonString(new Gson().toJson(collection));
    }

    protected void setResult(Map map) {
        setResultJsonString(new Gson().toJson(map));
    }

    /**
     * 设置结果，json 格式，字符串
     */
    protected void setResultJsonString(String resultJsonString) {
        // Each call replaces any earlier response on the request, so the last setResult in a
        // handler wins.
        this.bbRouteRequest.bbRouteResponse = new BBRouteResponse(resultJsonString);
    }

    /**
     * 获取平台 ID
     */
    protected String getPlatform() {
        return this.bbRouteRequest.platform;
    }

    /**
     * 获取原始参数字符串
     */
    protected String getParameSrcString() {
        return this.bbRouteRequest.parameSrcString;
    }

    /**
     * 获取 String 参数
     */
    protected String getStringParame(String paramName) {
        // A missing key gives an empty string, not null.
        return getStringParame(paramName, "");
    }

    protected String getStringParame(String paramName, String defaultValue) {
        String paramValue = defaultValue;
        // An empty name or an absent parameter object returns the default; optString also turns
        // non-string values into text, e.g. the number 3 reads as "3".
        if (!TextUtils.isEmpty(paramName)) {
            if (this.bbRouteRequest.parameJsonObject != null) {
                paramValue = this.bbRouteRequest.parameJsonObject.optString(paramName, defaultValue);
            }
        }
        return paramValue;
    }

    /**
     * 获取 Boolean 参数
     */
    protected Boolean getBooleanParame(String paramName) {
        return getBooleanParame(paramName, false);
    }

    protected Boolean getBooleanParame(String paramName, boolean defaultValue) {
        Boolean paramValue = defaultValue;
        if (!TextUtils.isEmpty(paramName)) {
            if (this.bbRouteRequest.parameJsonObject != null) {
                // optBoolean also accepts the strings "true" and "false" in any case; any other
                // value gives the default.
                paramValue = this.bbRouteRequest.parameJsonObject.optBoolean(paramName, defaultValue);
            }
        }
        return paramValue;
    }

    /**
     * 获取 Integer 参数
     */
    protected Integer getIntegerParame(String paramName) {
        return getIntegerParame(paramName, 0);
    }

    protected Integer getIntegerParame(String paramName, int defaultValue) {
        Integer paramValue = defaultValue;
        if (!TextUtils.isEmpty(paramName)) {
            if (this.bbRouteRequest.parameJsonObject != null) {
                // optInt truncates doubles and parses numeric strings, e.g. 3.9 or "3.9" reads as
                // 3; a value that is not a number gives the default.
                paramValue = this.bbRouteRequest.parameJsonObject.optInt(paramName, defaultValue);
            }
        }
        return paramValue;
    }

    /**
     * 获取 Long 参数
     */
    protected Long getLongParame(String paramName) {
        return getLongParame(paramName, 0);
    }

    protected Long getLongParame(String paramName, long defaultValue) {
        Long paramValue = defaultValue;
        if (!TextUtils.isEmpty(paramName)) {
            if (this.bbRouteRequest.parameJsonObject != null) {
                // The same conversion as the integer reader but to long, so a fractional value is
                // truncated.
                paramValue = this.bbRouteRequest.parameJsonObject.optLong(paramName, defaultValue);
            }
        }
        return paramValue;
    }

    /**
     * 获取 Double 参数
     */
    protected Double getDoubleParame(String paramName) {
        return getDoubleParame(paramName, 0);
    }

    protected Double getDoubleParame(String paramName, double defaultValue) {
        Double paramValue = defaultValue;
        if (!TextUtils.isEmpty(paramName)) {
            if (this.bbRouteRequest.parameJsonObject != null) {
                paramValue = this.bbRouteRequest.parameJsonObject.optDouble(paramName, defaultValue);
            }
        }
        return paramValue;
    }

    /**
     * 获取 JSONObject 参数
     */
    protected JSONObject getJSONObjectParame(String paramName) {
        // Returns null when the name is empty, the parameter object is absent or the value is not
        // a JSON object.
        JSONObject paramValue = null;
        if (!TextUtils.isEmpty(paramName)) {
            if (this.bbRouteRequest.parameJsonObject != null) {
                paramValue = this.bbRouteRequest.parameJsonObject.optJSONObject(paramName);
            }
        }
        return paramValue;
    }

    /**
     * 获取数组参数
     */
    protected List getArrayParame(String paramName) {
        List arrayParame = new LinkedList();
        if (!TextUtils.isEmpty(paramName)) {
            if (this.bbRouteRequest.parameJsonObject != null) {
                try {
                    // getJSONArray throws when the key is missing or not an array; the exception
                    // is printed and an empty list is returned. Elements are added raw, so callers
                    // may get strings, numbers or nested JSON objects.
                    JSONArray jsonArray = this.bbRouteRequest.parameJsonObject.getJSONArray(paramName);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        arrayParame.add(jsonArray.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return arrayParame;
    }
}
