/*
 * Interstitial ad events, using only the shared base listener callbacks.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

public interface BInterstitialListener extends BBaseListener {
}
