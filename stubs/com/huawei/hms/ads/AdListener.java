/* Stand-in for the Huawei Ads SDK (com.huawei.hms:ads-lite, not served by Maven Central): a plain placeholder, no real ads. */
package com.huawei.hms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(int errorCode) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }
}
