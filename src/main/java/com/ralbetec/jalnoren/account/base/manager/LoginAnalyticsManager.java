/*
 * Keeps a static source page name, welcome or rest, which createLoginAnalytics writes into each
 * new LoginAnalyticsBean.
 */
package com.ralbetec.jalnoren.account.base.manager;

import com.ralbetec.jalnoren.account.base.bean.LoginAnalyticsBean;

/**
 * 登录相关埋点
 */
public class LoginAnalyticsManager {

    /**
     * 欢迎页
     */
    public static final String SOURCE_WELCOME = "欢迎页";

    /**
     * 休息页
     */
    public static final String SOURCE_REST = "休息页";

    /**
     * Starts as the welcome page, and inRest and outRest switch it; the latest call applies to
     * every bean created after it.
     */
    public static String sourceName = SOURCE_WELCOME;

    public static void outRest() {
        sourceName = SOURCE_WELCOME;
    }

    public static void inRest() {
        sourceName = SOURCE_REST;
    }

    /**
     * Reads sourceName at call time, so a bean made after inRest carries SOURCE_REST until outRest
     * runs.
     */
    public static LoginAnalyticsBean createLoginAnalytics(String productName) {
        return new LoginAnalyticsBean(sourceName, productName);
    }
}
