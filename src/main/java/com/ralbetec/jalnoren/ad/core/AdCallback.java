/*
 * Callback pair reporting an ad shown, or failed with a message.
 */
package com.ralbetec.jalnoren.ad.core;

/**
 * 广告回调接口
 */
public interface AdCallback {
    void onAdShown();

    void onAdFailed(String error);
}
