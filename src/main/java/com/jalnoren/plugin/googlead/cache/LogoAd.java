/*
 * Configures the shared GoogleAdCache pipeline for ad channel 19, storing its files under the
 * wallad/ subfolder and capping results by screen orientation. Raw ad entries pass through
 * toMediaBeans, which keeps only entries that are in their time window, have an image ready, pass
 * the blacklist and have not been seen this launch. When an entry's image is missing,
 * handleMissingImage starts a download and then moves the cache on to the next ad, whether the
 * download succeeds or fails. When no usable ads remain, getFallbackAds supplies the channel's
 * default self-ad data.
 */
package com.jalnoren.plugin.googlead.cache;

import com.jalnoren.app.App;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.bean.DefaultDataBean;
import com.jalnoren.bean.GoogleAdDetailBean;
import com.jalnoren.plugin.googlead.bean.BlackAppBean;
import com.jalnoren.plugins.pao.AdManagerPao;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;

import java.util.ArrayList;
import java.util.List;

public class LogoAd extends GoogleAdCache {

    public LogoAd() {
        logTag = "9" + "Logo";
        dataFolder = "wallad/";
        rootPath += dataFolder;
        setChannel("19");
        // Vertical screens get at most 9 ads; any other orientation gets at most 24.
        if (App.get().isScreenVertical) {
            maxAdCount = 9;
        } else {
            maxAdCount = 24;
        }
    }

    /**
     * Holder-class singleton: the JVM initialises Holder once, on the first getInstance call, so
     * the instance is built lazily and only through that path.
     */
    public static LogoAd getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final LogoAd INSTANCE = new LogoAd();
    }


    @Override
    public List<ADMediaBean> getFallbackAds() {
        // Reparses the channel-19 default JSON on every call and replaces the inherited defaultAds
        // before getDefaultAds reads it.
        defaultAds = JsonUtil.fromJson(AdManagerPao.getDefaultSelfAdData("19"), new TypeToken<List<DefaultDataBean>>() {
        }.getType());
        return getDefaultAds();
    }

    @Override
    protected List<ADMediaBean> toMediaBeans(List<GoogleAdDetailBean> rawAds) {
        List<ADMediaBean> mediaBeans = new ArrayList<>();
        if (rawAds != null && rawAds.size() > 0) {
            List<BlackAppBean> blackList = getBlackList();
            for (GoogleAdDetailBean item : rawAds) {
                boolean isInTime = isInTime(item);
                boolean isImageReady = isImageReady(item);
                boolean shouldShow = shouldShow(item, blackList);
                // markSeen runs for every item here, before the combined check, so it is called
                // even for items that fail the other tests; WelcomeAd's && chain skips it in that
                // case.
                boolean hasShownThisLaunch = markSeen(item.getAppKey());
                LogUtil.i(logTag, "getAdDetail:" + isInTime + "_" + isImageReady + "_" + shouldShow + "_" + hasShownThisLaunch);
                if (isInTime && isImageReady && shouldShow && !hasShownThisLaunch) {
                    LogUtil.i(logTag + "dataList.add(bean) ＝ " + item.getLocalImagePath());
                    mediaBeans.add(toMediaBean(item));
                    if (mediaBeans.size() >= maxAdCount) {
                        break;
                    }
                }
            }
        }
        // Returns null rather than an empty list when nothing qualifies, e.g. when rawAds is null,
        // empty, or every item fails a check.
        return (mediaBeans.size() > 0 ? mediaBeans : null);
    }

    @Override
    protected void handleMissingImage(GoogleAdDetailBean ad) {
        downloadAd(ad, new DownloadCallback() {

            @Override
            public void onShow(GoogleAdDetailBean bean) {
            }

            @Override
            public void onDownloaded(GoogleAdDetailBean bean, DownloadInfo downloadInfo) {
                // Success and failure both advance the queue, so one bad download does not stall
                // the remaining ads.
                processNextAd();
            }

            @Override
            public void onDownloadFailed(GoogleAdDetailBean bean, BaseDownloadTask task) {
                processNextAd();
            }
        });
    }
}
