/*
 * Carries one route call: the platform, the classify, the interface name and the raw params
 * string. getUrl rebuilds the protocol string from these fields, and execute hands the request to
 * BBRoute.execute. The public typed getters read a JSONObject that ActionRouteTable sets with keys
 * already trimmed. If it was never set, they parse the raw params lazily and cache the result.
 */
package com.ralbetec.jalnoren.base.route;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * Description: 路由请求
 */
public class BBRouteRequest {
    /**
     * Stays null until setParamsJson or the first typed getter fills it.
     */
    private JSONObject paramsJson;

    private int             platform;
    /**
     * Empty defaults make getUrl return null for a request built without a URL.
     */
    private String        classify = "";
    private String        interfaceName = "";
    private String        params = "";

    public BBRouteRequest(@BBRoutePlatform int platform) {
        this.platform = platform;
    }

    public BBRouteRequest(@BBRoutePlatform int platform, String classify, String interfaceName, String params) {
        this.platform = platform;
        this.classify = classify;
        this.interfaceName = interfaceName;
        this.params = params;
    }

    public String getClassify() {
        return classify;
    }

    public BBRouteRequest setClassify(String classify) {
        this.classify = classify;
        return this;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public BBRouteRequest setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
        return this;
    }

    public String getParams() {
        return params;
    }

    public BBRouteRequest setParams(String params) {
        this.params = params;
        return this;
    }

    public int getPlatform() {
        return platform;
    }

    public String getUrl(){
        if(TextUtils.isEmpty(classify) || TextUtils.isEmpty(interfaceName)){
            return null;
        }
        return BBRouteHelper.REQUEST_PROTOCOL+classify+"/"+interfaceName+"?"+params;
    }

    public BBRouteResponse execute(){
        LogUtil.printBorder().e(BBRouteHelper.TAG,"开始处理路由","Platform:"+getPlatform(),"Classify:"+getClassify(),"Interface:"+getInterfaceName(),"Params:"+getParams());
        return BBRoute.execute(this);
    }

    /**
     * The params as the route task read them (keys trimmed); set by the action table.
     */
    void setParamsJson(JSONObject paramsJson) {
        this.paramsJson = paramsJson;
    }

    private JSONObject paramsJson() {
        // Empty or unparsable params become an empty object, so the getters return their defaults
        // instead of throwing. The parsed object is cached, so a later setParams call does not
        // change what the getters read.
        if (paramsJson == null) {
            try {
                paramsJson = TextUtils.isEmpty(params) ? new JSONObject() : new JSONObject(params);
            } catch (Exception e) {
                paramsJson = new JSONObject();
            }
        }
        return paramsJson;
    }

    public String getStringParam(String key, String defaultValue) {
        return TextUtils.isEmpty(key) ? defaultValue : paramsJson().optString(key, defaultValue);
    }

    public int getIntParam(String key, int defaultValue) {
        return TextUtils.isEmpty(key) ? defaultValue : paramsJson().optInt(key, defaultValue);
    }

    public boolean getBooleanParam(String key, boolean defaultValue) {
        return TextUtils.isEmpty(key) ? defaultValue : paramsJson().optBoolean(key, defaultValue);
    }

    public long getLongParam(String key, long defaultValue) {
        return TextUtils.isEmpty(key) ? defaultValue : paramsJson().optLong(key, defaultValue);
    }

    /**
     * The JSON array under key read as a list of the given type; an empty list when it is missing
     * or of another shape.
     */
    public <T> List<T> getListParam(String key, Type type) {
        // A missing key, or a value that is not an array, gives an empty list. Gson failures and
        // null results also give an empty list, so callers never get null.
        JSONArray array = TextUtils.isEmpty(key) ? null : paramsJson().optJSONArray(key);
        if (array == null) {
            return new ArrayList<>();
        }
        try {
            List<T> list = new Gson().fromJson(array.toString(), type);
            return list == null ? new ArrayList<T>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
