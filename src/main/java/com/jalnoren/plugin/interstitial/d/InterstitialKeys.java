/*
 * Holds the string codes for the two interstitial ad types, self and interstitial.
 */
package com.jalnoren.plugin.interstitial.d;

/**
 * Describe:插屏广告 Key
 */
public class InterstitialKeys {

    public interface AdType {
        String typeSelf = "1";
        String typeInterstitial = "2";
    }
}
