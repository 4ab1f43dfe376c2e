/*
 * Constants shared by the route system: the accepted URL scheme, platform codes, numeric result
 * codes and factory methods that each build a new BBRouteResponse for one outcome. Every factory
 * passes its code, an empty second argument and a fixed message (or one the caller supplies), and
 * these objects are what BBRoute serialises to JSON.
 */
package com.jalnoren.bbmodule.system.route;

/**
 * des：服务路由常量
 */
public class BBRouteConstant {

    /**
     * BBRouteRequest rejects any URL that does not start with this prefix and then strips the
     * prefix to reach classify/interface.
     */
    public final static String REQUEST_PROTOCOL = "jalnoren://";//路由有效协议
    public final static String PLATFORM_GAME_2D = "1";//2D游戏平台
    public final static String PLATFORM_GAME_3D = "2";//3D游戏平台
    public final static String PLATFORM_WEB = "3";//网页平台
    public final static String PLATFORM_APP = "4";//APP 平台
    public final static String GAME_ERROR_COUNT = "e52c02c2-72f4-46dc-b697-1fa72cbd3445";//游戏错误

    public final static int REQUEST_UNKNOW = 999;//未知错误
    /**
     * Used when dispatch throws or a forwarded call returns nothing.
     */
    public final static int REQUEST_FINAL = 0;//调用失败
    public final static int REQUEST_SUCCESS = 1;//请求成功
    /**
     * Set when the query part is not a valid JSON object, for example "?abc".
     */
    public final static int REQUEST_PARAM_ERROR = 2;//请求参数错误
    public final static int REQUEST_FORMAT_ERROR = 3;//请求参数格式错误
    /**
     * BBRouteTableManger.doRoute ends with this code when no table or handler sets a response.
     */
    public final static int REQUEST_UNFIND = 404;//接口未实现


    /**
     * Each factory call makes a new object, so a response stored on one request is never the same
     * instance as another's.
     */
    public static BBRouteResponse getRequestUnknow() {
        return new BBRouteResponse(REQUEST_UNKNOW, "", "未知异常");
    }

    public static BBRouteResponse getRequestFinal() {
        return new BBRouteResponse(REQUEST_FINAL, "", "调用失败");
    }

    public static BBRouteResponse getRequestSuccess() {
        return new BBRouteResponse(REQUEST_SUCCESS, "", "调用成功");
    }

    public static BBRouteResponse getRequestParamError() {
        return new BBRouteResponse(REQUEST_PARAM_ERROR, "", "参数异常");
    }

    /**
     * Same code 2 as the no-argument form, but with a caller-supplied message in place of the
     * default one.
     */
    public static BBRouteResponse getRequestParamError(String msg) {
        return new BBRouteResponse(REQUEST_PARAM_ERROR, "", msg);
    }

    public static BBRouteResponse getRequestFormatError() {
        return new BBRouteResponse(REQUEST_FORMAT_ERROR, "", "链接解析异常");
    }

    public static BBRouteResponse getRequestUnfind() {
        return new BBRouteResponse(REQUEST_UNFIND, "", "接口未实现");
    }
}
