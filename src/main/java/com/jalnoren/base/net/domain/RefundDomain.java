/*
 * Resolves the refund page address from a per-instance domain that sets all four environments. The
 * constructor locks that domain, and getUrl reads it.
 */
package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

/**
 * 退款域名
 */
public class RefundDomain {
    /**
     * Dev, debug, pre and release each point at the same page path on a different host.
     */
    private final BBDomain bbDomain = new BBDomain.Builder()
            .setTitle("退款")
            .setDevDomain("https://h5.dev.appvendor.example/combineVip/#/h5/refund/index_and")
            .setDebugDomain("https://h5.beta.appvendor.example/combineVip/#/h5/refund/index_and")
            .setPreDomain("https://h5.sim.appvendor.example/combineVip/#/h5/refund/index_and")
            .setReleaseDomain("https://cdnjs.appvendor.example/combineVip/#/h5/refund/index_and")
            .build();

    /**
     * Locking happens after the field initialiser, so all four addresses are already set.
     */
    public RefundDomain() {
        bbDomain.lock();
    }

    public String getUrl() {
        return bbDomain == null ? "" : bbDomain.getUrl();
    }
}
