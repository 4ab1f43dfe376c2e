/*
 * Wraps a domain that resolves the coupon-redemption page address for the current environment.
 * Each instance builds its own domain, locks it in the constructor, then serves getUrl from it.
 */
package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

public class RedeemCouponDomain {

    private static final String GLOBAL_DEBUG = "https://h5.beta.appvendor.example/redemption/global_redeemCoupon";

    private static final String GLOBAL_RELEASE = "https://h5master.appvendor.example/redemption/global_redeemCoupon";
    /**
     * Only the debug and release addresses are set. The title labels the domain.
     */
    private final BBDomain bbDomain = new BBDomain.Builder()
            .setTitle("优惠券兑换")
            .setDebugDomain(GLOBAL_DEBUG)
            .setReleaseDomain(GLOBAL_RELEASE)
            .build();

    public RedeemCouponDomain() {
        // The field initialiser has already run here, so the domain is complete before it is
        // locked.
        bbDomain.lock();
    }

    public String getUrl() {
        // If construction succeeded, bbDomain is set, because lock() in the constructor would have
        // thrown on null.
        return bbDomain == null ? "" : bbDomain.getUrl();
    }
}
