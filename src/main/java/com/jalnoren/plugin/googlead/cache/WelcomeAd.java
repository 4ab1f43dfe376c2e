/*
 * Configures the shared GoogleAdCache pipeline for ad channel 4, stored under the welcomere/
 * subfolder. toMediaBeans returns nothing unless a switch in AdManagerPao enables this placement.
 * Otherwise it filters raw ads by time window, image readiness, blacklist and whether the app key
 * was already seen this launch, and it stops at maxAdCount. That cap is 1 or 5, depending on
 * another AdManagerPao flag, and is read again on each pick. Missing images are downloaded, with
 * analytics events on show and on a completed download, and the cache advances after each download
 * either way.
 */
package com.jalnoren.plugin.googlead.cache;

import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.bean.DefaultDataBean;
import com.jalnoren.bean.GoogleAdDetailBean;
import com.jalnoren.plugin.googlead.bean.BlackAppBean;
import com.jalnoren.plugins.pao.AdManagerPao;
import com.jalnoren.umeng.UmengAnalytics;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;

import java.util.ArrayList;
import java.util.List;

public class WelcomeAd extends GoogleAdCache {

    public WelcomeAd() {
        logTag = "左下角互推";
        dataFolder = "welcomere/";
        rootPath += dataFolder;
        setChannel("4");
        // Sets the cap once at construction; pickAds reads the flag again, so a later change to it
        // takes effect on the next pick.
        updateAdCount();
    }

    public static WelcomeAd getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final WelcomeAd INSTANCE = new WelcomeAd();
    }

    /**
     * 更新最大广告数量
     */
    private void updateAdCount() {
        if (AdManagerPao.isMediaWelcomReOnlyOne()) {
            //每次启动展示一个
            maxAdCount = 1;
        } else {
            maxAdCount = 5;
        }
    }

    @Override
    public List<ADMediaBean> getFallbackAds() {
        // Overwrites the inherited defaultAds on every call, so getDefaultAds sees the current
        // channel-4 default data.
        defaultAds = JsonUtil.fromJson(AdManagerPao.getDefaultSelfAdData("4"), new TypeToken<List<DefaultDataBean>>() {
        }.getType());
        return getDefaultAds();
    }

    @Override
    public List<ADMediaBean> toMediaBeans(List<GoogleAdDetailBean> rawAds) {
        if (AdManagerPao.isMediaWelcomReOpen()) {
            return pickAds(rawAds);
        } else {
            return null;
        }
    }

    private List<ADMediaBean> pickAds(List<GoogleAdDetailBean> rawAds) {
        updateAdCount();
        List<ADMediaBean> mediaBeans = new ArrayList<>();
        List<BlackAppBean> blackList = getBlackList();
        for (GoogleAdDetailBean ad : rawAds) {
            // && short-circuits, so markSeen is called only for an ad that already passed the
            // time, image and blacklist checks.
            if (isInTime(ad) && isImageReady(ad) && shouldShow(ad, blackList) && !markSeen(ad.getAppKey())) {
                mediaBeans.add(toMediaBean(ad));
                if (mediaBeans.size() >= maxAdCount) {
                    break;
                }
            }
        }
        // With a cap of 1, the first qualifying ad ends the loop; if no ad qualifies the result is
        // null, not an empty list.
        return mediaBeans.size() > 0 ? mediaBeans : null;
    }

    @Override
    protected void handleMissingImage(GoogleAdDetailBean ad) {
        downloadAd(ad, new DownloadCallback() {
            @Override
            public void onShow(GoogleAdDetailBean bean) {
                UmengAnalytics.get().sendEvent("71273BC52ED8A521D15A9D8697D7102C");
            }

            @Override
            public void onDownloaded(GoogleAdDetailBean bean, DownloadInfo downloadInfo) {
                UmengAnalytics.get().sendEvent("B8978887FC993D44CD3FB78CE2F901EF");
                // The download event is sent before advancing, so it is recorded even if
                // processing the next ad fails.
                processNextAd();
            }

            @Override
            public void onDownloadFailed(GoogleAdDetailBean bean, BaseDownloadTask task) {
                processNextAd();
            }
        });
    }
}
