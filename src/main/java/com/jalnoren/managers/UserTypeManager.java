/*
 * Reads the device-level and app-level user types from the analytics SDK into a new UserTypeBean
 * on each call, reached through the singleton get().
 */
package com.jalnoren.managers;

import com.jalnoren.bean.UserTypeBean;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;

/**
 * 用户类型（设备新老用户、应用新老用户），取自统计 SDK
 */
public class UserTypeManager {

    private static final UserTypeManager INSTANCE = new UserTypeManager();

    public static UserTypeManager get() {
        return INSTANCE;
    }

    private UserTypeManager() {
    }

    /**
     * 每次调用都从统计 SDK 读取当前值；读不到时为 "0"（老用户）
     */
    public UserTypeBean getUserType() {
        UserTypeBean bean = new UserTypeBean();
        try {
            String devUserType = AiolosAnalysisManager.getInstance().getDeviceUserType();
            String appUserType = AiolosAnalysisManager.getInstance().getAppUserType();
            // A null or empty SDK value leaves the bean's default in place instead of overwriting
            // it.
            if (devUserType != null && !devUserType.isEmpty()) {
                bean.setDevUserType(devUserType);
            }
            if (appUserType != null && !appUserType.isEmpty()) {
                bean.setAppUserType(appUserType);
            }
        } catch (Exception e) {
            // An SDK exception is swallowed, and the bean keeps whatever was set before the throw.
            e.printStackTrace();
        }
        return bean;
    }
}
