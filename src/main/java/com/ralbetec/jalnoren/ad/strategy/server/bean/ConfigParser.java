package com.ralbetec.jalnoren.ad.strategy.server.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

/** Reads the format settings out of a placement's configValue JSON; null when there are none. */
public class ConfigParser {
    private static final Gson GSON = new Gson();

    private static <T> T parse(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static BannerConfig parseBanner(String json) {
        return parse(json, BannerConfig.class);
    }

    public static SplashConfig parseSplash(String json) {
        return parse(json, SplashConfig.class);
    }

    public static InterstitialConfig parseInterstitial(String json) {
        return parse(json, InterstitialConfig.class);
    }

    public static NativeConfig parseNative(String json) {
        return parse(json, NativeConfig.class);
    }

    public static VideoPatchConfig parseVideoPatch(String json) {
        return parse(json, VideoPatchConfig.class);
    }

    public static FloatingBannerConfig parseFloatingBanner(String json) {
        return parse(json, FloatingBannerConfig.class);
    }

    /** Formats 3 (full video) and 4 (rewarded video) carry no settings of their own. */
    public static void parseFullVideo(String json) {
    }

    public static void parseRewardedVideo(String json) {
    }
}
