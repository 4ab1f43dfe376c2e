/*
 * Resolves the VIP-redemption page address for the current environment through a domain that is
 * built and locked per instance. getUrl reads that locked domain.
 */
package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

public class RedeemVipDomain {

    private static final String GLOBAL_DEBUG = "https://h5.beta.appvendor.example/redemption/global_redeemVip";

    private static final String GLOBAL_RELEASE = "https://h5master.appvendor.example/redemption/global_redeemVip";
    /**
     * Debug and release are the only environments configured.
     */
    private final BBDomain bbDomain = new BBDomain.Builder()
            .setTitle("VIP兑换")
            .setDebugDomain(GLOBAL_DEBUG)
            .setReleaseDomain(GLOBAL_RELEASE)
            .build();

    public RedeemVipDomain() {
        // Locks the fully built domain as soon as the object exists.
        bbDomain.lock();
    }

    public String getUrl() {
        return bbDomain == null ? "" : bbDomain.getUrl();
    }
}
