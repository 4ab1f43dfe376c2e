/*
 * Routes ad operations by event id string: "4" goes to the WelcomeAd cache and "19" to the LogoAd
 * cache, while other ids are ignored or yield null. Loading, preloading and listing are gated by
 * the AdManagerPao open flag for each type, whereas enabling, closing and reporting call the
 * caches directly. The singleton fixes the platform and language values at construction, and
 * buildCacheKey joins them with the channel, the ad key and the suffix into one
 * underscore-separated key.
 */
package com.jalnoren.plugin.googlead.manager;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.bean.GoogleDataBean;
import com.jalnoren.plugin.googlead.cache.LogoAd;
import com.jalnoren.plugin.googlead.cache.WelcomeAd;
import com.jalnoren.plugins.pao.AdManagerPao;
import com.jalnoren.utils.BBLogUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.android.base.util.LanguageUtil;

import java.util.List;

/**
 * GoogleAd广告管理类
 */
public class GoogleAdManager {

    /**
     * 缓存key的后缀
     */
    public String suffix = "0";

    /**
     * 平台标识
     */
    private final int platform = Integer.parseInt("2");
    /**
     * Computed once in the constructor, so keys from buildCacheKey keep the language seen when the
     * singleton was created.
     */
    private final int language;

    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * instance at that point.
     */
    private static class SingletonHolder {
        private static final GoogleAdManager INSTANCE = new GoogleAdManager();
    }

    public static synchronized GoogleAdManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private GoogleAdManager() {
        language = getLanguage();
    }

    /**
     * 初始化标签处理
     *
     * @return int
     */
    private int getLanguage() {
        int adLanguage = LanguageUtil.getLanguageInt();
        // A language value of 1 is replaced by 100; every other value is used unchanged.
        if (adLanguage == 1) {
            adLanguage = 100;
        }
        return adLanguage;
    }

    /**
     * 请求广告数据
     *
     * @param eventId EventId
     */
    public void dispatchPreload(String eventId) {
        // "0" runs both known types; any other id runs alone, and ids other than "4" and "19" do
        // nothing.
        if (!TextUtils.equals("0", eventId)) {
            // 单独调用
            playAdByType(eventId);
        } else {
            // 统一策略中播放
            playAdByType("4");
            // The wall ad preload is gated by isMediaWallAdOpen.
            playAdByType("19");
        }
    }

    private void playAdByType(String eventId) {
        switch (eventId) {
            case "4":
                playWelcomeAd();
                break;
            case "19":
                playWallAd();
                break;
            default:
                break;
        }
    }

    private void playWallAd() {
        if (AdManagerPao.isMediaWallAdOpen()) {
            LogoAd.getInstance().checkAndLoadLocalData();
        }
    }

    private void playWelcomeAd() {
        if (AdManagerPao.isMediaWelcomReOpen()) {
            WelcomeAd.getInstance().checkAndLoadLocalData();
        }
    }

    /**
     * 添加广告
     */
    public void addAdData(GoogleDataBean adData, String eventId) {
        // The whole bean is serialised for the log only in debug builds.
        if (BBHelper.isDebug()) {
            BBLogUtil.e("BBGAdSystem = " + JsonUtil.toJson(adData));
        }
        switch (eventId) {
            case "4":
                if (AdManagerPao.isMediaWelcomReOpen()) {
                    WelcomeAd.getInstance().loadDataAsync(adData);
                }
                break;
            case "19":
                if (AdManagerPao.isMediaWallAdOpen()) {
                    LogoAd.getInstance().loadDataAsync(adData);
                }
            default:
                break;
        }
    }

    /**
     * 返回所有可以播放的广告
     */
    public List<ADMediaBean> getAdList(String eventId) {
        // Null for ids other than "4" and "19" and whenever the type's open flag is off, so
        // callers must check for null.
        switch (eventId) {
            case "4":
                return getWelcomeAds();
            case "19":
                return getWallAds();
            default:
                return null;
        }
    }

    /**
     * 开屏广告
     */
    private List<ADMediaBean> getWelcomeAds() {
        if (AdManagerPao.isMediaWelcomReOpen()) {
            return WelcomeAd.getInstance().getMediaList();
        }
        return null;
    }

    /**
     * 墙贴广告
     */
    private List<ADMediaBean> getWallAds() {
        if (AdManagerPao.isMediaWallAdOpen()) {
            return LogoAd.getInstance().getMediaList();
        }
        return null;
    }


    /**
     * Not gated by the open flags; canPlay is inverted and passed to setCancelled.
     */
    public void setAdEnabled(String eventId, boolean canPlay) {
        switch (eventId) {
            case "4":
                WelcomeAd.getInstance().setCancelled(!canPlay);
                break;
            case "19":
                LogoAd.getInstance().setCancelled(!canPlay);
                break;
            default:
                break;
        }
    }


    /**
     * 更新上报广告状态
     * adKey 以"_"分隔，第二段为eventId
     */
    public synchronized void reportAdEvent(String adKey, String clickType, String inStartTime) {
        // Example: "a_19_b" splits into [a, 19, b], so LogoAd records it; a key without "_"
        // returns early, and a second segment other than 4 or 19 is ignored.
        String[] params = adKey.split("_");
        if (params.length < 2) {
            return;
        }
        String eventId = params[1];
        if (TextUtils.equals("19", eventId)) {
            LogoAd.getInstance().recordShowCount(adKey, clickType, inStartTime);
        } else if (TextUtils.equals("4", eventId)) {
            WelcomeAd.getInstance().recordShowCount(adKey, clickType, inStartTime);
        }
    }

    /**
     * 移除播放
     */
    public void closeAd(String eventId, String clickType) {
        // Behaves like setAdEnabled with canPlay false for the same id.
        switch (eventId) {
            case "4":
                WelcomeAd.getInstance().setCancelled(true);
                break;
            case "19":
                LogoAd.getInstance().setCancelled(true);
                break;
            default:
                break;
        }
    }

    public String buildCacheKey(String adKey) {
        // Example: with channel "ch", language 100 and adKey "k", the key is "2_ch_100_k_0".
        return platform + "_" + App.get().channel + "_" + language + "_" + adKey + "_" + suffix;
    }

}
