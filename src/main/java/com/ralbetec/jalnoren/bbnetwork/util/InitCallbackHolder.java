/*
 * Holds one process-wide InitCallback in a static field, routes uncaught errors and common-header
 * filling through it, and reports the device's time-zone offset.
 */
package com.ralbetec.jalnoren.bbnetwork.util;

import android.text.TextUtils;

import com.ralbetec.jalnoren.bbnetwork.InitCallback;

import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

/**
 * 保留初始化的InitCallback对象，并统一处理网络相关信息
 */
public class InitCallbackHolder {
    /**
     * The last setCallback wins. With no callback set, the methods below do nothing except the
     * header clean-up.
     */
    private static InitCallback callback;
    public static InitCallback getCallback() {
        return callback;
    }

    public static void setCallback(InitCallback initCallback) {
        callback = initCallback;
    }


    /**
     * 将异常交给回调处理
     */
    public static void reportUncaughtException(String errorMsg,
                                               Throwable throwable) {
        if (callback != null) callback.uncaughtException(errorMsg, throwable);
    }

    /**
     * 由回调补充公共请求头，并移除值为空的项
     */
    public static void applyCommonHeaders(Map<String, String> commonHeaders) {
        if (callback != null) callback.setCommonHeaderInfo(commonHeaders);

        // 移除值为null或者空的项
        for (Iterator<Map.Entry<String, String>> it = commonHeaders.entrySet().iterator(); it.hasNext(); ) {
            Object entry = it.next().getValue();
            if (entry == null) {
                it.remove();
            }
            // A null value is removed by the check above; String.valueOf turns it into "null", so
            // it is not removed twice. An empty string is caught only here.
            if (TextUtils.isEmpty(String.valueOf(entry))) {
                it.remove();
            }
        }
    }

    /**
     * 获取时区偏移量
     */
    public static String getTimeZoneOffset() {
        // The raw offset in milliseconds is divided by 1000 to give seconds, without daylight
        // saving: UTC+8 gives 28800000 / 1000 = "28800", and UTC-5 gives "-18000".
        return TimeZone.getDefault().getRawOffset() / 1000 + "";
    }
}
