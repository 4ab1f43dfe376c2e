/*
 * Records two timestamps: activate() reads the persisted first-activation time from the
 * shared-preferences helper, writes the current time there only when the stored value is the -1
 * default, so later runs keep the first value, and then sets the launch time to now. Both getters
 * return 0 until activate() has run.
 */
package com.jalnoren.plugin.adbase.core;

import com.jalnoren.plugin.adbase.utils.AdBaseSpUtils;
import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

/**
 * 入口激活管理器：主要记录入口激活时间
 */
public final class AppActivateManager {

    public static final AppActivateManager INSTANCE = new AppActivateManager();

    private AppActivateManager() {
    }

    public final void activate() {
        BaseSpUtil util = AdBaseSpUtils.INSTANCE;
        appFirstActivateTime = util.getLong("SP_KEY_APP_FIRST_ACTIVATE_TIME", -1L);
        if (appFirstActivateTime == -1L) {
            appFirstActivateTime = System.currentTimeMillis();
            util.putLong("SP_KEY_APP_FIRST_ACTIVATE_TIME", appFirstActivateTime);
        }
        appLaunchTime = System.currentTimeMillis();
    }

    private static long appFirstActivateTime = 0L;
    private static long appLaunchTime = 0L;

    /**
     * 返回应用首次激活时间
     */
    public final long getAppFirstActivateTime() {
        return appFirstActivateTime;
    }

    /**
     * 返回应用当前启动时间
     */
    public final long getAppLaunchTime() {
        return appLaunchTime;
    }
}
