/*
 * Two source-retention annotation types that hold string constants for subscription tracking.
 * FromType covers where the user came from, and NameType covers the exact entry point. Each type
 * declares its values twice: once as interface fields and once in a nested Companion class, whose
 * single INSTANCE is exposed through the companion field, the layout Kotlin uses for a companion
 * object. The two copies are separate literals, so any added or changed value must be edited in
 * both places to keep them equal.
 */
package com.jalnoren.base.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

/**
 * 来源
 */
public final class SubscribeSourceRoute {
    /**
     * SOURCE retention on both the Java and Kotlin annotations means the annotation is dropped at
     * compile time, so it only marks parameters or fields for compile-time checking and cannot be
     * read by reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface FromType {

        /**
         * Holds the same values as the interface fields below, so Kotlin-style callers can reach
         * them through FromType.companion.
         */
        final class Companion {
            static final Companion INSTANCE = new Companion();

            private Companion() {
            }

            //-------------来源类型--------------
            public static final String HOME = "首页";
            public static final String PARENT_CENTER = "家长中心";
            public static final String GAME = "游戏层页面";
            public static final String WEB = "网页";
            public static final String SPLASH = "欢迎页";
            public static final String ROUTE = "路由";
            public static final String OTHER = "其他";
        }

        /**
         * Interface fields are implicitly public static final, so this is a constant that refers
         * to the one Companion instance.
         */
        Companion companion = Companion.INSTANCE;

        //-------------来源类型--------------
        String HOME = "首页";//首页
        String PARENT_CENTER = "家长中心";//家长中心
        String GAME = "游戏层页面";//游戏层页面
        String WEB = "网页";//网页
        String SPLASH = "欢迎页";//欢迎页（Splash）
        String ROUTE = "路由";//路由跳转
        String OTHER = "其他";//其他来源
    }

    /**
     * Entry-point values grouped by area (game layer, ads, home page, parent center, other).
     * NameType names a finer position within the source that FromType gives.
     */
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface NameType {

        /**
         * Must stay in step with the interface fields that follow; nothing ties the two copies
         * together.
         */
        final class Companion {
            static final Companion INSTANCE = new Companion();

            private Companion() {
            }

            //-------------具体使用点--------------
            //游戏层
            public static final String ALBUM_ENTRY = "视频专辑";
            public static final String VIDEO_ENTRY = "视频入口";
            public static final String PACKAGE_ENTRY = "子包入口";
            public static final String GAME_ENTRY = "游戏层入口";
            //广告
            public static final String BANNER_AD_ENTRY = "顶部banner右侧按钮";
            public static final String INTERSTITIAL_CLOSE_DIALOG_ENTRY = "插屏关闭后弹窗";
            //首页
            public static final String HOME_REMOVE_AD_ENTRY = "首页去广告入口";
            public static final String HOME_VIP_ENTRY = "首页订阅入口";
            //家长中心
            public static final String PC_SUBSCRIBE_ENTRY = "家长中心-订阅套餐信息";
            public static final String PC_OPEN_ENTRY = "家长中心-立即开通";
            //其他
            public static final String OTHER_ENTRY = "其他";
        }

        /**
         * Same singleton layout as FromType.companion.
         */
        Companion companion = Companion.INSTANCE;

        //-------------具体使用点--------------
        //游戏层
        String ALBUM_ENTRY = "视频专辑";
        String VIDEO_ENTRY = "视频入口";
        String PACKAGE_ENTRY = "子包入口";
        String GAME_ENTRY = "游戏层入口";
        //广告
        String BANNER_AD_ENTRY = "顶部banner右侧按钮";
        String INTERSTITIAL_CLOSE_DIALOG_ENTRY = "插屏关闭后弹窗";
        //首页
        String HOME_REMOVE_AD_ENTRY = "首页去广告入口";
        String HOME_VIP_ENTRY = "首页订阅入口";
        //家长中心
        String PC_SUBSCRIBE_ENTRY = "家长中心-订阅套餐信息";
        String PC_OPEN_ENTRY = "家长中心-立即开通";
        //其他
        String OTHER_ENTRY = "其他";
    }
}
