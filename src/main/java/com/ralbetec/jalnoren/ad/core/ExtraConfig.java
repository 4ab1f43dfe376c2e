package com.ralbetec.jalnoren.ad.core;

/** Switches the app may set before loading ads. */
public class ExtraConfig {
    public static class Csj {
        public static boolean enableMultiProcess = false;
    }

    public static class Interstitial {
        public static boolean disableInterstitialMargin = false;
    }
}
