package com.jalnoren.aiolos;

import com.jalnoren.aiolos.interfaces.IDeviceInitCallback;

/**
 * The SDK's running values: the app, device and account data that the reports, headers and the
 * event payload read (set by Aiolos.startup and the id setters), and the settings handed to
 * startup (getConfig/getSettings).
 */
public class AiolosConfig {
    private static final AiolosConfig instance = new AiolosConfig();
    private static AiolosConfigBuild config = new AiolosConfigBuild();

    public static String appKey;
    public static String appName;
    public static String appVersion;
    public static String packageName;
    public static String version;
    public static String verCode;
    public static String verId;
    public static String channelId;
    public static String channelCode;
    public static String platform;
    public static String platform2;
    public static String projectId;
    public static String productId;
    public static long accountId;

    public static String devid = "";
    public static String bid = "";
    public static String devType;
    public static String dvt;
    public static String systemType = "android";
    public static String deviceType;
    public static String deviceModel;
    public static String deviceLang;
    public static String osVer;
    public static String osSdkVer;
    public static int screenWidth;
    public static int screenHeight;

    public static String oaid = "";
    public static String vaid = "";
    public static String aaid = "";
    public static String appSetId = "";
    public static String gid = "";
    public static String tryId = "";
    /** Special builds: use an id from outside (the system's) instead of a generated one. */
    public static boolean preferExternalId;

    public static boolean isDebug;
    public static boolean debugMode;
    public static boolean debugEnabled;
    public static boolean logEnabled;
    /** Staging hosts (ApiUrls). */
    public static boolean testMode;

    /**
     * Seconds in the background after which coming back starts a new session with a full device
     * init report (SdkInitializer.onTimerReport); a shorter absence only registers the device.
     */
    public static long trialDays = 30;
    public static long windowDays = 30;
    public static long specialWindowDays = 30;

    private IDeviceInitCallback deviceInitCallback;

    public static AiolosConfig getInstance() {
        return instance;
    }

    public static AiolosConfigBuild getConfig() {
        return config;
    }

    public static AiolosConfigBuild getSettings() {
        return config;
    }

    static void setConfig(AiolosConfigBuild build) {
        config = build;
    }

    public boolean isEnCodeRequestData() {
        return config.isEnCodeRequestData();
    }

    public IDeviceInitCallback getIDeviceInitCallback() {
        return deviceInitCallback;
    }
}
