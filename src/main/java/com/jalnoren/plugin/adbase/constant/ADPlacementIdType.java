/*
 * Integer codes for ad placement kinds, grouped on an annotation type whose retention is SOURCE
 * for both Java and Kotlin, so the annotation is dropped from compiled classes and only its
 * constants matter at runtime. The codes are not contiguous or sorted by value, so callers compare
 * against the named constants rather than ranges. Each value is declared twice, once as an
 * implicit interface constant and once inside the nested Companion class, and the two lists must
 * be edited together or the two access paths will return different codes.
 */
package com.jalnoren.plugin.adbase.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

/**
 * 广告代码位类型
 */
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
public @interface ADPlacementIdType {

    /**
     * 启动页：1
     */
    int SPLASH = 1;
    /**
     * 关机页：2
     */
    int SHUT_DOWN = 2;
    /**
     * 欢迎页插屏：4
     */
    int WELCOME_INSERT = 4;
    /**
     * 欢迎页插屏（活动）：5
     */
    int WELCOME_ACTIVITY = 5;
    /**
     * 微媒休息页面：10
     */
    int WEMEDIA_REST = 10;
    /**
     * 激励视频：23
     */
    int REWARD_VIDEO = 23;
    /**
     * BANNER(一)：17
     */
    int BANNER_A = 17;
    /**
     * 欢迎页插屏：10001
     */
    int WELCOME_RE = 10001;
    /**
     * 欢迎页插屏：10002
     */
    int NINE_LOGO = 10002;
    /**
     * Pad屏插屏：16
     */
    int PC_INSERT = 16;
    /**
     * Pad屏（活动）：24
     */
    int PC_ACTIVITY = 24;
    /**
     * BANNER(二)页面：30
     */
    int BANNER_B1 = 30;
    /**
     * BANNER (三)视频页面：31
     */
    int BANNER_B2 = 31;
    /**
     * BANNER (四)视频页面：32
     */
    int BANNER_B3 = 32;
    /**
     * BANNER 视频页面：41
     */
    int BANNER_VIDEO = 41;
    /**
     * BANNER页面：70
     */
    int BANNER_SPLASH = 70;
    /**
     * 插屏：21
     */
    int INTERSTITIAL = 21;

    /**
     * 视频贴片：27
     */
    int VIDEO_PATCH = 27;
    /**
     * 视频暂停：28
     */
    int VIDEO_PAUSE = 28;


    /**
     * Fields of an annotation type are implicitly public, static and final, so this is one shared
     * instance through which the mirrored codes can also be reached as Companion members.
     */
    Companion Companion = new Companion();

    /**
     * Nested types in an annotation are implicitly public and static; this class repeats every
     * code above with the same value, for example SPLASH is 1 and VIDEO_PAUSE is 28 in both
     * places.
     */
    final class Companion {

        /**
         * The private constructor leaves the Companion field as the only instance created here.
         */
        private Companion() {
        }

        /**
         * 启动页：1
         */
        public static final int SPLASH = 1;
        /**
         * 关机页：2
         */
        public static final int SHUT_DOWN = 2;
        /**
         * 欢迎页插屏：4
         */
        public static final int WELCOME_INSERT = 4;
        /**
         * 欢迎页插屏（活动）：5
         */
        public static final int WELCOME_ACTIVITY = 5;
        /**
         * 微媒休息页面：10
         */
        public static final int WEMEDIA_REST = 10;
        /**
         * 激励视频：23
         */
        public static final int REWARD_VIDEO = 23;
        /**
         * BANNER(一)：17
         */
        public static final int BANNER_A = 17;
        /**
         * 欢迎页插屏：10001
         */
        public static final int WELCOME_RE = 10001;
        /**
         * 欢迎页插屏：10002
         */
        public static final int NINE_LOGO = 10002;
        /**
         * Pad屏插屏：16
         */
        public static final int PC_INSERT = 16;
        /**
         * Pad屏（活动）：24
         */
        public static final int PC_ACTIVITY = 24;
        /**
         * BANNER(二)页面：30
         */
        public static final int BANNER_B1 = 30;
        /**
         * BANNER (三)视频页面：31
         */
        public static final int BANNER_B2 = 31;
        /**
         * BANNER (四)视频页面：32
         */
        public static final int BANNER_B3 = 32;
        /**
         * BANNER 视频页面：41
         */
        public static final int BANNER_VIDEO = 41;
        /**
         * BANNER页面：70
         */
        public static final int BANNER_SPLASH = 70;

        /**
         * 插屏：21
         */
        public static final int INTERSTITIAL = 21;

        /**
         * 视频贴片：27
         */
        public static final int VIDEO_PATCH = 27;
        /**
         * 视频暂停：28
         */
        public static final int VIDEO_PAUSE = 28;
    }

}
