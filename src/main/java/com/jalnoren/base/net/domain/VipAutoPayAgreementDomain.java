/*
 * Resolves the auto-renewal agreement page address through a domain built and locked per instance.
 * getUrl reads that domain.
 */
package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

public class VipAutoPayAgreementDomain {

    private static final String GLOBAL_DEBUG = "https://h5-test.appvendor.example/protocol/duck/renewal.html";

    private static final String GLOBAL_RELEASE = "https://h5.appvendor.example/protocol/duck/renewal.html";
    /**
     * Only the debug and release addresses are given.
     */
    private final BBDomain bbDomain = new BBDomain.Builder()
            .setTitle("自动续费协议")
            .setDebugDomain(GLOBAL_DEBUG)
            .setReleaseDomain(GLOBAL_RELEASE)
            .build();

    public VipAutoPayAgreementDomain() {
        // Locks the domain once construction has filled it.
        bbDomain.lock();
    }

    public String getUrl() {
        return bbDomain == null ? "" : bbDomain.getUrl();
    }
}
