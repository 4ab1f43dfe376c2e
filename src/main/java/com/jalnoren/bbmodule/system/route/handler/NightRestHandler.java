/*
 * Answers night-rest and sleep-schedule requests. After the base class stores the request,
 * setRequest dispatches the action to one step. That step either reads state from RestTimeHelper
 * or TimerPao and replies with it, or reads the enable flag and hands it to TimerPao. Setters
 * reply success as soon as the TimerPao call returns.
 */
package com.jalnoren.bbmodule.system.route.handler;

import com.jalnoren.bbmodule.system.route.RouteRequest;
import com.jalnoren.bbmodule.system.route.RouteResult;
import com.jalnoren.plugins.pao.TimerPao;
import com.ralbetec.jalnoren.baseservice.rest.RestTimeHelper;

/**
 * 夜间休息模块的路由请求处理
 */
public class NightRestHandler extends BaseRouteHandler {
    public NightRestHandler(String moduleName) {
        super(moduleName);
    }

    /**
     * 获取夜间休息开关状态
     */
    private void sendNightRestSwitch() {
        replyBoolean(RestTimeHelper.INSTANCE.getNightRestSwitch());
    }

    /**
     * 设置是否启用夜间休息
     */
    private void setNightRestEnabled() {
        // Both setters read the same enable parameter and pass the boxed value from getBoolean
        // straight to TimerPao, without checking it here.
        Boolean enable = getBoolean("enable");
        TimerPao.setEnableNightRest(enable);
        setResponse(RouteResult.successResponse());
    }

    /**
     * 获取入睡时刻设置
     */
    private void getSleepTime() {
        // Sleep and wake times are returned through replyJson as the string RestTimeHelper gives,
        // with no parsing or validation in this class.
        String sleepTime = RestTimeHelper.INSTANCE.getSleepTime();
        replyJson(sleepTime);
    }

    /**
     * 设置休息开关
     */
    private void applyRestSwitch() {
        Boolean isOpened = getBoolean("enable");
        TimerPao.setRestSwitch(isOpened);
        setResponse(RouteResult.successResponse());

    }

    /**
     * 获取起床时刻设置
     */
    private void getWakeUpTime() {
        String wakeTime = RestTimeHelper.INSTANCE.getWakeUpTime();
        replyJson(wakeTime);
    }

    /**
     * 是否正在睡眠时间段内
     */
    private void isSleepTime() {
        Boolean isSleepTime = TimerPao.isSleepTime();
        replyBoolean(isSleepTime);
    }

    @Override
    public void setRequest(RouteRequest request) {
        super.setRequest(request);
        switch (request.action) {
            // nightRestSwitch is a query, while setEnableNightRest and setRestSwitch are two
            // separate setters sent to different TimerPao methods.
            case "nightRestSwitch":
                sendNightRestSwitch();
                break;
            case "setEnableNightRest":
                setNightRestEnabled();
                break;
            case "getSleepTime":
                getSleepTime();
                break;
            case "setRestSwitch":
                applyRestSwitch();
                break;
            case "getWakeTime":
                getWakeUpTime();
                break;
            case "isSleepTime":
                isSleepTime();
                break;
            default:
                break;
        }
    }
}
