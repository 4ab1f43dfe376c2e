package com.jalnoren.interfaces;

/**
 * Events of one interstitial (or native) ad, each with the ad's app id and unit id.
 */
public interface IInterstitialCallback {
    void sendShowCb(String adAppId, String adUnitId);

    void sendClickCb(String adAppId, String adUnitId);

    void sendCloseCb(String adAppId, String adUnitId);

    void loadSuccess(String adAppId, String adUnitId);

    void loadFailure(String adAppId, String adUnitId);

    void sendUmAdKey(String adAppId, String adUnitId);
}
