/*
 * Holds one route call: its action name, JSON params and a response slot for handlers to fill.
 */
package com.jalnoren.bbmodule.system.route;

import org.json.JSONObject;

/**
 * des：路由处理器（route/handler）的请求封装
 */
public class RouteRequest {

    public String platform;
    public String action = "";//接口名称
    public String method = "";//接口名称（部分处理器按 method 匹配）
    public String type;
    public String newValue;
    public JSONObject params;//请求参数JSON
    public BBRouteResponse response;//返回值

    public RouteRequest(String action, JSONObject params) {
        this.action = action;
        // method starts equal to action, so handlers matching on either field see the same name.
        this.method = action;
        this.params = params;
    }

    public void setMessage(String message) {
        // Does nothing until a response has been assigned.
        if (response != null) {
            response.message = message;
        }
    }
}
