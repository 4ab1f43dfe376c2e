/*
 * Static logging facade: level, json, xml and interceptor calls each forward to LogManager.get().
 * The tag helpers instead build a fresh MultiTagLog on every call, holding one or two fixed tags.
 * The two-tag helpers put a group tag first and a sub-tag second. For example, ad_Splash creates a
 * MultiTagLog with AD and then AD_SPLASH.
 */
package com.ralbetec.jalnoren.base.proxy;

import com.ralbetec.jalnoren.base.impl.LogInterceptor;
import com.ralbetec.jalnoren.base.impl.LogManager;
import com.ralbetec.jalnoren.base.impl.MultiTagLog;
import com.ralbetec.jalnoren.base.interfaces.IMultiTagLog;
import com.ralbetec.jalnoren.base.interfaces.ISimpleLog;

/**
 * Static log entry points that delegate to LogManager.
 */
public class LogUtil {

    /**
     * Tag given to the MultiTagLog returned by json().
     */
    public static final String TAG_JSON = "Json";

    /**
     * Settings are handed straight to LogManager.get(); this class keeps no copy of them.
     */
    public static void showLog(boolean isShowLog) {
        LogManager.get().showLog(isShowLog);
    }

    public static void openInterceptor(boolean open) {
        LogManager.get().openInterceptor(open);
    }

    public static void addInterceptor(LogInterceptor interceptor) {
        LogManager.get().addInterceptor(interceptor);
    }

    /**
     * Removal hands LogManager the same reference the caller passed to addInterceptor.
     */
    public static void removeInterceptor(LogInterceptor interceptor) {
        LogManager.get().removeInterceptor(interceptor);
    }

    /**
     * the logger of verbose
     *
     * @param msg message
     */
    public static void v(Object msg) {
        // A single argument such as v("text") binds here rather than to the varargs overload,
        // because Java tries non-varargs overloads first.
        LogManager.get().v(msg);
    }

    public static void v(String msg, Object... args) {
        // With no arguments, or a null array as in v(msg, (Object[]) null), LogManager receives
        // only the message through its one-argument method.
        if (args == null || args.length == 0) {
            LogManager.get().v(msg);
        } else {
            LogManager.get().v(msg, args);
        }
    }

    /**
     * the logger of debug
     *
     * @param msg message
     */
    public static void d(Object msg) {
        LogManager.get().d(msg);
    }

    public static void d(String msg, Object... args) {
        // Same dispatch as v: empty or null args go to the one-argument overload.
        if (args == null || args.length == 0) {
            LogManager.get().d(msg);
        } else {
            LogManager.get().d(msg, args);
        }
    }

    /**
     * the logger of information
     *
     * @param msg message
     */
    public static void i(Object msg) {
        LogManager.get().i(msg);
    }

    public static void i(String msg, Object... args) {
        // Same dispatch as v: empty or null args go to the one-argument overload.
        if (args == null || args.length == 0) {
            LogManager.get().i(msg);
        } else {
            LogManager.get().i(msg, args);
        }
    }

    /**
     * the logger of warning
     *
     * @param msg message
     */
    public static void w(Object msg) {
        LogManager.get().w(msg);
    }

    public static void w(String msg, Object... args) {
        // Same dispatch as v: empty or null args go to the one-argument overload.
        if (args == null || args.length == 0) {
            LogManager.get().w(msg);
        } else {
            LogManager.get().w(msg, args);
        }
    }

    /**
     * the logger of error
     *
     * @param msg message
     */
    public static void e(Object msg) {
        LogManager.get().e(msg);
    }

    public static void e(String msg, Object... args) {
        // Same dispatch as v: empty or null args go to the one-argument overload.
        if (args == null || args.length == 0) {
            LogManager.get().e(msg);
        } else {
            LogManager.get().e(msg, args);
        }
    }

    /**
     * 输出 json
     */
    public static void json(Object object) {
        LogManager.get().json(object);
    }

    /**
     * 输出 json
     *
     * @param type   日志等级
     */
    public static void json(int type, Object object) {
        LogManager.get().json(type, object);
    }

    /**
     * 输出 json
     */
    public static void json(String tag, Object object) {
        LogManager.get().json(tag, object);
    }

    /**
     * 输出 json
     *
     * @param type   日志等级
     * @param tag 标签
     * @param object 待输出对象
     */
    public static void json(int type, String tag, Object object) {
        LogManager.get().json(type, tag, object);
    }

    /**
     * 输出xml
     */
    public static void xml(String xml) {
        // Passes a null tag, leaving the choice of tag to LogManager.xml.
        LogManager.get().xml(null, xml);
    }

    /**
     * 输出xml
     *
     * @param tag 标签
     */
    public static void xml(String tag, String xml) {
        LogManager.get().xml(tag, xml);
    }

    /**
     * 区分多段日志
     */
    public static ISimpleLog printBorder() {
        // Only returns LogManager's ISimpleLog; the caller then logs through it.
        return LogManager.get().printBorder();
    }

    /**
     * 多标签日志，标签为 Json
     */
    public static IMultiTagLog json() {
        // A new MultiTagLog is built on every call; none are cached or shared.
        return new MultiTagLog(TAG_JSON);
    }

    /**
     * 多标签日志，给定标签
     */
    public static IMultiTagLog addTags(String... tags) {
        // Tags are passed through as given; with no arguments, the MultiTagLog receives an empty
        // array.
        return new MultiTagLog(tags);
    }

    /**
     * 广告相关Log
     */
    public static IMultiTagLog ad() {
        // Group tag only; the ad_ helpers below add a sub-tag after it.
        return new MultiTagLog("AD");
    }

    public static IMultiTagLog ad_Splash() {
        return new MultiTagLog("AD", "AD_SPLASH");
    }

    public static IMultiTagLog ad_Interstitial() {
        return new MultiTagLog("AD", "AD_INTERSTITIAL");
    }

    public static IMultiTagLog ad_RewardedVideo() {
        // The sub-tag string is AD_REWARDVIDEO, spelled differently from the method name.
        return new MultiTagLog("AD", "AD_REWARDVIDEO");
    }

    public static IMultiTagLog ad_Banner() {
        return new MultiTagLog("AD", "AD_BANNER");
    }

    /**
     * 数据相关Log
     */
    public static IMultiTagLog data() {
        return new MultiTagLog("DATA");
    }

    /**
     * 数据分析相关Log
     */
    public static IMultiTagLog analysis() {
        return new MultiTagLog("ANALYSIS");
    }

    /**
     * These share names with AnalysisManager.aiolos() and umeng() but only build log tags under
     * ANALYSIS.
     */
    public static IMultiTagLog aiolos() {
        return new MultiTagLog("ANALYSIS", "ANALYSIS_AIOLOS");
    }

    public static IMultiTagLog umeng() {
        return new MultiTagLog("ANALYSIS", "ANALYSIS_UMENG");
    }

    /**
     * game相关Log
     */
    public static IMultiTagLog game() {
        return new MultiTagLog("GAME");
    }

    /**
     * 初始化相关 Log
     */
    public static IMultiTagLog initialize() {
        return new MultiTagLog("INITIALIZE");
    }

    /**
     * sdk() and module() put INITIALIZE first and their own sub-tag second.
     */
    public static IMultiTagLog sdk() {
        return new MultiTagLog("INITIALIZE", "INITIALIZE_SDK");
    }

    public static IMultiTagLog module() {
        return new MultiTagLog("INITIALIZE", "INITIALIZE_MODULE");
    }
}
