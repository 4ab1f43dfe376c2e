package com.jalnoren.utils;

/**
 * Addresses of the app's ad, data and resource servers. The base address is a setting (the
 * "jalnoren_base_url" system property, else this machine's server on port 18080).
 */
public class UrlUtil {
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:18080/";

    public static String baseUrl = System.getProperty("jalnoren_base_url", DEFAULT_BASE_URL);

    /** Ad lists (self-promotion, interstitial, wall): posted with the ad type. */
    public static String getUrl4Json() {
        return baseUrl + "ad/json";
    }

    /** Prefix of the relative image and video paths that the servers hand out. */
    public static String getUrl4ResourceUrl() {
        return baseUrl + "res/";
    }

    public static String getAdSwitchUrl() {
        return baseUrl + "ad/switch";
    }

    public static String getAlgorithmData() {
        return baseUrl + "ad/algorithm";
    }

    public static String getBIAPData() {
        return baseUrl + "ad/biap";
    }

    public static String getIpUrl() {
        return baseUrl + "ip";
    }
}
