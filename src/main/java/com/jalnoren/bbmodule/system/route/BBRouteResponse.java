/*
 * Wraps the base route response; the one-argument constructor fills in the success status and
 * success message, leaving only data to supply.
 */
package com.jalnoren.bbmodule.system.route;

/**
 * des：路由返回值（status、data、message 序列化为 JSON 返回给调用方）
 */
public class BBRouteResponse extends com.ralbetec.jalnoren.base.route.BBRouteResponse {

    public BBRouteResponse(int status, String data, String message) {
        super(status, data, message);
    }

    /**
     * 调用成功，data 为结果
     */
    public BBRouteResponse(String data) {
        super(BBRouteConstant.REQUEST_SUCCESS, data, "调用成功");
    }
}
