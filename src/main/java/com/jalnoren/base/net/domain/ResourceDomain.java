/*
 * Resolves the resource host for the current environment. The debug address is fixed, while the
 * release address is read from storage each time an instance is built. The constructor locks the
 * domain, and getUrl reads it.
 */
package com.jalnoren.base.net.domain;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.utils.KeyChainUtil;
import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.baseservice.net.BBDomain;

public class ResourceDomain {


    /**
     * getReleaseResourceUrl runs during field initialisation, before the constructor body. It uses
     * no instance fields, so calling it this early is fine.
     */
    private final BBDomain bbDomain = new BBDomain.Builder()
            .setTitle("资源域名")
            .setDebugDomain("http://pic.beta.vendorcdn.example/")
            .setReleaseDomain(getReleaseResourceUrl())
            .build();

    public ResourceDomain() {
        bbDomain.lock();
    }

    /**
     * Домен ресурсов для релиза: из KeyChain или SpUtil, при пустом значении — адрес по умолчанию
     */
    private String getReleaseResourceUrl() {
        String resourceUrl;
        // App.writeSDCard selects the store. It uses the key-chain store when the flag is true and
        // shared preferences otherwise, and both read the key "resource_url".
        if (App.writeSDCard) {
            resourceUrl = KeyChainUtil.get().getKeyChain("resource_url");
        } else {
            resourceUrl = SpUtil.getString("resource_url", "");
        }
        // A null or empty stored value falls back to the built-in release host, so the release
        // domain always has an address.
        if (TextUtils.isEmpty(resourceUrl)) {
            resourceUrl = "http://apic.appvendor.example/";
        }
        return resourceUrl;
    }

    public String getUrl() {
        return bbDomain == null ? "" : bbDomain.getUrl();
    }
}
