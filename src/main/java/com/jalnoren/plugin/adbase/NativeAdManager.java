/*
 * Process-wide manager for native ad placements on top of BNative, keyed by integer place id.
 * loadAd destroys any previous ad for the place, builds size and placement-specific params,
 * attaches a listener that stores the first loaded ad bean and forwards events to the caller's
 * AdCallback, then starts loading. showAd, pauseAd and resumeAd act only when the place has both a
 * BNative and a loaded bean, and closeAd removes the place's entries from the ad, bean and
 * callback maps. Placement params arrive through the we-media UI callback and are read back by key
 * with getPlacementParam.
 */
package com.jalnoren.plugin.adbase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;

import com.jalnoren.app.App;
import com.jalnoren.plugins.interfaces.AdCallback;
import com.jalnoren.utils.AppLog;
import com.jalnoren.utils.CommonUtils;
import com.jalnoren.utils.MapUtils;
import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.BaseNativeView;
import com.ralbetec.jalnoren.ad.core.WeMediaAdParam;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.strategy.api.BNative;
import com.ralbetec.jalnoren.ad.strategy.api.BNativeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * <p>原生广告</p>
 */
public class NativeAdManager {

    /**
     * Per-place key/value data from the we-media UI callback; an entry is replaced whole, not
     * merged.
     */
    private Map<Integer, Map<String, String>> placementParams = new HashMap<>();

    /**
     * The BNative created by the latest loadAd for each place; present from the start of loading,
     * before anything has loaded.
     */
    private Map<Integer, BNative> nativeAds = new HashMap<>();

    private Map<String, String> utmData = new HashMap<>();

    /**
     * One callback per place; the first one registered is kept until closeAd removes it.
     */
    private Map<Integer, AdCallback> callbacks = new HashMap<>();

    /**
     * First ad bean from the latest onLoad per place; its presence is what marks a place as ready
     * to show, pause or resume.
     */
    private Map<Integer, AdNativeBean> loadedAds = new HashMap<>();

    /**
     * Only place 24 gets a fixed size, 360x210 dp converted to pixels; every other place returns
     * null and loadAd leaves the size unset.
     */
    private Pair<Integer, Integer> getAdSize(int placeId) {
        Pair<Integer, Integer> pair = null;
        switch (placeId) {
            case 24:
                pair = new Pair<>(CommonUtils.dp2px(360), CommonUtils.dp2px(210));
            default:
        }
        return pair;
    }

    private AdCallback getCallback(int placeId) {
        Set<Integer> keys = callbacks.keySet();

        // Linear scan over the keys, then a map get; the result equals callbacks.get(placeId),
        // null when none is stored.
        for (int cur : keys) {
            if (cur == placeId) {
                return callbacks.get(placeId);
            }
        }

        return null;
    }

    private void removeCallback(int placeId) {
        Set<Integer> keys = callbacks.keySet();

        for (int cur : keys) {
            if (cur == placeId) {
                callbacks.remove(placeId);
                return;
            }
        }
    }

    public static NativeAdManager getInstance() {
        return NativeAdManager.InstanceHolder.INSTANCE;
    }

    /**
     * A null callback is ignored, and an existing entry for the place is kept, so a second loadAd
     * for the same place with a new callback still reports to the first.
     */
    private void addCallback(int placeId, AdCallback callback) {
        if (callback == null) {
            return;
        }
        Set<Integer> keys = callbacks.keySet();

        for (int cur : keys) {
            if (cur == placeId) {
                return;
            }
        }

        callbacks.put(placeId, callback);
    }

    /**
     * True when either map is empty, which lets pause and resume return before the per-place
     * checks.
     */
    private boolean hasNoAds() {
        if (nativeAds == null || nativeAds.isEmpty()) {
            return true;
        }
        return loadedAds == null || loadedAds.isEmpty();
    }

    private BaseNativeView getDefaultNativeView(int placeId) {
        return null;
    }

    public void updatePlacementParams(int placeId, Map<String, String> params) {
        // Empty params leave any earlier entry for the place unchanged.
        if (MapUtils.isEmpty(params)) {
            return;
        }

        if (placementParams == null) {
            placementParams = new HashMap<>();
        }
        placementParams.put(placeId, params);
    }

    /**
     * Holder idiom: the instance is built when the holder class is first initialized, which
     * happens on the first getInstance call.
     */
    private static class InstanceHolder {
        private static NativeAdManager INSTANCE = new NativeAdManager();
    }

    /**
     * Close acts on any created place, loaded or not. Afterwards the ad, its bean and its callback
     * are all removed, so later SDK events for that place reach no callback.
     */
    public void closeAd(Context context, int placeId, boolean fromClose) {
        logEvent("close");
        if (!nativeAds.containsKey(placeId)) {
            return;
        }

        logEvent("close 调用sdk方法");
        // Only place 10 gets the SDK close call with fromClose; every place is destroyed with the
        // application instance.
        if (10 == placeId) {
            nativeAds.get(placeId).close(context, fromClose);
        }
        nativeAds.get(placeId).destroy(App.getInstance());
        // Callback removal comes before the map removals; a later loadAd for this place may then
        // register a fresh callback.
        removeCallback(placeId);
        nativeAds.remove(placeId);
        loadedAds.remove(placeId);
    }

    public void logEvent(String content) {
        AppLog.log("PluginAdBase", content);
    }

    @NotNull
    public List<WeMediaAdParam> getMediaAdList() {
        return new ArrayList<>();
    }

    /**
     * Builds the we-media parameters that loadAd attaches for place 16; its UI callback feeds
     * placementParams under place 16.
     */
    public WeMediaAdParam createMediaAdParam() {

        WeMediaAdParam weMediaAdParam = new WeMediaAdParam();
        // 图片类型
        weMediaAdParam.setImageType(1);
        // 页面标识
        weMediaAdParam.setPageCodeStr("家长中心插屏");
        // 广告位id
        weMediaAdParam.setPlaceId(16);
        // 循环播放次数
        weMediaAdParam.setProcessNumber(1);
        //广告音频模式
        weMediaAdParam.setAudioMode(1);
        weMediaAdParam.setIPlaceUiCallback(new WeMediaAdParam.IPlaceUiCallback() {
            @Override
            public void updateUiData(Map<String, String> data) {
                updatePlacementParams(16, data);
            }
        });
        return weMediaAdParam;
    }

    public void pauseAd(int placeId, Activity activity) {
        logEvent("onPause");
        if (hasNoAds()) {
            return;
        }

        if (!nativeAds.containsKey(placeId)) {
            return;
        }

        // A place that is created but not yet loaded is skipped, so pausing during loading does
        // nothing.
        if (!loadedAds.containsKey(placeId)) {
            return;
        }

        logEvent("onPause 调用sdk方法");
        nativeAds.get(placeId).pause(activity);
    }

    public void showAd(int placeId, ViewGroup container) {
        if (nativeAds.containsKey(placeId) && loadedAds.containsKey(placeId)) {
            // Uses the current activity from App; if there is none, the call does nothing.
            Activity activity = App.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }
            nativeAds.get(placeId).show(activity, container, loadedAds.get(placeId));
        }
    }

    @NotNull
    public String getRecommendImagePath() {
        return "res/img/xx/g/recommend";
    }

    public void resumeAd(int placeId, Activity activity) {
        logEvent("onResume");
        if (hasNoAds()) {
            return;
        }

        if (!nativeAds.containsKey(placeId)) {
            return;
        }

        if (!loadedAds.containsKey(placeId)) {
            return;
        }

        logEvent("onResume 调用sdk方法");
        nativeAds.get(placeId).resume(activity);
    }

    @NotNull
    public String getLanguageJsonPath() {
        return "res/android_en.json";
    }

    public void loadAd(final int placeId, AdCallback callback) {
        // Destroying the old ad and removing its bean first means showAd cannot show a stale bean
        // while the new one loads.
        BNative oldAd = nativeAds.get(placeId);
        if (oldAd != null) {
            oldAd.destroy(App.getInstance());
        }
        loadedAds.remove(placeId);
        // 创建AdManager
        BNative adManager = new BNative();
        // A new BNative replaces any map entry for this place, after the previous one is destroyed
        // and its bean dropped. onLoad stores the new bean.
        nativeAds.put(placeId, adManager);
        AdParam.Base param = new AdParam.Native();

        Pair<Integer, Integer> pair = getAdSize(placeId);
        if (pair != null) {
            param.setWidth(pair.first);
            param.setHeight(pair.second);
        }

        //横屏为true，竖屏为false
        param.setLandscape(!App.getInstance().portrait);

        // Place 10 preloads images and renders them itself; place 16 preloads and adds the
        // we-media params; other places use SDK defaults.
        if (10 == placeId) {
            //预加载广告图片
            param.setPreloadRes(true);
            //强制预加载广告图片
            param.setForcePreloadResReady(true);
            //支持使用图片自己渲染
            param.setSelfLoadImage(true);
        } else if (16 == placeId) {
            //预加载广告图片
            param.setPreloadRes(true);
            //强制预加载广告图片
            param.setForcePreloadResReady(true);
            // 自媒体广告参数设置
            param.setWeMediaAdParam(createMediaAdParam());
        }

        BaseNativeView nativeView = getDefaultNativeView(placeId);
        if (nativeView != null) {
            param.setDefaultBaseNativeView(nativeView);
        }
        adManager.setParam(param);
        adManager.setAdPlacementId(placeId);
        // Registered before the listener is set and loading starts, so events from this load find
        // a callback whenever one was given.
        addCallback(placeId, callback);
        adManager.setListener(new BNativeListener() {
            // Each listener method looks up the callback by placeId when the event arrives, so a
            // closeAd in between silences later events.
            @Override
            public void onClick(BAdInfo bAdInfo) {
                logEvent("onClick");
                List<AdNativeBean> adBeanList = bAdInfo.getAdNativeList();
                AdNativeBean nativeBean;
                if (adBeanList != null && !adBeanList.isEmpty()) {
                    nativeBean = adBeanList.get(0);
                }
                AdCallback callback = getCallback(placeId);
                if (callback != null) {
                    callback.onClick();
                }
            }

            @Override
            public void onClose(BAdInfo bAdInfo) {
                logEvent("onClose");
                List<AdNativeBean> adBeanList = bAdInfo.getAdNativeList();
                AdNativeBean nativeBean;
                if (adBeanList != null && !adBeanList.isEmpty()) {
                    nativeBean = adBeanList.get(0);
                }
                //广告关闭回调
                AdCallback callback = getCallback(placeId);
                if (callback != null) {
                    callback.onClose();
                }
            }

            @Override
            public void onFail(AdError adError) {
                logEvent("onFail");
                AdCallback callback = getCallback(placeId);
                // A null AdError skips the callback entirely.
                if (callback != null && adError != null) {
                    callback.onFail(adError.printStackTrace());
                }
            }

            @Override
            public void onLoad(BAdInfo bAdInfo) {
                logEvent("onLoad");
                List<AdNativeBean> adBeanList = bAdInfo.getAdNativeList();
                AdNativeBean nativeBean;
                // An empty or missing list still triggers callback.onLoad, but no bean is stored,
                // so showAd will not show this place.
                if (adBeanList != null && !adBeanList.isEmpty()) {
                    nativeBean = adBeanList.get(0);
                    loadedAds.put(placeId, nativeBean);
                }
                AdCallback callback = getCallback(placeId);
                if (callback != null) {
                    callback.onLoad();
                }
            }

            @Override
            public void onShow(BAdInfo bAdInfo) {
                logEvent("onShow");
                List<AdNativeBean> adBeanList = bAdInfo.getAdNativeList();
                AdNativeBean nativeBean;
                if (adBeanList != null && !adBeanList.isEmpty()) {
                    nativeBean = adBeanList.get(0);
                }
                AdCallback callback = getCallback(placeId);
                if (callback != null) {
                    callback.onShow();
                }
            }
        });

        // onRequest goes to whatever callback is stored for the place, which may be an earlier one
        // kept by addCallback.
        AdCallback callback2 = getCallback(placeId);
        if (callback2 != null) {
            callback2.onRequest();
        }
        adManager.load(App.getInstance().getApplicationContext());
    }

    public WeMediaAdParam createInterstitialAdParam() {

        WeMediaAdParam weMediaAdParam = new WeMediaAdParam();
        // 图片类型
        List<Integer> data = new ArrayList<>();
        // Two image types are allowed here, where createMediaAdParam sets a single one.
        data.add(1);
        data.add(3);
        weMediaAdParam.setImageTypeList(data);
        // 页面标识
        weMediaAdParam.setPageCodeStr("插屏");
        // 广告位id
        weMediaAdParam.setPlaceId(21);
        // 循环播放次数
        weMediaAdParam.setProcessNumber(1);
        Map<String, String> utmData = new HashMap<>();
        utmData.put("utm_source", "插屏");
        weMediaAdParam.setUtmData(utmData);
        return weMediaAdParam;
    }

    public Map<String, String> getUtmData() {
        return utmData;
    }

    /**
     * Returns an empty string when there are no params, the key is empty, or the place has none; a
     * place that is present but lacks the key yields null from the inner map.
     */
    public String getPlacementParam(int placeId, String key) {
        if (MapUtils.isEmpty(placementParams)) {
            return "";
        }

        if (TextUtils.isEmpty(key)) {
            return "";
        }

        if (!placementParams.containsKey(placeId)) {
            return "";
        }

        return placementParams.get(placeId).get(key);
    }
}
