/*
 * Singleton shared-preferences helper for the ad base module. It points BaseSpUtil at the
 * preference file named below and defines one key.
 */
package com.jalnoren.plugin.adbase.utils;

import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

/**
 * @des 广告基础模块统一的 sp 方法
 */

public final class AdBaseSpUtils extends BaseSpUtil {

    public static final AdBaseSpUtils INSTANCE = new AdBaseSpUtils();
    public static final String SP_KEY_APP_FIRST_ACTIVATE_TIME = "SP_KEY_APP_FIRST_ACTIVATE_TIME";

    private AdBaseSpUtils() {
    }

    @Override
    protected String getSpName() {
        return "AdBasePluginSpFile";
    }

}
