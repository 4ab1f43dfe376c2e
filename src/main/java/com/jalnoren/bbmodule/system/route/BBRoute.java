/*
 * Entry point for route calls. link parses a trimmed URL into a BBRouteRequest tagged with this
 * route's platform, and go runs that request and returns the response serialised as JSON. link
 * must be called before go, because go reads the request that link stores.
 */
package com.jalnoren.bbmodule.system.route;

import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * des：服务路由入口
 */
public class BBRoute {

    private BBRouteRequest routeResponse;
    private String platform;

    public BBRoute(String platform) {
        this.platform = platform;
    }

    /**
     * 执行
     *
     * @return 执行后的返回值。（返回JSON字符串）
     */
    public String go() {
        String jsonResult;
        try {
            // execRequest returns the parse error, the table result or a fallback response; Gson
            // turns that object into the JSON string.
            jsonResult = new Gson().toJson(routeResponse.execRequest());
        } catch (Exception e) {
            // Any exception during execution or serialisation becomes a serialised REQUEST_FINAL
            // (code 0) response, so callers always get JSON back.
            jsonResult = new Gson().toJson(BBRouteConstant.getRequestFinal());
            e.printStackTrace();
        }
        LogUtil.e("===route===", "访问协议:" + routeResponse.url + "\n" + "返回结果:" + jsonResult);
        return jsonResult;
    }

    /**
     * 生成路由接口
     *
     * @param url 传递的路由地址 (传递规则：jalnoren://区分标识/接口名称?JSON参数)
     *            示例1：jalnoren://base/getAppInfo
     *            示例2：jalnoren://base/getAppInfo?{"a":"b"}
     * @return 路由接口实例
     */
    public BBRoute link(String url) {
        // trim removes spaces around a URL taken from web or game code; a null url throws here.
        String filterUrl = url.trim();
        routeResponse = new BBRouteRequest(filterUrl);
        routeResponse.platform = platform;
        return this;
    }
}
