/* Stand-in for the Huawei Ads SDK (com.huawei.hms:ads-lite, not served by Maven Central): a plain placeholder, no real ads. */
package com.huawei.hms.ads;

public class AdParam {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdParam() {
    }

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
