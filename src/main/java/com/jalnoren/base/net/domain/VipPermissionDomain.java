/*
 * Resolves the member-benefits page address for the current environment from a per-instance
 * domain. The constructor locks that domain, and getUrl reads it.
 */
package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

public class VipPermissionDomain {

    private static final String GLOBAL_DEBUG = "https://h5-test.appvendor.example/protocol/global/permission.html";

    private static final String GLOBAL_RELEASE = "https://h5.appvendor.example/protocol/global/permission.html";
    /**
     * Configures only debug and release, each pointing at the same page path on a different host.
     */
    private final BBDomain bbDomain = new BBDomain.Builder()
            .setTitle("会员权益")
            .setDebugDomain(GLOBAL_DEBUG)
            .setReleaseDomain(GLOBAL_RELEASE)
            .build();

    public VipPermissionDomain() {
        // Locks the completed domain right after it is built.
        bbDomain.lock();
    }

    public String getUrl() {
        return bbDomain == null ? "" : bbDomain.getUrl();
    }
}
