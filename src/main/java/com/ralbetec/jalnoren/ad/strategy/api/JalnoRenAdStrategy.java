/*
 * Static entry point for the ad strategy layer. init sets up the core SDK, the report headers, the
 * database, event tracking and, in the main process only, limit cleanup and the batch sender; the
 * other methods read the JalnoRenAd singleton's context and config, so init must run first. getAds
 * asks AdPlacementRequestManager for the placement config. On success it edits the returned
 * AdAllPlacement in place (WEMEDIA request list, prime unit ids, third-party filtering, global
 * switches) and then gives the split maps to the listener on the UI thread. getLastAds serves the
 * same listener from cached or local config, and the remaining methods check show limits, record
 * stat events, flush batched data and wrap DownloadDao.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;
import com.ralbetec.jalnoren.ad.core.IThirdAnalyticsEventRecorder;
import com.ralbetec.jalnoren.ad.core.IWeMediaProvider;
import com.ralbetec.jalnoren.ad.core.bean.AdAllPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.bean.ConfigSettingInfo;
import com.ralbetec.jalnoren.ad.core.bean.GlobalParam;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.AdProviderLoader;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.AdDownloadBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.PlacementImpressionBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.SystemDownloadBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.DownloadDao;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDBHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.JsonUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.ProcessUtils;
import com.ralbetec.jalnoren.ad.core.internal.util.SPUtil;
import com.ralbetec.jalnoren.ad.strategy.base.BBaseAd;
import com.ralbetec.jalnoren.ad.strategy.event.EventTrackingHelper;
import com.ralbetec.jalnoren.ad.strategy.manager.AdEventManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementRequestManager;
import com.ralbetec.jalnoren.ad.strategy.manager.BatchSendManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdLimitManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdLimitManager2;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.ShowIntervalLimiter;
import com.ralbetec.jalnoren.ad.strategy.material.MaterialFactory;
import com.ralbetec.jalnoren.ad.strategy.server.AdServerInitializer;
import com.ralbetec.jalnoren.ad.strategy.server.base.AdHeader;
import com.ralbetec.jalnoren.ad.strategy.util.AdClickTracker;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：策略AD使用入口
 */

public class JalnoRenAdStrategy {

    /**
     * 初始化，启动广告SDK
     * <p>
     * 根据需求填充 AdConfig.
     */
    public static synchronized void init(final Application application, final AdConfig config) {
        // Every step runs inside one try that catches both Exception and Error. A failing step is
        // logged and the steps after it are skipped, but init itself never throws to the host
        // application.
        try {
            // BBModuleManager is initialised only for demo-mode configs, and this happens before
            // the core SDK init.
            if (config.isDemoMode()) {
                BBModuleManager.init(application);
            }
            JalnoRenAd.getInstance().init(application, config);

            // 设置上报邮点的头
            AdHeader.setProductID(config.getProductId());
            // A demo header is added only when the config supplies a non-empty one, while the
            // product id is set on every call.
            if (!TextUtils.isEmpty(config.getHeadInDemoMode())) {
                AdHeader.addDemoHeader(config.getHeadInDemoMode());
            }
            //初始化数据库
            ThreadHelper.postWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Creating the database helper runs on a worker thread and a failure is
                        // only printed; the download wrappers below call BaseDBHelper.getInstance
                        // again on their own.
                        BaseDBHelper.getInstance(application);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            EventTrackingHelper.init();
            // Limit-data cleanup and the batch sender start only in the main process, so a
            // secondary process never starts batch sending from init. The values 7 * 1000L and 10
            // * 1000 are passed through unchanged, and the managers decide their meaning.
            if (ProcessUtils.isMainProcess(application)) {
                AdLimitManager.getInstance(application).cleanUseLessData(7 * 1000L);
                AdLimitManager2.getInstance(application).cleanUseLessData(7 * 1000L);
                BatchSendManager.getInstance().start(application, true, 10 * 1000, null, null, true);
            }

            // 初始化 server 信息
            AdServerInitializer.init();
        } catch (Exception | Error e) {
            LogUtil.e(() -> "BaybusAdStrategy init", e);
        }
    }

    /**
     * Deletes the two named database files on a worker thread. Both calls share one try, so if the
     * first throws, the second is skipped; any Exception or Error is printed and not propagated.
     */
    @Deprecated
    private static void deteleOldDatabase(Context context) {
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    context.deleteDatabase("advertisement.db");
                    context.deleteDatabase("advertisement2.db");
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 从服务器获取广告配置
     */
    public static synchronized void getAds(Context context, BAdConfigsListener adConfigsListener) {
        // Uses the SUB_PS_LOAD_WAIT strategy. The lock on the class covers only the setup of the
        // request, because the callbacks arrive later on other threads.
        getAds(context, AdPlacementRequestManager.GetAdsStrategy.SUB_PS_LOAD_WAIT, adConfigsListener);
    }

    /**
     * 从服务器获取广告配置
     */
    public static synchronized void getAds(final Context context,
                                           AdPlacementRequestManager.GetAdsStrategy getAdsStrategy,
                                           final BAdConfigsListener adConfigsListener) {
        // A null context returns without calling the listener, so a caller waiting on it gets no
        // callback at all.
        if (context == null) {
            return;
        }

        // Only the application context is captured by the callbacks below, so the caller's
        // Activity is not held while the request runs.
        final Context applicationContext = context.getApplicationContext();

        // 获取EventRecorder
        IThirdAnalyticsEventRecorder thirdAnalyticsEventRecorder = JalnoRenAd.getInstance()
                .getThirdAnalyticsEventRecorder();

        // Config state 0 is set before the request and changes to 1 on success or 2 on failure.
        // Each change happens only in the main process, the same process where init started the
        // batch sender.
        if (ProcessUtils.isMainProcess(JalnoRenAd.getInstance().getContext())) {
            BatchSendManager.getInstance().setConfigState(0);
        }

        /*
         * 保存成功和失败的回调任务，超时后从UI线程队列中移除
         */
        final Runnable[] runnables = new Runnable[2];

        AdPlacementRequestManager.GetAdsCallback adCallBack = new AdPlacementRequestManager.GetAdsCallback() {
            // overTimeSuccess has an empty body, so the cached placements it receives are dropped
            // and the listener hears only success, fail or onSpUpdated.
            @Override
            public void overTimeSuccess(AdAllPlacement adAllPlacementCache) {
            }

            @Override
            public void success(final AdAllPlacement adAllPlacement) {
                // The order of these steps matters. In debug builds print sorts the placement and
                // unit lists in place, and handleWeMedia, handleAdAllPlacement and setGlobalParam
                // then edit the same AdAllPlacement. splitPlacements runs last, so the maps the
                // listener receives already carry the prime ids and the third-party filtering.
                BatchSendManager.getInstance().setBatchSendInterval(adAllPlacement.getBatchSendInterval());
                if (ProcessUtils.isMainProcess(JalnoRenAd.getInstance().getContext())) {
                    BatchSendManager.getInstance().setConfigState(1);
                }
                if (LogUtil.isDebug()) {
                    print(adAllPlacement);
                }
                handleWeMedia(applicationContext, adAllPlacement);
                handleAdAllPlacement(applicationContext, adAllPlacement);

                setGlobalParam(applicationContext, adAllPlacement);

                // splitPlacements turns the edited AdAllPlacement into the two maps, keyed by
                // integer placement id, that the listener receives.
                final Pair<Map<Integer, BPlacementConfig>, Map<Integer, AdPlacement>> splitPlacements
                        = AdPlacementRequestManager.getInstance(applicationContext).splitPlacements(adAllPlacement);

                // The listener is always called on the UI thread. Only debug configs receive the
                // second map of raw AdPlacement objects; otherwise an empty TreeMap is passed, so
                // release callers must not expect that map to be filled.
                runnables[0] = () -> {
                    if (adConfigsListener != null) {
                        AdConfig adConfig = JalnoRenAd.getInstance().getAdConfig();
                        if (adConfig.isDebug()) {
                            adConfigsListener.success(splitPlacements.first, splitPlacements.second);
                        } else {
                            adConfigsListener.success(splitPlacements.first, new TreeMap<>());
                        }
                    } else {
                        LogUtil.i("SDK", () -> "getAds success BAdConfigsListener adConfigsListener is null");
                    }
                };
                ThreadHelper.postUiThread(runnables[0]);
            }

            @Override
            public void fail(final AdError error) {
                if (ProcessUtils.isMainProcess(JalnoRenAd.getInstance().getContext())) {
                    BatchSendManager.getInstance().setConfigState(2);
                }
                runnables[1] = () -> {
                    if (adConfigsListener != null) {
                        adConfigsListener.onFail(error);
                    } else {
                        LogUtil.i("SDK", () -> "getAds fail BAdConfigsListener adConfigsListener is null");
                    }
                };
                ThreadHelper.postUiThread(runnables[1]);
            }

            @Override
            public void onSpUpdated() {
                // onSpUpdated is posted straight to the UI thread and is not stored in runnables,
                // so the 30-second cleanup never cancels it.
                ThreadHelper.postUiThread(() -> {
                    if (adConfigsListener != null) {
                        adConfigsListener.onSpUpdated();
                    }
                });
            }
        };

        AdPlacementRequestManager.getInstance(applicationContext).getAds(getAdsStrategy, adCallBack, thirdAnalyticsEventRecorder);

        // 30s后移除尚未执行的回调
        final SoftReference<Runnable[]> runnableSoftReference = new SoftReference<>(runnables);
        // Thirty seconds after the request starts, any success or failure delivery still waiting
        // in the UI queue is removed, and the listener then never hears that result. A slot that
        // is still null means its callback had not fired yet, and a runnable posted after this
        // point is not removed. The array is held through a SoftReference, so if it has been
        // collected the removal is skipped.
        ThreadHelper.postWorkThread(() -> {
            if (runnableSoftReference != null && runnableSoftReference.get() != null) {
                if (runnableSoftReference.get()[0] != null) {
                    ThreadHelper.removeUiThread(runnableSoftReference.get()[0]);
                }
                if (runnableSoftReference.get()[1] != null) {
                    ThreadHelper.removeUiThread(runnableSoftReference.get()[1]);
                }
            }
        }
                , 30000);
    }

    /**
     * Applies server config entries to static switches in GlobalParam and MaterialFactory and to
     * shared preferences. Entries with an empty code or value are skipped, and unknown codes fall
     * through the switch. Each entry is parsed in its own try, so one malformed JSON value does
     * not stop the others. Missing fields read as the opt* defaults: false, 0 or an empty string.
     */
    private static void setGlobalParam(Context context, AdAllPlacement adAllPlacement) {
        if (adAllPlacement == null) {
            return;
        }
        if (adAllPlacement.getConfigInfos() != null) {
            try {
                for (ConfigSettingInfo setting : adAllPlacement.getConfigInfos()) {
                    String configCode = setting.getConfigCode();
                    String configValue = setting.getConfigValue();
                    if (TextUtils.isEmpty(configCode) || TextUtils.isEmpty(configValue)) {
                        continue;
                    }
                    try {
                        JSONObject configValueJson = new JSONObject(configValue);
                        switch (configCode) {
                            case "MaterialCollect" :
                                // A missing rate reads as 0 through optInt and is stored as is.
                                MaterialFactory.collectEnable = configValueJson.optBoolean("enable");
                                MaterialFactory.collectRate = configValueJson.optInt("rate");
                                break;
                            case "PddUrl" :
                                // An empty or missing link keeps the previous pdd_url rather than
                                // clearing it.
                                String link = configValueJson.optString("link");
                                if (!TextUtils.isEmpty(link)) {
                                    GlobalParam.pdd_url = link;
                                }
                                break;
                            case "CsjDisableMultiProcess" :
                                // Only an isMultiProcess value of exactly 1 sets the flag; 0, 2 or
                                // a missing field all clear it.
                                if (configValueJson.optInt("isMultiProcess") == 1) {
                                    GlobalParam.csj_disable_supportMultiProcess = true;
                                } else {
                                    GlobalParam.csj_disable_supportMultiProcess = false;
                                }
                                break;
                            case "ThreadPoolOptimize" :
                                int maximumPoolSize = configValueJson.optInt("maximumPoolSize");
                                int keepAliveTime = configValueJson.optInt("keepAliveTime");
                                // The pool settings are only written to preferences here, and a
                                // missing field writes 0.
                                SPUtil.putInt(context, "babybusadsdk", "maximumPoolSize",
                                        maximumPoolSize);
                                SPUtil.putInt(context, "babybusadsdk", "keepAliveTime",
                                        keepAliveTime);
                                break;
                            case "BannerIntervalByDisableAutoRefresh" :
                                boolean enable = configValueJson.optBoolean("enable");
                                int minute = configValueJson.optInt("minute");

                                // The minute value is stored even when enable is false, and a
                                // missing minute stores 0.
                                GlobalParam.bannerInvalidEnable = enable;
                                GlobalParam.bannerInvalidMinute = minute;
                                break;
                            case "BANNER_DISABLE_RETRY" :
                                boolean disable = configValueJson.optBoolean("disable");
                                int cooldown = configValueJson.optInt("cooldown");

                                GlobalParam.bannerDisableRetry = disable;
                                GlobalParam.bannerRetryCooldown = cooldown;
                                break;
                            case "INTERSTITIAL_RETRY_NUMBER" :
                                // A missing number stores 0 as the interstitial retry count.
                                int number = configValueJson.optInt("number");
                                GlobalParam.interstitialRetryNumber = number;
                                break;
                            case "ErrorInfo_Filter" :
                                // A new list replaces the old one on each ErrorInfo_Filter entry,
                                // so regexes from an earlier config do not pile up.
                                GlobalParam.errorInfoRegexFilters = new ArrayList<>();
                                JSONArray jsonArray = configValueJson.getJSONArray("regex_array");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    GlobalParam.errorInfoRegexFilters.add(jsonArray.getString(i));
                                }
                                break;
                            case "adblocksettings" :
                                // Adblock keys are merged into the existing map: keys in this
                                // config overwrite matching ones, and keys absent from it stay in
                                // the map.
                                Iterator<String> keys = configValueJson.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    String value = configValueJson.getString(key);
                                    GlobalParam.adxApiAdblockSettings.put(key, value);
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 检查该广告位是否可以展示
     *
     * @param placementId 广告位id
     */
    public static BPlacementConfig getBPlacementConfig(String placementId) {
        // Builds a BPlacementConfig from the cached placement and the current impression counters.
        // A cap of 0 means no limit and leaves the matching field at its constructor value.
        // Otherwise the remaining shows are the cap minus the count, floored at 0: capsByDay 5
        // with dayShowCount 7 gives -2, which is stored as 0. Without impression data both counts
        // are taken as 0, so the full cap is available.
        AdPlacement adPlacement = AdPlacementRequestManager.getInstance(
                JalnoRenAd.getInstance().getContext()).getPlacement(placementId);
        if (adPlacement != null) {
            PlacementImpressionBean placementImpressionBean
                    = AdLimitManager.getInstance(
                    JalnoRenAd.getInstance().getContext()).getPlacementImpressionInfo(placementId);

            int capsByDay = adPlacement.getCapsByDay();
            int capsByHour = adPlacement.getCapsByHour();
            int showIntervalLimitMs = adPlacement.getShowIntervalLimitMs();
            int dayShowCount = placementImpressionBean != null
                    ? placementImpressionBean.dayShowCount : 0;
            int hourShowCount = placementImpressionBean != null
                    ? placementImpressionBean.hourShowCount : 0;

            // The config is seeded from the placement, and each limit below overwrites only its
            // own field.
            BPlacementConfig bPlacementConfig = new BPlacementConfig(adPlacement);
            if (capsByDay != 0) {
                int byDayTimes = capsByDay - dayShowCount;
                bPlacementConfig.canShowTimesByDay = byDayTimes > 0 ? byDayTimes : 0;
            }
            if (capsByHour != 0) {
                int byHourTimes = capsByHour - hourShowCount;
                bPlacementConfig.canShowTimesByHour = byHourTimes > 0 ? byHourTimes : 0;
            }
            // The interval check runs only when a minimum show interval is configured; with 0 the
            // field keeps its constructor value.
            if (showIntervalLimitMs != 0) {
                bPlacementConfig.canShowByShowInterval
                        = ShowIntervalLimiter.getInstance().canShow(JalnoRenAd.getInstance().getContext(),
                        placementId, showIntervalLimitMs);
            }
            return bPlacementConfig;
        }
        // An unknown placement id gets the default object from the no-argument constructor.
        return new BPlacementConfig();
    }

    /**
     * Delivers the last known placements without a network request. The work runs on a worker
     * thread, and the result is posted at the front of the UI queue, ahead of messages already
     * queued.
     */
    public static void getLastAds(final Context context, final BAdConfigsListener adConfigsListener) {
        if (context == null) {
            return;
        }
        final Context applicationContext = context.getApplicationContext();

        final Runnable[] runnables = new Runnable[1];
        LogUtil.i("Test", () -> "getLastAds before postWorkThread");
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("Test", () -> "getLastAds after postWorkThread");
                final Map<Integer, BPlacementConfig> bPlacementConfigMap = new HashMap<>();

                // The fallback order is the in-memory cache, then loadCachedPlacements.
                // loadLocalConfig runs only when the cache is empty and the cached load returns
                // null.
                if (AdPlacementRequestManager.getInstance(applicationContext).getPlacementCache().isEmpty()
                        && AdPlacementRequestManager.getInstance(applicationContext).loadCachedPlacements() == null) {
                    AdPlacementRequestManager.getInstance(applicationContext).loadLocalConfig();
                }

                final ConcurrentHashMap<String, AdPlacement> placementCache
                        = AdPlacementRequestManager.getInstance(context).getPlacementCache();
                if (placementCache != null && !placementCache.isEmpty()) {
                    // Placement ids are string keys and become Integer keys here. A non-numeric id
                    // throws NumberFormatException, which is printed; that placement is left out
                    // and the rest are still added.
                    for (String placementId : placementCache.keySet()) {
                        if (!TextUtils.isEmpty(placementId) && placementCache.get(placementId) != null) {
                            try {
                                bPlacementConfigMap.put(Integer.parseInt(placementId),
                                        new BPlacementConfig(placementCache.get(placementId)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                LogUtil.i("Test", () -> "getLastAds getAdAllPlacement over");

                runnables[0] = () -> {
                    if (adConfigsListener != null) {
                        LogUtil.i("Test", () -> "getLastAds adConfigsListener success");
                        // As on the non-debug getAds path, the second map is always an empty
                        // TreeMap.
                        adConfigsListener.success(bPlacementConfigMap, new TreeMap<>());
                    } else {
                        LogUtil.i("SDK", () -> "getLastAds BAdConfigsListener adConfigsListener is null");
                    }
                };
                LogUtil.i("Test", () -> "getLastAds postUiThread before");
                // 队列前插入
                ThreadHelper.postAtFrontOfQueueUiThread(runnables[0]);
            }
        });

        // Fifteen seconds after scheduling, the delivery is removed from the UI queue if it is
        // still pending. The delay starts when this method posts it, not when the worker finishes,
        // so a slow cache load leaves the delivery less time to wait in the queue.
        final SoftReference<Runnable[]> runnableSoftReference = new SoftReference(runnables);
        ThreadHelper.postWorkThread(() -> {
                    Runnable[] pendingRunnables = runnableSoftReference.get();
                    if (pendingRunnables != null && pendingRunnables[0] != null) {
                        ThreadHelper.removeUiThread(pendingRunnables[0]);
                    }
                }
                , 15000);
    }

    /**
     * Returns the WEMEDIA provider only when the loaded provider implements IWeMediaProvider; any
     * other result, including null, gives null, and each caller in this class checks for null.
     */
    private static IWeMediaProvider getWeMediaProvider(Context context) {
        IWeMediaProvider wemediaProvider = null;
        BaseAdProvider provider = AdProviderLoader.loadAdProvider(context, AdProviderType.WEMEDIA);
        if (provider instanceof IWeMediaProvider) {
            wemediaProvider = (IWeMediaProvider) provider;
        }
        return wemediaProvider;
    }

    // 返回 sdk 版本号
    public static String getVersion() {
        return JalnoRenAd.getInstance().getVersion();
    }

    public static void onBackground() {
        // Sets the background flag in the shared AdConfig. The WEMEDIA provider is told only if it
        // has made a request. Batched events are then flushed through sendDataOnBackground, which
        // does nothing outside the main process.
        AdConfig adConfig = JalnoRenAd.getInstance().getAdConfig();
        adConfig.setInBackground(true);

        IWeMediaProvider wemediaProvider = getWeMediaProvider(JalnoRenAd.getInstance().getContext());
        if (wemediaProvider != null && wemediaProvider.isHasRequest()) {
            wemediaProvider.intoBackground();
        }
        sendDataOnBackground(JalnoRenAd.getInstance().getContext());
    }

    //获取当前广告失败的原因
    public static StatConst.ShowFailReason getAdFailAppStatReason(BBaseAd<?, ?> ad) {
        // Returns null when the ad has no recorded failure reason; otherwise the stored string is
        // mapped back through StatConst.showFailReasonFromString.
        String showFailReason = ad.getLastFailAppStatReason();
        if (showFailReason == null) {
            return null;
        }
        return StatConst.showFailReasonFromString(showFailReason);
    }

    public static void onForeground() {
        // Only clears the background flag; unlike onBackground it does not notify the WEMEDIA
        // provider or send data.
        AdConfig adConfig = JalnoRenAd.getInstance().getAdConfig();
        adConfig.setInBackground(false);
    }

    public static void updateLimitThirdAd(boolean flag) {
        JalnoRenAd.getInstance().updateLimitThirdAd(flag);
    }

    public static void updatePersonalData(Context context, boolean flag) {
        if (context == null) {
            return;
        }
        // The application context is passed on in place of the caller's context, so an Activity is
        // not handed to the singleton.
        context = context.getApplicationContext();
        JalnoRenAd.getInstance().updatePersonalData(context, flag);
    }

    /**
     * Opens a provider's self-test activity, loaded by class name at runtime. Only CSJ and GDT
     * have a tool; every other type just gets a toast. FLAG_ACTIVITY_NEW_TASK is set because the
     * context may not be an Activity.
     */
    public static void startAdTools(final Context context, final AdProviderType adProviderType) {
        if (adProviderType == null || context == null) {
            return;
        }
        if (adProviderType == AdProviderType.CSJ) {
            try {
                // The hint toast is posted before the class is loaded, so when loading fails the
                // user sees this hint and then the not-integrated toast.
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "需要初始化穿山甲SDK后才能进入", Toast.LENGTH_SHORT).show();
                    }
                });
                // loadClass throws ClassNotFoundException when the tool is not in the build. The
                // catch turns that into a toast instead of a crash.
                Intent intent = new Intent(context, context.getClassLoader().loadClass("com.bytedance.tools.ui.ToolsActivity"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "未接入穿山甲自测工具，仅debug版本支持", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (adProviderType == AdProviderType.GDT) {
            try {
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "需要初始化广点通SDK后才能进入", Toast.LENGTH_SHORT).show();
                    }
                });
                Intent intent = new Intent(context, context.getClassLoader().loadClass("com.qq.e.union.tools.ToolsActivity"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "未接入广点通自测工具，仅debug版本支持", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            ThreadHelper.postUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, (adProviderType != null ? adProviderType.getName() : "") + " 没有自测工具", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Runs on each successful getAds and edits placements in place. It records event 100 for each
     * placement and assigns a prime unit id for each hybrid type to CSJ units. When third-party
     * ads are limited, it also removes units whose provider is neither WEMEDIA nor OWN.
     */
    private static void handleAdAllPlacement(Context applicationContext, AdAllPlacement adAllPlacement) {
        if (adAllPlacement == null || adAllPlacement.getPlaces() == null) {
            return;
        }

        try {
            // adAllSize works as a flag: it is 1 when AdConfig limits third-party ads and 0
            // otherwise.
            int adAllSize = 0;
            AdConfig adConfig = JalnoRenAd.getInstance().getAdConfig();
            if (adConfig != null && adConfig.isLimitThirdAd()) {
                adAllSize = 1;
            }
            for (AdPlacement adPlacement : adAllPlacement.getPlaces()) {
                if (adPlacement != null) {
                    AdTrackInfo adTrackInfo = new AdTrackInfo();
                    adTrackInfo.setPlacementId(adPlacement.getPlacementId());
                    // Event 100 is recorded for a placement before its units are edited, every
                    // time a config arrives.
                    AdClickTracker.fillTrackInfo(adTrackInfo, adPlacement);
                    AdEventManager.getInstance(applicationContext).recordEvent(100, adTrackInfo);
                }
                // A null placement gives a null unit list, so it is skipped and the remaining
                // placements are still processed.
                List<AdPlacement.AdUnit> adUnitList = adPlacement != null ? adPlacement.getAdUnitList() : null;
                if (adUnitList != null && !adUnitList.isEmpty()) {
                    // The map of prime ids is built fresh for each placement and is keyed by
                    // hybrid type as a string. Non-bidding CSJ units are walked first, so the
                    // first non-bidding unit of a hybrid type becomes prime for every CSJ unit of
                    // that type. Bidding units claim the slot only when no non-bidding unit took
                    // it. Example: non-bidding A and B plus bidding C, all hybrid type 1, and
                    // bidding D of type 2, get the prime ids A, A, A and D.
                    Map<String, String> priCsjHybridTypeRitMap = new HashMap<>();
                    for (AdPlacement.AdUnit adUnit : adUnitList) {
                        if (adUnit.getAdProviderType() == AdProviderType.CSJ && adUnit.getBiddingType() != AdPlacement.AdUnit.BIDDING_TYPE_BIDDING) {
                            if (TextUtils.isEmpty(priCsjHybridTypeRitMap.get("" + adUnit.getHybridType()))) {
                                priCsjHybridTypeRitMap.put(adUnit.getHybridType() + "", adUnit.getUnitId());
                            }
                            adUnit.setPrimeRit(priCsjHybridTypeRitMap.get("" + adUnit.getHybridType()));
                        }
                    }

                    for (AdPlacement.AdUnit adUnit : adUnitList) {
                        if (adUnit.getAdProviderType() == AdProviderType.CSJ &&
                                adUnit.getBiddingType() == AdPlacement.AdUnit.BIDDING_TYPE_BIDDING) {
                            if (TextUtils.isEmpty(priCsjHybridTypeRitMap.get("" + adUnit.getHybridType()))) {
                                priCsjHybridTypeRitMap.put(adUnit.getHybridType() + "", adUnit.getUnitId());
                            }
                            adUnit.setPrimeRit(priCsjHybridTypeRitMap.get("" + adUnit.getHybridType()));
                        }
                    }

                    //自家物料不受第三方广告限制
                    if (adAllSize != 0) {
                        // Null units and units with a null provider type are kept. Matching units
                        // are collected first and removed afterwards, so the list is not changed
                        // while it is being iterated, which would raise
                        // ConcurrentModificationException.
                        Iterator<AdPlacement.AdUnit> iterator = adUnitList.iterator();
                        List<AdPlacement.AdUnit> list = new ArrayList<>();
                        while (iterator.hasNext()) {
                            AdPlacement.AdUnit adUnit = iterator.next();
                            if (adUnit != null && adUnit.getAdProviderType() != null
                                    && !AdProviderType.WEMEDIA.equals(adUnit.getAdProviderType())
                                    && !AdProviderType.OWN.equals(adUnit.getAdProviderType())) {
                                list.add(adUnit);
                            }
                        }
                        if (!list.isEmpty()) {
                            adUnitList.removeAll(list);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports an exposure for the named WEMEDIA entry; nothing happens when no WEMEDIA provider is
     * loaded.
     */
    public static void weMediaShow(String name) {
        IWeMediaProvider weMediaProvider = getWeMediaProvider(JalnoRenAd.getInstance().getContext());
        if (weMediaProvider != null) {
            weMediaProvider.exposureApp(name);
        }
    }

    /**
     * With no WEMEDIA provider loaded, clickApp is not called and iWeMediaClickCallback is never
     * invoked.
     */
    public static void weMediaClick(String name, AdNativeContentBean.IWeMediaClickCallback iWeMediaClickCallback) {
        IWeMediaProvider weMediaProvider = getWeMediaProvider(JalnoRenAd.getInstance().getContext());
        if (weMediaProvider != null) {
            weMediaProvider.clickApp(name, iWeMediaClickCallback);
        }
    }

    /**
     * Builds the WEMEDIA request list from every placement and hands it to the provider. Any
     * exception is logged, including one from a null AdAllPlacement or places list, and in that
     * case setRequestList is not called.
     */
    private static void handleWeMedia(Context applicationContext, AdAllPlacement adAllPlacement) {
        try {
            IWeMediaProvider weMediaProvider = getWeMediaProvider(applicationContext);
            if (weMediaProvider != null) {
                Iterator<AdPlacement> iterator = adAllPlacement.getPlaces().iterator();
                ArrayList<Integer> requestList = new ArrayList<>();
                while (iterator.hasNext()) {
                    getWeMediaId(requestList, iterator.next());
                }
                weMediaProvider.setRequestList(requestList);
            }
        } catch (Exception e) {
            LogUtil.e(() -> "BaybusAdStrategy handleWeMedia", e);
        }
    }

    /**
     * Adds the placement id once for each WEMEDIA unit, so a placement with two such units appears
     * twice. A non-numeric id is printed and skipped for that unit only.
     */
    private static void getWeMediaId(List<Integer> requestList, AdPlacement adPlacement) {
        if (adPlacement != null && adPlacement.getAdUnitList() != null && !adPlacement.getAdUnitList().isEmpty()) {
            for (AdPlacement.AdUnit adUnit : adPlacement.getAdUnitList()) {
                if (adUnit != null && adUnit.getAdProviderType() != null && adUnit.getAdProviderType() == AdProviderType.WEMEDIA) {
                    try {
                        requestList.add(Integer.valueOf(adPlacement.getPlacementId()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns -1 for a null context without touching the database; otherwise it returns whatever
     * DownloadDao.insert returns.
     */
    public static long insertDownloadBean(Context context, int id, String downloadSource, long downloadId, String packageName, String adName
            , SystemDownloadBean systemDownloadBean) {
        long result = -1;
        if (context == null) {
            return result;
        }
        DownloadDao downloadDao = DownloadDao.getInstance(BaseDBHelper.getInstance(context));
        return downloadDao.insert(id, downloadSource, downloadId, packageName, adName, systemDownloadBean);
    }

    public static List<AdDownloadBean> queryAllDownloadBean(Context context) {
        // A null context gives an empty list, never null, so callers can iterate the result
        // directly.
        if (context == null) {
            return new ArrayList<>();
        }
        DownloadDao downloadDao = DownloadDao.getInstance(BaseDBHelper.getInstance(context));
        return downloadDao.queryAll();
    }

    public static AdDownloadBean queryAdDownloadBean(Context context, int placementId, String unitId, String downloadSource) {
        // A null context gives null, the same result a caller must already handle for a download
        // that is not found.
        if (context == null) {
            return null;
        }
        DownloadDao downloadDao = DownloadDao.getInstance(BaseDBHelper.getInstance(context));
        return downloadDao.queryAdDownloadBean(placementId, unitId, downloadSource);
    }

    public static void updateAdDownloadBean(Context context, long downloadId, ContentValues contentValues) {
        if (context == null) {
            return;
        }
        DownloadDao downloadDao = DownloadDao.getInstance(BaseDBHelper.getInstance(context));
        downloadDao.updateAdDownloadBean(downloadId, contentValues);
    }

    public static void deleteDownloadBean(Context context, int placementId, long downloadId) {
        if (context == null) {
            return;
        }
        DownloadDao downloadDao = DownloadDao.getInstance(BaseDBHelper.getInstance(context));
        downloadDao.delete(placementId, downloadId);
    }

    /**
     * Flushes batched events without a completion callback, and only in the main process;
     * elsewhere it does nothing.
     */
    public static void sendDataOnBackground(final Context context) {
        if (ProcessUtils.isMainProcess(context)) {
            BatchSendManager.getInstance().sendData(context, null);
        }
    }

    /**
     * Flushes data before exit and calls sendDataCallback after both the WEMEDIA exit and the
     * batch send have finished. Outside the main process the callback fires at once, on the
     * calling thread.
     */
    public static void sendDataWhenExit(final Context context, final ISendDataCallback sendDataCallback) {
        if (ProcessUtils.isMainProcess(context)) {
            IWeMediaProvider wemediaProvider = getWeMediaProvider(JalnoRenAd.getInstance().getContext());
            if (wemediaProvider != null && wemediaProvider.isHasRequest()) {
                // The one-element array is a counter shared by the two callbacks. Whichever
                // finishes second sees the value 2 and fires the caller's callback, so the order
                // in which they finish does not matter.
                final int[] isFinishCount = new int[1];
                wemediaProvider.exit(new Runnable() {
                    @Override
                    public void run() {
                        isFinishCount[0]++;
                        if (isFinishCount[0] == 2 && sendDataCallback != null) {
                            sendDataCallback.onFinish();
                        }
                    }
                });
                BatchSendManager.getInstance().sendData(context, new ISendDataCallback() {
                    @Override
                    public void onFinish() {
                        isFinishCount[0]++;
                        if (isFinishCount[0] == 2 && sendDataCallback != null) {
                            sendDataCallback.onFinish();
                        }
                    }
                });
            } else {
                // With no active WEMEDIA request, only the batch send is awaited, and the caller's
                // callback is passed straight through.
                BatchSendManager.getInstance().sendData(context, sendDataCallback);
            }
        } else {
            if (sendDataCallback != null) {
                sendDataCallback.onFinish();
            }
        }
    }

    /**
     * Records event 200 on every call, then 201 when the ad was shown or 202 when it was not, all
     * with the same AdTrackInfo. Tracking fields are filled only if the placement is cached;
     * otherwise only the id is set. A failure reason is attached only on the 202 path and only
     * when it is non-null.
     */
    public static void AppStatEntryAdScene(int placementID, boolean isShow, StatConst.ShowFailReason showFailReason) {
        AdTrackInfo adTrackInfo = new AdTrackInfo();
        adTrackInfo.setPlacementId(Integer.toString(placementID));
        Application application = JalnoRenAd.getInstance().getContext();
        AdPlacement adPlacement = AdPlacementRequestManager.getInstance(application).getPlacement(Integer.toString(placementID));
        if (adPlacement != null) {
            AdClickTracker.fillTrackInfo(adTrackInfo, adPlacement);
        }
        AdEventManager.getInstance(application).recordEvent(200, adTrackInfo);
        LogUtil.iP(Integer.toString(placementID), () -> "AppStat: 触发记录广告允许展示时机");
        if (isShow) {
            AdEventManager.getInstance(application).recordEvent(201, adTrackInfo);
            LogUtil.iP(Integer.toString(placementID), () -> "AppStat: 触发记录广告成功展示");
        } else {
            if (showFailReason != null) {
                adTrackInfo.setAppStatShowSceneReason(showFailReason.toString());
            }
            AdEventManager.getInstance(application).recordEvent(202, adTrackInfo);
            LogUtil.iP(Integer.toString(placementID), () -> "AppStat: 触发记录广告展示失败：" + showFailReason);
        }
    }

    public static void AppStatAdShowTimeAccumulated(int placementID, int allowShowTime, int actualShowTime) {

        AdTrackInfo adTrackInfo = new AdTrackInfo();
        adTrackInfo.setPlacementId(Integer.toString(placementID));
        Application application = JalnoRenAd.getInstance().getContext();
        AdPlacement adPlacement = AdPlacementRequestManager.getInstance(application).getPlacement(Integer.toString(placementID));
        if (adPlacement != null) {
            AdClickTracker.fillTrackInfo(adTrackInfo, adPlacement);
        }

        // Seconds become milliseconds in long arithmetic because the cast happens before the
        // multiply: 3,000,000 seconds gives 3,000,000,000 ms with no int overflow. The same
        // AdTrackInfo is reused, and its fill time is overwritten between event 210 and event 211.
        long showTime = (long) allowShowTime * 1000;
        adTrackInfo.setFillTime(showTime);
        AdEventManager.getInstance(application).recordEvent(210, adTrackInfo);
        LogUtil.iP(Integer.toString(placementID), () -> "AppStat: 记录广告允许曝光时长: " + allowShowTime + " 秒。");

        long actualTime = (long) actualShowTime * 1000;
        adTrackInfo.setFillTime(actualTime);
        AdEventManager.getInstance(application).recordEvent(211, adTrackInfo);
        LogUtil.iP(Integer.toString(placementID), () -> "AppStat: 记录广告实际曝光时长: " + actualShowTime + " 秒。");

    }

    /**
     * Debug-only dump called from getAds success. It sorts the places list and each unit list in
     * place, so the later steps in that success path receive the sorted lists.
     */
    private static void print(AdAllPlacement adAllPlacement) {
        if (adAllPlacement == null || adAllPlacement.getPlaces() == null) {
            return;
        }

        try {
            Collections.sort(adAllPlacement.getPlaces(), new Comparator<AdPlacement>() {
                @Override
                public int compare(AdPlacement o1, AdPlacement o2) {
                    // Placements are ordered by numeric id; if either id fails to parse, the pair
                    // compares as equal.
                    int o1PlacementId = 0;
                    int o2PlacementId = 0;
                    try {
                        o1PlacementId = Integer.parseInt(o1.getPlacementId());
                        o2PlacementId = Integer.parseInt(o2.getPlacementId());
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 0;
                    }
                    return o1PlacementId - o2PlacementId;
                }
            });

            for (AdPlacement adPlacement : adAllPlacement.getPlaces()) {
                if (adPlacement != null) {
                    List<AdPlacement.AdUnit> adUnitList = adPlacement.getAdUnitList();
                    if (adUnitList != null && !adUnitList.isEmpty()) {
                        Collections.sort(adUnitList, new Comparator<AdPlacement.AdUnit>() {
                            @Override
                            public int compare(AdPlacement.AdUnit o1, AdPlacement.AdUnit o2) {
                                //相同分组
                                int ret = 0;
                                // Bidding units sort before non-bidding ones, and within the same
                                // group the higher price comes first. Prices are scaled by 1000
                                // and the difference is truncated to int, so 1.2345 and 1.2341
                                // differ by 0.4, truncate to 0 and count as equal. A null unit
                                // compares as equal to anything.
                                if (o1 != null && o2 != null) {
                                    if ((o1.getBiddingType() == AdPlacement.AdUnit.BIDDING_TYPE_BIDDING
                                                    && o2.getBiddingType() == AdPlacement.AdUnit.BIDDING_TYPE_BIDDING)
                                            || o1.getBiddingType() != AdPlacement.AdUnit.BIDDING_TYPE_BIDDING
                                            && o2.getBiddingType() != AdPlacement.AdUnit.BIDDING_TYPE_BIDDING) {
                                        ret = (int) (o2.getPrice() * 1000 - o1.getPrice() * 1000);//价格高的排名靠前
                                    } else if (o1.getBiddingType() == AdPlacement.AdUnit.BIDDING_TYPE_BIDDING) {
                                        ret = -1;
                                    } else if (o2.getBiddingType() == AdPlacement.AdUnit.BIDDING_TYPE_BIDDING) {
                                        ret = 1;
                                    }
                                }
                                return ret;
                            }
                        });
                        // Only placements with at least one unit are logged.
                        LogUtil.iP(adPlacement.getPlacementId(), "Config", () -> "getAds:\n" + JsonUtil.getJsonFormatString(adPlacement.toJson().toString()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
