/*
 * Public entry point for configuring the module: each setter forwards to BBAppHelper or
 * LanguageUtil, and init starts the launch record refresh.
 */
package com.ralbetec.jalnoren.baseservice;

import android.app.Application;

import com.ralbetec.jalnoren.baseservice.utils.LanguageUtil;

/**
 * BaseService模块初始化相关配置
 **/
public class BaseServiceConfig {

    /**
     * 获取BaseService模块版本号
     **/
    public static int getVersionCode() {
        // Read from a generated build constant, unlike the version name below, which is a fixed
        // string.
        return com.jalnoren.baseservice.BaseServiceBuildConfig.VERSION_CODE;
    }

    /**
     * 获取BaseService模块版本名
     **/
    public static String getVersionName() {
        return "4.0.12";
    }

    /**
     * 初始化
     **/
    public static void init() {
        BBAppHelper.init();
    }
    /**
     * 初始化并设置渠道号
     **/
    public static void init(String channel) {
        // The channel is stored after the refresh is posted, and it must be set before the first
        // AppConfig is built, because that snapshot copies the channel only once.
        BBAppHelper.init();
        setChannel(channel);
    }

    /**
     * 注册生命周期监听器
     */
    public static void registerActivityLifecycleCallback(Application application) {
        // A null application is ignored; otherwise the AppModuleManager instance receives activity
        // lifecycle events.
        if (application == null) return;
        application.registerActivityLifecycleCallbacks(AppModuleManager.get());
    }

    /**
     * 是否自动SDK初始化（默认：true）
     */
    public static void setAutoInitSDK(boolean autoInitSDK) {
        BBAppHelper.setAutoInitSDK(autoInitSDK);
    }

    /**
     * 是否在UI线程回调（默认：true）
     */
    public static void setCallbackOnUIThread(boolean callbackOnUIThread) {

        BBAppHelper.setCallbackOnUIThread(callbackOnUIThread);
    }

    /**
     * SDK能否异步初始化(默认：false)
     */
    public static void setInitSDKAsync(boolean ableAsync) {
        BBAppHelper.setInitSDKAsync(ableAsync);
    }

    public static void setIsInternationalApp(boolean isInternationalApp) {
        BBAppHelper.setIsInternationalApp(isInternationalApp);
    }

    /**
     * 设置默认语言
     */
    public static void setDefaultLanguage(String language) {
        LanguageUtil.setDefaultLanguage(language);
    }
    /**
     * Can also be called on its own when init() was used without a channel.
     */
    public static void setChannel(String channel){
        BBAppHelper.setChannel(channel);
    }
}
