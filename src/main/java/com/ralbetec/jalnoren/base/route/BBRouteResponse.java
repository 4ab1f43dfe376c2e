/*
 * The result of one route call as read by callers and by openProtocol: a status code from
 * BBRouteHelper, a data string, a message and an optional errorMsg.
 */
package com.ralbetec.jalnoren.base.route;

/**
 * Description:  路由执行回复
 */
public class BBRouteResponse {
    public int status = BBRouteHelper.REQUEST_SUCCESS;//0：调用失败  1：调用成功
    public String data = "";
    public String message = "请求成功";
    public String errorMsg;

    public BBRouteResponse(int status, String data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public BBRouteResponse(int status, String data, String message, String errorMsg) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.errorMsg = errorMsg;
    }

    /**
     * Keeps the default success status and message, so a task's setResult always reports success.
     */
    public BBRouteResponse(String data) {
        this.data = data;
    }

    /**
     * 设置错误信息方便跟踪错误
     *
     * @param errorMsg
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
