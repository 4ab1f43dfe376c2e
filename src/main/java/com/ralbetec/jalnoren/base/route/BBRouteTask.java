/*
 * Holds the state of one route call between BBRoute.execute and the table: the request, the params
 * JSON with trimmed keys, and the response. The response starts as a new success response, so a
 * table that sets nothing still answers success. Tables set the response directly, or through the
 * setResult overloads, which turn a value into JSON with JsonUtil and wrap it in a success
 * response. The typed getters read from the trimmed-key JSON and fall back to the given default
 * when the key is empty or no JSON object is held. getParamSrcString returns the untouched params
 * string instead.
 */
package com.ralbetec.jalnoren.base.route;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.JsonUtil;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 路由任务
 */
final class BBRouteTask{
    private BBRouteRequest request;
    private JSONObject     paramsJsonObject;

    /**
     * Default returned when no table sets a response.
     */
    private BBRouteResponse response = BBRouteHelper.getRequestSuccess();

    public BBRouteTask(BBRouteRequest request, JSONObject paramsJsonObject) {
        this.request = request;
        this.paramsJsonObject = paramsJsonObject;
    }

    public BBRouteRequest getRequest() {
        return request;
    }

    public void setRequest(BBRouteRequest request) {
        this.request = request;
    }

    public JSONObject getParamsJsonObject() {
        return paramsJsonObject;
    }

    public void setParamsJsonObject(JSONObject paramsJsonObject) {
        this.paramsJsonObject = paramsJsonObject;
    }

    public BBRouteResponse getResponse() {
        return response;
    }

    public void setResponse(BBRouteResponse response) {
        this.response = response;
    }

    /**
     * Unlike setResponse, a null response is ignored here and the current one is kept.
     */
    protected void setResult(BBRouteResponse response) {
        if (null == response) {
            return;
        }
        this.response = response;
    }

    /**
     * Each value overload serialises with JsonUtil and goes through setResultJsonString, so all of
     * them produce a success status.
     */
    protected void setResult(Map map) {
        setResultJsonString(JsonUtil.toJson(map));
    }

    protected void setResult(Collection collection) {
        setResultJsonString(JsonUtil.toJson(collection));
    }

    protected void setResult(String data) {
        setResultJsonString(JsonUtil.toJson(data));
    }

    protected void setResult(Boolean data) {
        setResultJsonString(JsonUtil.toJson(data));
    }

    protected void setResult(Integer data) {
        setResultJsonString(JsonUtil.toJson(data));
    }

    protected void setResult(Double data) {
        setResultJsonString(JsonUtil.toJson(data));
    }

    protected void setResult(Long data) {
        setResultJsonString(JsonUtil.toJson(data));
    }

    /**
     * The new response has status REQUEST_SUCCESS and the default message, with the given string
     * as data.
     */
    protected void setResultJsonString(String data) {
        setResult(new BBRouteResponse(data));
    }

    protected String getStringParam(String key) {
        return getStringParam(key, "");
    }

    /**
     * 获取字符串参数
     *
     * @param key  参数的键，区分大小写
     * @param defaultValue 在参数不存在时，返回默认值
     * @return
     */
    protected String getStringParam(String key, String defaultValue) {
        // optString also returns the default for a missing key. Values of other types are returned
        // as their string form.
        if (!TextUtils.isEmpty(key) && paramsJsonObject != null) {
            return paramsJsonObject.optString(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    protected Integer getIntegerParam(String key) {
        return getIntegerParam(key, 0);
    }

    /**
     * 获取参数，无法转换为int类型时返回默认值。
     *
     * @param key  参数的键，区分大小写
     * @param defaultValue 在参数不存在时，返回默认值
     * @return
     */
    protected Integer getIntegerParam(String key, int defaultValue) {
        // optInt accepts numbers and numeric strings, for example "5" gives 5. A value that cannot
        // be converted gives the default.
        if (!TextUtils.isEmpty(key) && paramsJsonObject != null) {
            return paramsJsonObject.optInt(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    protected Boolean getBooleanParam(String key) {
        return getBooleanParam(key, false);
    }

    /**
     * 获取参数，无法转换为boolean类型时返回默认值。
     *
     * @param key  参数的键，区分大小写
     * @param defaultValue 在参数不存在时，返回默认值
     * @return
     */
    protected Boolean getBooleanParam(String key, boolean defaultValue) {
        if (!TextUtils.isEmpty(key) && paramsJsonObject != null) {
            return paramsJsonObject.optBoolean(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    protected Double getDoubleParam(String key) {
        // The int 0 widens to the double default 0.0.
        return getDoubleParam(key, 0);
    }

    /**
     * 获取参数，无法转换为double类型时返回默认值。
     *
     * @param key  参数的键，区分大小写
     * @param defaultValue 在参数不存在时，返回默认值
     * @return
     */
    protected Double getDoubleParam(String key, double defaultValue) {
        if (!TextUtils.isEmpty(key) && paramsJsonObject != null) {
            return paramsJsonObject.optDouble(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    protected Long getLongParam(String key) {
        return getLongParam(key, 0);
    }

    /**
     * 获取参数，无法转换为Long类型时返回默认值。
     *
     * @param key  参数的键，区分大小写
     * @param defaultValue 在参数不存在时，返回默认值
     * @return
     */
    protected Long getLongParam(String key, long defaultValue) {
        if (!TextUtils.isEmpty(key) && paramsJsonObject != null) {
            return paramsJsonObject.optLong(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    protected List getArrayParam(String key) {
        List list = new LinkedList();
        if (!TextUtils.isEmpty(key) && paramsJsonObject != null) {
            JSONArray jsonArray;
            try {
                // getJSONArray throws when the key is missing or the value is not an array. The
                // catch then leaves the list empty.
                jsonArray = paramsJsonObject.getJSONArray(key);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Elements are added as org.json values, so nested objects stay as JSONObject
                    // or JSONArray.
                    list.add(jsonArray.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 获取参数的原生字符串，用于不确定数据结构的情况，如果只存在键值对的情况使用getStringParam等方法获取即可
     *
     * @return
     */
    protected String getParamSrcString() {
        // Returns the string as parsed from the URL, before any key trimming.
        return request.getParams();
    }
}
