/*
 * Describes one HTTP request to run ahead of time and keeps the observer that captures its
 * response for later reads. A caller sets the type, URLs, headers and parameters, then calls
 * setParamsMapLogic() so that a GET's JSON parameter string becomes a map. The caller then checks
 * checkIsError(), creates the observer and calls doPreRequest(). Afterwards, getCacheResponse()
 * returns whatever that observer holds. AppContext.isDebug() picks which URL is used.
 */
package com.jalnoren.bean;

import android.text.TextUtils;

import com.jalnoren.managers.DebugLogger;
import com.jalnoren.utils.HttpRequestHelper;
import com.jalnoren.utils.network.ResponseCacheObserver;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;

import java.lang.reflect.Type;
import java.util.Map;

public class PreRequestBean {

    private String requestType = "";
    //线上的接口请求地址
    private String releaseUrl = "";
    //测试的接口请求地址
    private String debugUrl = "";
    //请求头参数
    private String headers = "";
    //请求参数字符串
    private String paramsStr = "";
    //请求参数Map
    private Map<String, String> paramsMap;
    //接口预请求回调
    private ResponseCacheObserver requestObserver;
    //预请求返回数据
    private String response;

    //发起预请求，GET请求使用参数Map，其它请求使用参数字符串
    public void doPreRequest() {
        // The match is exact and case-sensitive, so "get" or any other type goes through
        // postRequest with the raw parameter string. The GET path sends paramsMap, which stays
        // null unless setParamsMapLogic() or setParamsMap() filled it.
        if (TextUtils.equals("GET", requestType)) {
            HttpRequestHelper.getRequest(getUrl(), paramsMap, headers, requestObserver);
        } else {
            HttpRequestHelper.postRequest(getUrl(), headers, paramsStr, requestObserver);
        }
    }

    /**
     * Returns true when the request must not be sent. releaseUrl is checked in every build, so a
     * debug build needs both URLs set.
     */
    public boolean checkIsError() {
        if (TextUtils.isEmpty(requestType)) {
            DebugLogger.getInstance().log("requestType is null");
            return true;
        }
        //测试包的接口地址为null
        if (AppContext.isDebug() && TextUtils.isEmpty(debugUrl)) {
            DebugLogger.getInstance().log("is debugApp and debugUrl is null");
            return true;
        }
        //正式包但接口地址为null
        if (TextUtils.isEmpty(releaseUrl)) {
            DebugLogger.getInstance().log("is releaseApp and releaseUrl is null");
            return true;
        }
        return false;
    }

    //创建请求结果的监听回调方法
    public void createRequestObserver() {
        // Must run before doPreRequest() unless an observer was set through the setter; otherwise
        // doPreRequest() passes a null observer and getCacheResponse() returns an empty string.
        requestObserver = new ResponseCacheObserver();
        requestObserver.setEnabled(true);
    }

    public ResponseCacheObserver getRequestObserver() {
        return requestObserver;
    }

    public void setRequestObserver(ResponseCacheObserver observer) {
        this.requestObserver = observer;
    }

    //是否有预拉取到缓存数据（有就返回预拉取到的数据，
    // 没有就返回""）
    public String getCacheResponse() {
        if (requestObserver == null) {
            //没有回调时以空处理
            return "";
        }
        return requestObserver.getResponse();
    }

    public String getUrl() {
        if (AppContext.isDebug()) {
            return getDebugUrl();
        } else {
            return getReleaseUrl();
        }
    }

    public void setReleaseUrl(String str) {
        releaseUrl = str;
    }

    public String getReleaseUrl() {
        return releaseUrl;
    }

    public void setDebugUrl(String str) {
        debugUrl = str;
    }

    public String getDebugUrl() {
        return debugUrl;
    }

    public void setRequestType(String str) {
        requestType = str;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setHeaders(String str) {
        headers = str;
    }

    public String getHeaders() {
        return headers;
    }

    public void setParamsStr(String str) {
        paramsStr = str;

    }

    public String getParamsStr() {
        return paramsStr;
    }

    public void setParamsMap(Map<String, String> map) {
        paramsMap = map;
    }

    public Map<String, String> getParamsMap() {
        return paramsMap;
    }

    /**
     * Acts only for GET with a non-empty paramsStr; for example, {"page":"1"} becomes a map with
     * page mapped to "1". A parse failure is caught and leaves paramsMap as it was, so call this
     * after setRequestType() and setParamsStr().
     */
    public void setParamsMapLogic() {
        if (TextUtils.equals("GET", requestType)) {
            if (!TextUtils.isEmpty(paramsStr)) {
                try {
                    Type type = new TypeToken<Map<String, String>>() {
                    }.getType();
                    paramsMap = JsonUtil.fromJson(paramsStr, type);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
