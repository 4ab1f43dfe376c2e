/*
 * Builds one snapshot of app and device facts on the first getConfig call and returns that same
 * object on every later call.
 */
package com.ralbetec.jalnoren.baseservice.bean;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.utils.DeviceUtil;

/**
 * App启动配置
 */
public class AppConfig {

    /* 应用包名 */
    public String packageName;
    /* 应用渠道 */
    public String channel;
    /* 版本号 */
    public int versionCode;
    /* 版本名 */
    public String versionName;
    /* 是否Debug构建 */
    public boolean isDebug;
    /* 是否debug应用版本 */
    public boolean isDebugApp;
    /* 总内存大小 */
    public int ram;
    /* CPU最大频率 */
    public float cpuMaxFreqKHz;
    /* 应用第一次启动的时间戳，单位ms */
    public long appFirstStartTime;
    /* 应用本次启动的时间戳，单位ms */
    public long appStartTime;

    /**
     * Package-visible, so code in this package can read or replace the cached snapshot.
     */
    static AppConfig INSTANCE;//单例

    private static AppConfig createConfig() {
        AppConfig appConfig = new AppConfig();
        appConfig.versionCode = BBHelper.getVersionCode();
        appConfig.versionName = BBHelper.getVersionName();
        appConfig.packageName = BBHelper.getPackageName();
        appConfig.channel=BBAppHelper.getChannel();
        appConfig.ram = DeviceUtil.getRam();
        appConfig.cpuMaxFreqKHz = DeviceUtil.getCpuMaxFreqKHz();
        // Launch times come from AppStartInfo's static fields, which stay 0 until its update has
        // run, so a snapshot built earlier keeps 0 for both.
        appConfig.appFirstStartTime = BBAppHelper.getAppStartInfo().getFirstStartTime();
        appConfig.appStartTime = BBAppHelper.getAppStartInfo().getAppStartTime();
        appConfig.isDebug = BBHelper.isDebug();
        appConfig.isDebugApp = BBHelper.isDebugApp();
        return appConfig;
    }

    public static AppConfig getConfig() {
        // The fields never refresh after this, so a channel set later does not appear in the
        // snapshot.
        if (INSTANCE == null) {
            INSTANCE = createConfig();
        }
        return INSTANCE;
    }
}
