/*
 * Routes a JSON command to a handler. dispatch parses the JSON into a CommonAction and looks up a
 * handler registered under its action name in the concurrent map. When there is no match, or the
 * matched handler returns null, it falls back to the single default handler. Handlers are
 * installed and removed through the two setCommonActionHandler overloads and
 * removeCommonActionHandler, and all of this state is static and shared by every caller.
 */
package com.ralbetec.jalnoren.engine;

import android.text.TextUtils;

import com.ralbetec.jalnoren.engine.template.ICommonActionHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *   通用分发助手类
 *
 */
public class CommonActionHelper {
    /**
     * Default handler used by dispatchCommonAction; while it is null, a fallback dispatch returns
     * an empty string.
     */
    private static ICommonActionHandler mCommonActionHandler;
    /**
     * Keyed by action name. ConcurrentHashMap rejects null keys and values, so registering with a
     * null event or a null handler throws.
     */
    private static Map<String, ICommonActionHandler> commonActionHandlerMap = new ConcurrentHashMap<>();
    /**
     * 分发指令
     *
     * @param json 指令的json
     * @return 结果
     */

    protected static String dispatch(String json) {
        CommonAction action = new CommonAction(json);
        String handleResult = null;
        // Empty or unparsable JSON, or JSON without an "action", skips the map and goes straight
        // to the fallback.
        if (action.available() && commonActionHandlerMap != null) {
            ICommonActionHandler handler = commonActionHandlerMap.get(action.action);
            if (handler != null) {
                handleResult = handler.action(action.action, action.params, action.callbackName);
            }
        }
        // A null result counts as unhandled, so the default handler also runs when a per-action
        // handler returns null. Example: {"action":"share"} with only a default handler set
        // reaches mCommonActionHandler.action("share", "", "").
        return handleResult == null ? dispatchCommonAction(action) : handleResult;
    }

    private static String dispatchCommonAction(CommonAction action) {
        if (mCommonActionHandler == null) {
            return "";
        }
        // When called from dispatch, action is never null, because dispatch always constructs one.
        if (action == null) {
            return mCommonActionHandler.action(null, null, null);
        } else {
            return mCommonActionHandler.action(action.action, action.params, action.callbackName);
        }
    }

    /**
     * 设置处理Action监听器
     */
    protected static void setCommonActionHandler(ICommonActionHandler commonActionHandler) {
        mCommonActionHandler = commonActionHandler;
    }

    /**
     * 设置处理Action监听器
     */
    protected static void setCommonActionHandler(String event, ICommonActionHandler commonActionHandler) {
        if (commonActionHandlerMap == null) {
            commonActionHandlerMap = new ConcurrentHashMap<>();
        }
        commonActionHandlerMap.put(event, commonActionHandler);
    }

    protected static void removeCommonActionHandler(String event) {
        if (commonActionHandlerMap != null) {
            commonActionHandlerMap.remove(event);
        }
    }

    public static class CommonAction {
        String action;
        String params;
        String callbackName;

        public CommonAction(String json) {
            // On empty input all three fields stay null, so available() returns false.
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);
                // optString yields an empty string for a missing key, so an absent params or
                // callbackName arrives as "" rather than null.
                action = jsonObject.optString("action");
                params = jsonObject.optString("params");
                callbackName = jsonObject.optString("callbackName");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 指令是否有效
         *
         * @return 有效则返回true
         */
        public boolean available() {
            return !TextUtils.isEmpty(action);
        }
    }
}
