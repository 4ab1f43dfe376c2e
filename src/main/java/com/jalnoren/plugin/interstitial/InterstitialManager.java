/*
 * Runs the interstitial ad waterfall as a process-wide singleton: it walks the configured
 * AdConfigItemBean list in order, asks the plugin named by each entry to load, and moves to the
 * next entry whenever a load fails. One shared callback object receives load, show, click and
 * close events from the plugins, records analytics for each, and restarts the walk at index 0
 * after a close. showAd and checkLoaded post their plugin scans through UIUtil instead of scanning
 * inline. Nothing loads or shows until setAdList has supplied a non-empty list, because every
 * entry point first passes canLoadAds.
 */
package com.jalnoren.plugin.interstitial;

import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.AppGlobal;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.interfaces.IAdvertising;
import com.jalnoren.managers.AdRetryManager;
import com.jalnoren.plugins.pao.AdManagerPao;
import com.jalnoren.plugin.interstitial.d.InterstitialAnalytics;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.PluginUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.UIUtil;
import com.google.gson.Gson;

import java.util.List;

public class InterstitialManager {

    /**
     * loadState holds one of these two values; showAd and checkLoaded start a new walk only when
     * it is STATE_IDLE, so a walk in progress is not restarted by them.
     */
    private static final int STATE_LOADING = 0;
    private static final int STATE_IDLE = 1;
    private static volatile InterstitialManager instance;
    //当前广告加载状态 0.正在加载  1.空闲
    private int loadState = STATE_IDLE;
    /**
     * Supplied by setAdList; entries are tried in list order, so index 0 is tried first.
     */
    private List<AdConfigItemBean> adList;
    //当前加载的索引
    private int currentIndex = 0;
    //判断广告是否加载完成
    private boolean adLoaded = false;
    //友盟统计开关
    private boolean analyticsEnabled = false;
    //广告回调
    private IAdvertising.Callback adCallback = new IAdvertising.Callback() {

        // A failure reported later by a plugin advances the walk through onLoadFailed, just as an
        // immediate failure inside loadCurrentAd does.
        @Override
        public void loadFailure(AdConfigItemBean bean, String msg) {
            BBLogUtil.inAd("广告加载失败 " + getBeanJson(bean), "callback");
            AiolosAnalytics.get().recordEvent("f06150b6-f632-4d1d-962c-275f22ea50a4", getAdKey(bean), msg);
            onLoadFailed(msg);
        }


        // A success ends the current walk: the loaded flag is refreshed, the state returns to idle
        // and the retry manager, if any, is reset.
        @Override
        public void loadSuccess(AdConfigItemBean bean) {
            BBLogUtil.inAd("广告加载成功 " + getBeanJson(bean), "callback");
            InterstitialAnalytics.recordAdRequest(getAdvertiserName(bean), getAdKey(bean));
            //检查是否有广告加载完成
            checkLoaded();
            loadState = STATE_IDLE;
            if (retryManager != null) {
                retryManager.reset();
            }
        }

        @Override
        public void sendClickIn(AdConfigItemBean bean) {
            BBLogUtil.inAd("插屏广告被点击 " + getBeanJson(bean), "callback");
            InterstitialAnalytics.recordAdClick(getAdvertiserName(bean), getAdKey(bean));
            //自有插屏，重新拉起。
            if (TextUtils.equals("JalnorenInterstitial", getAdvertiserName(bean))) {
                restartLoading();
            }
        }

        @Override
        public void sendClickRv(AdConfigItemBean bean) {
            InterstitialAnalytics.recordAdClick(getAdvertiserName(bean), getAdKey(bean));
        }

        @Override
        public void sendClickUn(AdConfigItemBean bean) {
            BBLogUtil.inAd("高级原生广告被点击 " + getBeanJson(bean), "callback");
            InterstitialAnalytics.recordAdClick(getAdvertiserName(bean), getAdKey(bean));
        }

        // Each close restarts the walk at index 0, so a new ad is requested for the next show.
        @Override
        public void sendCloseIn(AdConfigItemBean bean) {
            BBLogUtil.inAd("插屏广告被关闭 " + getBeanJson(bean), "callback");
            InterstitialAnalytics.recordAdClose(getAdvertiserName(bean), getAdKey(bean));
            restartLoading();
        }

        @Override
        public void sendCloseRv(AdConfigItemBean bean, boolean isRewarded) {
            BBLogUtil.inAd("激励广告被关闭 " + isRewarded + " " + getBeanJson(bean), "callback");
            InterstitialAnalytics.recordAdClose(getAdvertiserName(bean), getAdKey(bean));
            restartLoading();
        }

        @Override
        public void sendCloseUn(AdConfigItemBean bean) {
            BBLogUtil.inAd("高级原生广告被关闭 " + getBeanJson(bean), "callback");
            InterstitialAnalytics.recordAdClose(getAdvertiserName(bean), getAdKey(bean));
            restartLoading();
        }

        // Each show callback also stores the current time in AppGlobal under KEY_AD_SHOW_TIME.
        @Override
        public void sendShowIn(AdConfigItemBean bean) {
            BBLogUtil.inAd("插屏广告显示 " + getBeanJson(bean), "callback");
            InterstitialAnalytics.recordAdShow(getAdvertiserName(bean), getAdKey(bean));
            InterstitialAnalytics.recordAdSource(getAdvertiserName(bean), getAdKey(bean), getAdFormat(bean));
            BBLogUtil.e("AppGlobal", "******* INTERSTITIAL_SHOW *********");
            AppGlobal.set("KEY_AD_SHOW_TIME", System.currentTimeMillis());
        }

        @Override
        public void sendShowRv(AdConfigItemBean bean) {
            BBLogUtil.inAd("激励广告显示 " + getBeanJson(bean), "callback");
            InterstitialAnalytics.recordAdShow(getAdvertiserName(bean), getAdKey(bean));
            InterstitialAnalytics.recordAdSource(getAdvertiserName(bean), getAdKey(bean), getAdFormat(bean));
            BBLogUtil.e("AppGlobal", "******* INTERSTITIAL_SHOW *********");
            AppGlobal.set("KEY_AD_SHOW_TIME", System.currentTimeMillis());
        }

        @Override
        public void sendShowUn(AdConfigItemBean bean) {
            BBLogUtil.inAd("高级原生广告显示 " + getBeanJson(bean), "callback");
            InterstitialAnalytics.recordAdShow(getAdvertiserName(bean), getAdKey(bean));
            InterstitialAnalytics.recordAdSource(getAdvertiserName(bean), getAdKey(bean), getAdFormat(bean));
            BBLogUtil.e("AppGlobal", "******* INTERSTITIAL_SHOW *********");
            AppGlobal.set("KEY_AD_SHOW_TIME", System.currentTimeMillis());
        }

        // The ad id event is sent only after setAnalyticsEnabled(true); otherwise the call does
        // nothing.
        @Override
        public void sendUmAdKey(AdConfigItemBean bean, String adKey) {
            if (analyticsEnabled) {
                //发送 广告ID统计
                AiolosAnalytics.get().recordEvent("3378148c-9de9-4bdb-a54d-a24359008c95", getAdvertiserName(bean), adKey);
                BBLogUtil.inAd(getAdvertiserName(bean) + " sendUmAdKey " + adKey);
            }

        }

        // A plugin asking for the list to be set up again triggers a full restart from index 0.
        @Override
        public void initAdList() {
            restartLoading();
        }

    };
    /**
     * Reused for the JSON text that getBeanJson writes into the logs.
     */
    private Gson gson = new Gson();
    //广告重试策略
    private AdRetryManager retryManager;
    //上次展示广告的时间
    private long showStartTime = -1;


    /**
     * The retry manager exists only when the interstitial advertiser type is TradPlus. Otherwise
     * it stays null, and every use is null-checked. Running out of entries then stops loading
     * until restartLoading is called.
     */
    private InterstitialManager() {
        //目前仅对trad进行重试
        if (AdManagerPao.interstitialAdvertiserTypeIsTradPlus()) {
            retryManager = new AdRetryManager();
        }
    }


    /**
     * Reports the gap since the previous show attempt as a bucket label, then stores the current
     * time for the next call. The first call finds showStartTime at -1 and only stores the time.
     * For example, a gap of 45000 ms falls in "30-60秒" and 200000 ms in "3-4分钟". A gap of 0 or
     * less, such as two calls in the same millisecond, yields "error".
     */
    private void reportElapsedTime() {
        if (showStartTime > 0) {
            long timeElapsed = System.currentTimeMillis() - showStartTime;
            String key;
            if (timeElapsed > 0 && timeElapsed <= 10000) {
                key = "0-10秒";
            } else if (timeElapsed > 10000 && timeElapsed <= 30000) {
                key = "10-30秒";
            } else if (timeElapsed > 30000 && timeElapsed <= 60000) {
                key = "30-60秒";
            } else if (timeElapsed > 60000 && timeElapsed <= 120000) {
                key = "1-2分钟";
            } else if (timeElapsed > 120000 && timeElapsed <= 180000) {
                key = "2-3分钟";
            } else if (timeElapsed > 180000 && timeElapsed <= 240000) {
                key = "3-4分钟";
            } else if (timeElapsed > 240000 && timeElapsed <= 300000) {
                key = "4-5分钟";
            } else if (timeElapsed > 300000) {
                key = "5分钟以上";
            } else {
                key = "error";
            }
            AiolosAnalytics.get().recordEvent("a2df0e46-85a2-4628-9159-d3848d80ceb5", key);
        }
        showStartTime = System.currentTimeMillis();
    }


    /**
     * A stored value of -1 means nothing has been counted since the last report. Otherwise the
     * show count is sent once and the key removed, so counting starts again from 0.
     */
    public void reportAndClearBiapCount() {
        int biapCount = SpUtil.getInt("BIAP_ST", -1);
        if (biapCount >= 0) {
            AiolosAnalytics.get().recordEvent("6717d53f-c625-4d02-b5cf-9bbc965a6a10", biapCount + "");
            SpUtil.remove("BIAP_ST");
        }
    }

    /**
     * 展示广告
     */
    public boolean showAd() {
        // Returns true once the scan is posted, not once an ad is shown; whether one appeared
        // shows up only in the logs and callbacks.
        if (!canLoadAds()) {
            return false;
        }
        // The gap is measured on every attempt that passes canLoadAds, whether or not a ready ad
        // is found.
        reportElapsedTime();
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                // Only entries 0 through currentIndex are checked, the ones the walk has reached.
                // With currentIndex 2 and five entries, indexes 0, 1 and 2 are tried, and the
                // first one its plugin reports loaded is shown.
                for (int i = 0; i <= currentIndex && i < adList.size(); i++) {
                    AdConfigItemBean bean = adList.get(i);
                    IAdvertising show = (IAdvertising) PluginUtil.INSTANCE
                            .getPlugin(bean.getAdvertiserName());
                    if (show != null && show.isLoaded(bean)) {
                        show.show(bean, adCallback);
                        // Counted right after show is called, before any show callback arrives.
                        increaseBiapCount();
                        BBLogUtil.inAd("播放第" + i + "条广告 " + getBeanJson(bean), "play");
                        return;
                    }
                }
                // With no ready ad, a new walk starts only if none is running.
                if (loadState == STATE_IDLE) {
                    restartLoading();
                }

                BBLogUtil.inAd("播放广告失败", "play");

            }
        });
        return true;
    }

    /**
     * Reading with default 0 here, unlike the -1 used when reporting, makes the first show after a
     * report store 1.
     */
    private void increaseBiapCount() {
        int biapCount = SpUtil.getInt("BIAP_ST", 0);
        SpUtil.putInt("BIAP_ST", biapCount + 1);
    }

    /**
     * Restart loading after interstitial ad closing.
     * Restart at index 0 and reset retry manager.
     */
    public void restartLoading() {
        //重置广告重试策略。
        if (retryManager != null) {
            retryManager.reset();
        }
        adLoaded = false;
        // loadCurrentAd turns -1 into 0 before loading, so the walk starts at the first entry.
        currentIndex = -1;
        loadCurrentAd();
    }

    /**
     * A null list and an empty list both count as having no ads.
     */
    private boolean hasAdList() {
        return (adList != null && adList.size() > 0);
    }

    public static InterstitialManager getInstance() {
        // Double-checked locking; instance is volatile.
        if (instance == null) {
            // The second null check, inside the lock, stops two threads that both saw null from
            // creating two instances.
            synchronized (InterstitialManager.class) {
                if (instance == null) {
                    instance = new InterstitialManager();
                }
            }
        }
        return instance;
    }


    /**
     * Posts a scan for the first entry whose plugin passes checkAd and reports isLoaded, and sets
     * adLoaded from the result. If no entry is ready and no walk is running, the scan restarts
     * loading.
     */
    public boolean checkLoaded() {
        if (!canLoadAds()) {
            return false;
        }
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < adList.size(); i++) {
                    AdConfigItemBean bean = adList.get(i);
                    String advertiserName = bean.getAdvertiserName();
                    // Entries with an empty advertiser name are skipped, since no plugin can be
                    // looked up for them.
                    if (!TextUtils.isEmpty(advertiserName)) {
                        IAdvertising show = (IAdvertising) PluginUtil.INSTANCE
                                .getPlugin(advertiserName);
                        //这里检查带init的广告，如果插件有这个操作
                        if (show != null && show.checkAd(bean)) {
                            if (show.isLoaded(bean)) {
                                adLoaded = true;
                                BBLogUtil.inAd("第" + i + "条广告已加载完成 " + getBeanJson(bean),
                                        "isLoaded");
                                return;
                            }
                        }
                    }
                }
                adLoaded = false;
                if (loadState == STATE_IDLE) {
                    //加载过程中不重新拉起，仅在空闲时重新加载。
                    restartLoading();
                }

            }
        });

        // Unless the posted scan has already run, adLoaded still holds the value from an earlier
        // scan, callback or restart, and that value is logged and returned.
        if (adLoaded) {
            BBLogUtil.inAd("广告已加载完成", "isLoaded");
        } else {
            BBLogUtil.inAd("没有加载完成的广告", "isLoaded");
        }


        return adLoaded;
    }

    public List<AdConfigItemBean> getAdList() {
        return adList;
    }

    /**
     * Loads the entry at currentIndex, or ends the walk once the index passes the end of the list.
     * Failures found before the plugin is called, such as an empty type, an empty name or a
     * missing plugin, go through onLoadFailed, which advances the index and calls back in here.
     * For three entries with no plugins, the calls visit indexes 0, 1, 2 and then 3, which ends
     * the walk.
     */
    public void loadCurrentAd() {
        // With no ads to load, the state is forced back to idle so a later check may start a new
        // walk.
        if (!canLoadAds()) {
            loadState = STATE_IDLE;
            return;
        }
        if (currentIndex < 0) {
            //第一个广告在0索引
            currentIndex = 0;
        }

        //列表中的广告已全部尝试加载过。
        if (currentIndex >= adList.size()) {
            // The walk resets to -1 and idle. With a retry manager, the retried task starts a
            // fresh walk from index 0; without one, loading stays stopped.
            loadState = STATE_IDLE;
            currentIndex = -1;
            BBLogUtil.inAd("广告已全部加载过", "error");
            if (retryManager != null) {
                retryManager.retry(new Runnable() {
                    @Override
                    public void run() {
                        adLoaded = false;
                        currentIndex = -1;
                        loadCurrentAd();
                    }
                });
            }
            return;
        }
        // Set before the early failure returns, so the state stays loading while onLoadFailed
        // moves through the remaining entries.
        loadState = STATE_LOADING;
        final AdConfigItemBean bean = adList.get(currentIndex);
        String adAdvertiserType = bean.getAdvertiserType();
        String advertiserName = bean.getAdvertiserName();
        String adAppId = bean.getAdAppId();
        String adUnitId = bean.getAdUnitId();
        // This analytics key prefers the unit id and falls back to the app id, unlike getAdKey,
        // which uses extraInfo or the name plus unit id.
        String adKey = !TextUtils.isEmpty(adUnitId) ? adUnitId : adAppId;
        InterstitialAnalytics.recordAdPlay(currentIndex, advertiserName, adKey);
        if (TextUtils.isEmpty(adAdvertiserType)) {
            onLoadFailed("广告类型为空");
            return;
        }
        if (TextUtils.isEmpty(advertiserName)) {
            onLoadFailed("广告插件名称为空");
            return;
        }
        final IAdvertising advertisingPlugin = (IAdvertising) PluginUtil.INSTANCE
                .getPlugin(advertiserName);
        // A plugin whose checkAd returns false is treated the same as a missing plugin.
        if (advertisingPlugin == null || !advertisingPlugin.checkAd(bean)) {
            onLoadFailed(advertiserName + " 插件为空");
            return;
        }
        // initAd runs on the UI thread, and its outcome arrives later through adCallback.
        UIUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                advertisingPlugin.initAd(bean, adCallback);
                BBLogUtil.inAd("开始加载第" + currentIndex + "条广告 " + new Gson().toJson(bean), "init");
            }
        });
    }

    /**
     * Checks run in order: paid users get no ads, then the list must be non-empty, then the
     * network must be active. The first failing check returns false.
     */
    private boolean canLoadAds() {
        // vip用户判断
        if (BBPayHelper.INSTANCE.isPaid()) {
            BBLogUtil.ad("Vip用户", "game_native");
            return false;
        }

        if (!hasAdList()) {
            BBLogUtil.inAd("列表为空", "error");
            return false;
        }
        if (!NetUtil.isNetActive()) {
            BBLogUtil.inAd("网络不可用", "error");
            return false;
        }
        return true;
    }

    /**
     * bean 实体转 json，这里在多处印日志时，需要用到 String 类型，每次转都很麻烦，这里封装一下
     *
     * @param bean Bean
     * @return Json str or ""
     */
    public String getBeanJson(AdConfigItemBean bean) {
        // A null bean gives an empty string rather than Gson's "null".
        return (bean != null) ? gson.toJson(bean) : "";
    }

    /**
     * 加载失败回调
     *
     * @param msg 加载失败信息
     */
    private void onLoadFailed(String msg) {
        // Incrementing and then re-entering loadCurrentAd moves to the next entry; the call depth
        // grows with each entry that fails immediately.
        BBLogUtil.inAd("第" + currentIndex + "个广告加载失败:" + msg, "init", "error");
        currentIndex++;
        loadCurrentAd();
    }

    /**
     * Stores the caller's list reference and does not start a walk. A walk begins through
     * restartLoading, which initHomePage, showAd, checkLoaded and several callbacks call.
     */
    public void setAdList(List<AdConfigItemBean> t_adlists) {
        adList = t_adlists;
    }

    public String getAdFormat(AdConfigItemBean bean) {
        return bean != null ? bean.getAdFormat() : "";
    }

    /**
     * 统计用的广告标识
     */
    public String getAdKey(AdConfigItemBean bean) {
        // extraInfo wins when present. Otherwise the key joins name and unit id, so name "Admob"
        // with unit id "u1" gives "Admob_u1".
        if (bean != null) {
            String extraInfo = bean.getExtraInfo();
            if (!TextUtils.isEmpty(extraInfo)) {
                return extraInfo;
            } else {
                return bean.getAdvertiserName() + "_" + bean.getAdUnitId();
            }
        } else {
            return "";
        }
    }

    private String getAdvertiserName(AdConfigItemBean bean) {
        return bean != null ? bean.getAdvertiserName() : "";
    }

    public void setAnalyticsEnabled(boolean analyticsEnabled) {
        this.analyticsEnabled = analyticsEnabled;
    }

    /**
     * -99 means no network and is checked first, because it would otherwise fall into the "-3"
     * bucket for values of -3 or less. Counts of 5 and above become "5个以上", and -2 to 4 are sent
     * as the number itself. For example, 7 gives "5个以上" and 2 gives "2".
     */
    public void reportRequestCount(int requestCount) {
        String key;
        if (requestCount == -99) {
            key = "无网络";
        } else if (requestCount >= 5) {
            key = "5个以上";
        } else if (requestCount <= -3) {
            key = "-3";
        } else {
            key = requestCount + "";
        }
        AiolosAnalytics.get().recordEvent("ed377c6b-79c5-46e0-bbb5-651c83a3cddb", key);
        BBLogUtil.inAd("插屏请求数据结果:" + key);
    }

}
