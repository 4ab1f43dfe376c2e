/*
 * Process-wide mutable static settings. Only interstitialRetryNumber (10) and the empty
 * adxApiAdblockSettings map start with values; the rest begin as Java defaults (false, 0, null).
 */
package com.ralbetec.jalnoren.ad.core.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalParam {
    public static boolean bannerDisableRetry;
    public static int bannerRetryCooldown;
    public static int interstitialRetryNumber = 10;
    public static Map<String, String> adxApiAdblockSettings = new HashMap<>();
    public static String pdd_url;
    public static List<String> errorInfoRegexFilters;
    public static boolean csj_disable_supportMultiProcess;
    public static boolean bannerInvalidEnable;
    public static int bannerInvalidMinute;
}
