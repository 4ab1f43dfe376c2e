/*
 * Holds string constants for categorising log output. Each one is built by joining a parent
 * category and a suffix with an underscore, so every value carries its ancestry as a prefix; for
 * example SDK is INITIALIZE_SDK, and SDK_THIRD extends it to INITIALIZE_SDK_THIRD.
 */
package com.ralbetec.jalnoren.base.constants;

public class LogType {
    //log type
    private static final String SEPARATOR = "_";

    public static final String INITIALIZE = "INITIALIZE";
    public static final String MODULE = INITIALIZE + SEPARATOR + "MODULE";
    public static final String SDK = INITIALIZE + SEPARATOR + "SDK";
    public static final String SDK_THIRD = SDK + SEPARATOR + "THIRD";

    public static final String ANALYSIS = "ANALYSIS";
    public static final String UMENG = ANALYSIS + SEPARATOR + "UMENG";
    public static final String AIOLOS = ANALYSIS + SEPARATOR + "AIOLOS";


    public static final String AD = "AD";
    public static final String AD_SPLASH = AD + SEPARATOR + "SPLASH";
    public static final String AD_BANNER = AD + SEPARATOR + "BANNER";
    public static final String AD_INTERSTITIAL = AD + SEPARATOR + "INTERSTITIAL";
    public static final String AD_REWARDDVIDEO = AD + SEPARATOR + "REWARDVIDEO";


    public static final String DATA = "DATA";
    /**
     * DATA and GAME are top-level categories with no derived children here.
     */
    public static final String GAME = "GAME";
}
