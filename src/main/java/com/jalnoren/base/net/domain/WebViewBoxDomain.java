/*
 * Resolves the web-box page address for the current environment. Hosts and paths switch on whether
 * the build is international, and the domain is built and locked per instance.
 */
package com.jalnoren.base.net.domain;

import com.jalnoren.utils.ApkUtil;
import com.ralbetec.jalnoren.baseservice.net.BBDomain;

public class WebViewBoxDomain {
    /**
     * ApkUtil.isInternationalApp() is called once per environment, so four times per instance. In
     * an international build, dev, debug and pre all share one test host.
     */
    private final BBDomain bbDomain = new BBDomain.Builder()
            .setTitle("网页巴士车盒子")
            .setDevDomain(ApkUtil.isInternationalApp() ? "https://fbox.test.vendorcdn.example/" : "https://h5.dev.appvendor.example/webbox_react/#/android_5")
            .setDebugDomain(ApkUtil.isInternationalApp() ? "https://fbox.test.vendorcdn.example/" : "https://h5.beta.appvendor.example/webbox_react/#/android_5")
            .setPreDomain(ApkUtil.isInternationalApp() ? "https://fbox.test.vendorcdn.example/" : "https://h5.sim.appvendor.example/webbox_react/#/android_5")
            .setReleaseDomain(ApkUtil.isInternationalApp() ? "https://fbox.appvendor.example/" : "https://cdnjs.appvendor.example/webbox_react/#/android_5")
            .build();

    public WebViewBoxDomain() {
        // Locks the domain after all four conditional addresses have been chosen.
        bbDomain.lock();
    }

    public String getUrl() {
        return bbDomain == null ? "" : bbDomain.getUrl();
    }
}
