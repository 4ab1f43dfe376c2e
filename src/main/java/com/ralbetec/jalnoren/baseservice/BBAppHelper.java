/*
 * Holds process-wide app settings in static fields and exposes app facts by handing off to other
 * classes. The SDK flags and the international flag are plain setters and getters with defaults,
 * and the channel can only be set from this package or a subclass. init schedules one refresh of
 * the persisted launch record on AppCallbackThreadManager. Version data comes from BBHelper, while
 * configuration and launch records come from the AppConfig and AppStartInfo singletons.
 */
package com.ralbetec.jalnoren.baseservice;

import android.app.Activity;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.bean.AppConfig;
import com.ralbetec.jalnoren.baseservice.bean.AppStartInfo;
import com.ralbetec.jalnoren.baseservice.core.AppCallbackThreadManager;
import com.ralbetec.jalnoren.baseservice.homepage.HomePageShowManager;

/**
 *  应用全局信息统一管理类
 */
public class BBAppHelper {

    private static boolean autoInitSDK = true;//是否自动SDK初始化，默认：true
    private static boolean initSDKAsync = false;//SDK能否异步初始化(默认：false)
    private static boolean callbackOnUIThread = true;//是否在UI线程回调，默认：true
    public static final String TAG = "AppHelper";
    private static boolean isInternationalApp = false;//是否是国际版本
    /**
     * Stays null until setChannel is called; AppConfig copies it when its snapshot is first built.
     */
    private static String mChannel;

    public static boolean autoInitSDK() {
        return autoInitSDK;
    }

    public static boolean callbackOnUIThread() {
        return callbackOnUIThread;
    }

    public static boolean isInternationalApp() {
        return isInternationalApp;
    }

    /**
     * 获取渠道号
     */
    public static String getChannel() {
        return mChannel;
    }

    /**
     * 获取应用版本号
     */
    public static int getVersionCode() {
        return BBHelper.getAppInfo().getVersionCode();
    }

    /**
     * 获取应用版本名
     */
    public static String getVersionName() {
        return BBHelper.getAppInfo().getVersionName();
    }

    /**
     * 获取App配置信息
     */
    public static AppConfig getAppConfig() {
        // Returns a cached snapshot, so values such as the channel are fixed by whatever was set
        // before the first call.
        return AppConfig.getConfig();
    }

    /**
     * 获取应用启动信息
     */
    public static AppStartInfo getAppStartInfo() {
        return AppStartInfo.getAppStartInfo();
    }

    public static void init() {
        // The launch record update runs as a posted task, and any exception it throws is printed
        // rather than passed to the caller.
        AppCallbackThreadManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    AppStartInfo.getAppStartInfo().update();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void setAutoInitSDK(boolean autoInitSDK) {
        BBAppHelper.autoInitSDK = autoInitSDK;
    }

    public static void setCallbackOnUIThread(boolean callbackOnUIThread) {

        BBAppHelper.callbackOnUIThread = callbackOnUIThread;
    }

    public static void setInitSDKAsync(boolean initSDKAsync) {

        BBAppHelper.initSDKAsync = initSDKAsync;
    }

    public static boolean initSDKAsync() {

        return initSDKAsync;
    }

    public static void setIsInternationalApp(boolean isInternationalApp) {
        BBAppHelper.isInternationalApp = isInternationalApp;
    }

    /**
     * Protected, so callers outside this package and its subclasses set the channel through
     * BaseServiceConfig.setChannel.
     */
    protected static void setChannel(String channel) {
        BBAppHelper.mChannel = channel;
    }
    public static boolean isMainActivity(Activity activity) {
        return HomePageShowManager.isMainActivity(activity);
    }
}
