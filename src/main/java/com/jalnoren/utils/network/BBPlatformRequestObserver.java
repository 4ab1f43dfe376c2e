/*
 * Packs the outcome of one request into a JSON text and passes it to the game. The setters must
 * fill in the callback route before onSuccess or onFailed runs, because both funnel into callback,
 * which reads the route only when it delivers.
 */
package com.jalnoren.utils.network;

import android.text.TextUtils;

import com.jalnoren.utils.GameCallbackManager;

import org.json.JSONObject;

/**
 * 平台（游戏）发起的网络请求的结果回调：结果 JSON {"status":1 成功/0 失败,"code":HTTP 状态码,"data":响应内容,"message":失败原因}
 * 经引擎回调交给游戏：有 callbackName 时 gameCallback(callbackName, 结果)，否则 gameCallback(callbackMethod, callbackKey, 结果)
 */
public class BBPlatformRequestObserver {
    private String platform;
    private String callbackMethod;
    private String callbackKey;
    private String callbackName;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    public void setCallbackMethod(String callbackMethod) {
        this.callbackMethod = callbackMethod;
    }

    public void setCallbackKey(String callbackKey) {
        this.callbackKey = callbackKey;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }

    public void onSuccess(int code, String data) {
        callback(1, code, data, null);
    }

    public void onFailed(int code, String message) {
        callback(0, code, null, message);
    }

    private void callback(int status, int code, String data, String message) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", status);
            result.put("code", code);
            // Data is always present in the result: a null body and every failure give an empty
            // string instead of leaving the key out.
            result.put("data", data == null ? "" : data);
            if (message != null) {
                result.put("message", message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When neither callbackName nor callbackMethod is set, the result is built but not handed
        // to anyone.
        if (!TextUtils.isEmpty(callbackName)) {
            GameCallbackManager.gameCallback(callbackName, result.toString());
        } else if (!TextUtils.isEmpty(callbackMethod)) {
            GameCallbackManager.gameCallback(callbackMethod, callbackKey, result.toString());
        }
    }
}
