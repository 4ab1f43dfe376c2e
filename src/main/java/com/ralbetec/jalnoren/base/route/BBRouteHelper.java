/*
 * Defines the status codes used by every route response and the protocol prefix that parsing and
 * getUrl share. It also builds the standard responses. Each factory call returns a new
 * BBRouteResponse with empty data, so callers may change its fields without touching other
 * responses.
 */
package com.ralbetec.jalnoren.base.route;

/**
 * Description: 辅助类
 */
public class BBRouteHelper {

    public final static String TAG = "BBRoute";

    //调用失败
    public final static int REQUEST_FINAL = 0;


    //请求成功
    public final static int REQUEST_SUCCESS = 1;

    //请求失败
    public final static int REQUEST_PARAM_ERROR = 2;

    //请求失败
    public final static int REQUEST_FORMAT_ERROR = 3;

    // 404 接口未实现
    public final static int REQUEST_UNFIND = 404;

    //999 未知异常
    public final static int REQUEST_UNKNOW = 999;

    /**
     * The prefix that BBRoute.analysisParam requires and strips, and that BBRouteRequest.getUrl
     * prepends.
     */
    public final static String REQUEST_PROTOCOL = "jalnoren://";

    /**
     * 请求失败
     *
     * @param errorMsg
     * @return
     */
    public static BBRouteResponse getRequestFailed(String errorMsg) {
        // Only this failure response carries an errorMsg, normally an exception message.
        return new BBRouteResponse(REQUEST_FINAL, "", "调用失败", errorMsg);
    }

    public static BBRouteResponse getRequestParamError() {
        return new BBRouteResponse(REQUEST_PARAM_ERROR, "", "参数异常");
    }

    public static BBRouteResponse getRequestFormatError() {
        return new BBRouteResponse(REQUEST_FORMAT_ERROR, "", "链接解析异常");
    }

    public static BBRouteResponse getRequestUnDefined() {
        return new BBRouteResponse(REQUEST_UNFIND, "", "接口未实现");
    }

    public static BBRouteResponse getRequestUnknow() {
        return new BBRouteResponse(REQUEST_UNKNOW, "", "未知异常");
    }

    public static BBRouteResponse getRequestSuccess() {
        return new BBRouteResponse(REQUEST_SUCCESS, "", "调用成功");
    }
}
