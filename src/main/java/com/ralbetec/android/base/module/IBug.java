package com.ralbetec.android.base.module;

import java.util.Map;

/**
 * Log methods take a tag and a message, one method per log level.
 */
public interface IBug {
    void d(String tag, String msg);
    void i(String tag, String msg);
    void w(String tag, String msg);
    void e(String tag, String msg);
    void v(String tag, String msg);

    /**
     * 上报逻辑异常，异常信息存在Throwable里面
     *
     * @param e 异常
     */
    void reportException(Throwable e);

    /**
     * 上报逻辑异常，异常信息包含在msg和params参数中
     *
     * @param msg    异常的消息描述
     * @param params 异常的其他参数，为字符串键值对
     */
    void reportExceptionMessage(String msg, Map<String, String> params);

    /**
     * 上报逻辑异常以及服务器响应，异常信息包含在msg和params参数中
     *
     * @param errorCode  错误码
     * @param errorDesc  错误信息
     * @param requestUrl 请求的 URL
     * @param response   服务器的响应
     * @param params     异常的其他参数，为字符串键值对
     */
    void reportExceptionMessage(int errorCode, String errorDesc, String requestUrl, String response,
                                Map<String, String> params);


    /**
     * 测试BugTag，用于测试接入
     */
    void testCrash();
}
