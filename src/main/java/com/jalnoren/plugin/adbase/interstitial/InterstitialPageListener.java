/*
 * One-method callback that the interstitial pages implement and pass to the ad helper.
 */
package com.jalnoren.plugin.adbase.interstitial;

public interface InterstitialPageListener {

    void onFinish();

}
