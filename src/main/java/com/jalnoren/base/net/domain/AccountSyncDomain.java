/*
 * Builds a BBDomain for the account data sync service, with one base URL for each environment, and
 * locks it in the constructor. getUrl returns the URL that BBDomain picks, or an empty string if
 * the domain is null.
 */
package com.jalnoren.base.net.domain;

import com.ralbetec.jalnoren.baseservice.net.BBDomain;

/**
 * 描述：账号数据同步域名
 */
public class AccountSyncDomain {
    private final BBDomain bbDomain;


    public AccountSyncDomain() {
        bbDomain = new BBDomain.Builder()
                .setTitle("账号数据同步")
                .setDevDomain("https://sync-api.dev.example")
                .setDebugDomain("https://sync-api.dev.example")
                .setPreDomain("https://sync-api.staging.example")
                .setReleaseDomain("https://sync-api.example")
                .build();
        // lock runs straight after build, before any caller can reach the domain through getUrl.
        bbDomain.lock();
    }

    public String getUrl() {
        // The field is final and assigned in the constructor, so this branch is taken only if
        // build returned null.
        if (bbDomain == null) {
            return "";
        } else {
            return bbDomain.getUrl();
        }
    }
}
