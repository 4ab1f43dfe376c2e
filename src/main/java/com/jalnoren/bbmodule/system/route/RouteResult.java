/*
 * Static shortcuts for building route responses, mostly by delegating to BBRouteConstant getters;
 * success/successResponse and failure/failResponse are pairs that return the same getter's result.
 */
package com.jalnoren.bbmodule.system.route;

/**
 * des：路由处理器（route/handler）的常用返回值
 */
public class RouteResult {

    public static BBRouteResponse success() {
        return BBRouteConstant.getRequestSuccess();
    }

    public static BBRouteResponse successResponse() {
        return BBRouteConstant.getRequestSuccess();
    }

    public static BBRouteResponse failure() {
        return BBRouteConstant.getRequestFinal();
    }

    public static BBRouteResponse failResponse() {
        return BBRouteConstant.getRequestFinal();
    }

    public static BBRouteResponse error() {
        return BBRouteConstant.getRequestUnknow();
    }

    public static BBRouteResponse paramError() {
        return BBRouteConstant.getRequestParamError();
    }

    public static BBRouteResponse invalidParams() {
        // invalidParams and paramEmpty call the same param-error getter and differ only in the
        // message passed.
        return BBRouteConstant.getRequestParamError("参数无效");
    }

    public static BBRouteResponse paramEmpty() {
        return BBRouteConstant.getRequestParamError("参数为空");
    }

    public static BBRouteResponse notLoggedIn() {
        // Built directly so it pairs the failure status with empty data and its own message.
        return new BBRouteResponse(BBRouteConstant.REQUEST_FINAL, "", "未登录");
    }

    public static BBRouteResponse notSupported() {
        return BBRouteConstant.getRequestUnfind();
    }

    /**
     * 调用失败，并带上失败原因
     */
    public static BBRouteResponse setMessage(String message) {
        // Returns a new failure response with empty data and the given message; no existing
        // response is changed.
        return new BBRouteResponse(BBRouteConstant.REQUEST_FINAL, "", message);
    }
}
