/*
 * Resolves the member service agreement page address from a domain that is built and locked in
 * each instance. getUrl returns that domain's address.
 */
package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

public class VipServiceProtocolDomain {

    private static final String GLOBAL_DEBUG = "https://h5-test.appvendor.example/protocol/global/protocol.html";

    private static final String GLOBAL_RELEASE = "https://h5.appvendor.example/protocol/global/protocol.html";
    /**
     * Only debug and release are set, and they share one page path.
     */
    private final BBDomain bbDomain = new BBDomain.Builder()
            .setTitle("会员服务协议")
            .setDebugDomain(GLOBAL_DEBUG)
            .setReleaseDomain(GLOBAL_RELEASE)
            .build();

    public VipServiceProtocolDomain() {
        // The initialiser has run by this point, so the domain is locked with both addresses
        // present.
        bbDomain.lock();
    }

    public String getUrl() {
        return bbDomain == null ? "" : bbDomain.getUrl();
    }
}
