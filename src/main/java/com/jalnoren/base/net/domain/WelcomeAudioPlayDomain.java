/*
 * Resolves the welcome-page audio service host for the current environment through a per-instance
 * domain. The constructor locks that domain, and getUrl reads it.
 */
package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

public class WelcomeAudioPlayDomain {


    private static final String DEVELOPMENT = "http://api-audiodata.development.platform.appvendor.example/";


    private static final String OUTSIDE_TEST = "http://api-audiodata.staging.platform.appvendor.example/";

    private static final String RELEASE = "https://api-audiodata.appvendor.example/";
    /**
     * Dev and debug both use DEVELOPMENT. Pre uses OUTSIDE_TEST, and release uses RELEASE.
     */
    private final BBDomain bbDomain = new BBDomain.Builder()
            .setTitle("欢迎页音频播放")
            .setDevDomain(DEVELOPMENT)
            .setDebugDomain(DEVELOPMENT)
            .setPreDomain(OUTSIDE_TEST)
            .setReleaseDomain(RELEASE)
            .build();

    public WelcomeAudioPlayDomain() {
        // Locks the domain right after its four addresses are set.
        bbDomain.lock();
    }

    public String getUrl() {
        return bbDomain == null ? "" : bbDomain.getUrl();
    }
}
