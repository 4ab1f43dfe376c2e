/*
 * Defines integer codes and display names for the eight ad formats and converts between them.
 * getFormatName maps a code, or an AdPlacement's format, to its name. getAdFormat picks the code
 * from the runtime type of a request parameter object.
 */
package com.ralbetec.jalnoren.ad.core.bean;

import com.ralbetec.jalnoren.ad.core.AdParam;

public class AdFormat {

    public static final int BANNER = 0;//横幅
    public static final int SPLASH = 1;//开屏
    public static final int INTERSTITIAL = 2;//插屏
    public static final int FULL_VIDEO = 3;//整屏视频
    public static final int REWARDED_VIDEO = 4;//激励视频
    public static final int NATIVE = 5;//自渲染(原生)
    public static final int VIDEO_PATCH = 6;//贴片
    public static final int FLOATING_BANNER = 7;//浮标广告（悬浮窗）

    public static final String STRING_BANNER = "Banner";//横幅
    public static final String STRING_SPLASH = "Splash";//开屏
    public static final String STRING_INTERSTITIAL = "Interstitial";//插屏
    public static final String STRING_FULL_VIDEO = "FullVideo";//整屏视频
    public static final String STRING_REWARDED_VIDEO = "RewardedVideo";//激励视频
    public static final String STRING_NATIVE = "Native";//自渲染(原生)
    public static final String STRING_VIDEO_PATCH = "VideoPatch";//贴片
    public static final String STRING_FLOATING_BANNER = "FloatingBanner";//浮标广告（悬浮窗）

    /**
     * Codes outside 0 to 7, for example 8 or -1, return an empty string rather than throwing.
     */
    public static String getFormatName(int format) {
        switch (format) {
            case BANNER:
                return STRING_BANNER;
            case SPLASH:
                return STRING_SPLASH;
            case INTERSTITIAL:
                return STRING_INTERSTITIAL;
            case FULL_VIDEO:
                return STRING_FULL_VIDEO;
            case REWARDED_VIDEO:
                return STRING_REWARDED_VIDEO;
            case VIDEO_PATCH:
                return STRING_VIDEO_PATCH;
            case NATIVE:
                return STRING_NATIVE;
            case FLOATING_BANNER:
                return STRING_FLOATING_BANNER;
            default:
                return "";
        }
    }

    /**
     * A null placement returns an empty string; otherwise the placement's own format code is
     * looked up through the int overload.
     */
    public static String getFormatName(AdPlacement adPlacement) {
        if (adPlacement == null) {
            return "";
        }
        return getFormatName(adPlacement.getFormat());
    }

    /**
     * Tests the parameter against each AdParam subtype in turn and returns the code of the first
     * match; for example, an AdParam.Native gives 5.
     */
    public static int getAdFormat(AdParam.Base param) {
        if (param instanceof AdParam.Splash) {
            return SPLASH;
        } else if (param instanceof AdParam.Banner) {
            return BANNER;
        } else if (param instanceof AdParam.Interstitial) {
            return INTERSTITIAL;
        } else if (param instanceof AdParam.FullVideo) {
            return FULL_VIDEO;
        } else if (param instanceof AdParam.RewardVideo) {
            return REWARDED_VIDEO;
        } else if (param instanceof AdParam.Native) {
            return NATIVE;
        } else if (param instanceof AdParam.VideoPatch) {
            return VIDEO_PATCH;
        } else if (param instanceof AdParam.FloatingBanner) {
            return FLOATING_BANNER;
        }
        // A null param fails every instanceof test, so null, like any unmatched subtype, yields
        // SPLASH (1).
        return SPLASH;
    }



}
