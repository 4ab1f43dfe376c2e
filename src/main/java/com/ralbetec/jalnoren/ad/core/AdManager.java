/*
 * Singleton that loads ad configuration and routes each ad list to the component that loads or
 * shows it. initAdManager first seeds one default banner and one default interstitial entry, then
 * takes one of two paths. Domestic builds ask AdConfigRepository for config, and adListListener
 * spreads the reply into the splash, banner and interstitial lists. International builds fetch one
 * remote config and pass each list to its plugin wrapper, falling back to locally loaded config
 * when a list is empty. The flags configReady, startUpReady and requestDone gate splash preloading
 * and the one-time hand-off to RewardVideoManager, so either the config callback or the list
 * callback can finish first.
 */
package com.ralbetec.jalnoren.ad.core;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.jalnoren.ad.BBADSplashActionListener;
import com.jalnoren.ad.IADPollingRequestListener;
import com.jalnoren.ad.ThirdADStatistics;
import com.jalnoren.app.App;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.bean.AdConfigBean;
import com.jalnoren.bean.AdConfigItemBean;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.managers.AppAdManager;
import com.jalnoren.plugins.pao.AdBasePao;
import com.jalnoren.plugins.pao.BBAdSystemPao;
import com.jalnoren.plugins.pao.BannerManagerPao;
import com.jalnoren.plugins.pao.InterstitialPao;
import com.jalnoren.plugins.pao.RewardedVideoPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.CollectionUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.PluginUtil;
import com.jalnoren.utils.ThirdAdUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.UrlUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class AdManager {

    /**
     * Type codes requested for an international build that is not SuperApp4U3D; each is still
     * checked by isAdTypeEnabled before any request is made.
     */
    public final static String[] internationalAdTypes = {"4", "19"};


    /**
     * Codes requested, in this order, by a Chinese-language domestic build that is neither
     * homeland, SuperApp4U3D nor Dueros. That branch also calls requestAlgorithmData before
     * requesting them.
     */
    public final static String[] domesticAdTypes = {
            "1",
            "2",
            "3",
            "4",
            "16",
            "17",
            "22",
            "10",
            "24",
            "28",
            "32"
    };

    /**
     * Codes requested by a Chinese-language SuperApp4U3D build; it has the same codes as
     * domesticAdTypes except "4" and "22".
     */
    public final static String[] superAppAdTypes = {
            "1",
            "2",
            "3",
            "16",
            "10",
            "17",
            "24",
            "28",
            "32"
    };

    /**
     * 本土版的广告类型
     */
    public final static String[] homelandAdTypes = {
            "3",
            "32"};

    private List<AdConfigItemBean> pendingConfigs;
    /**
     * Created lazily by either requestAdConfig or preRequestConfig, so a pre-request and the later
     * real request share one instance. Its getValue() is passed to the repository.
     */
    private ThirdAdABTest configRequest;
    //开屏广告列表
    private List<AdConfigItemBean> splashConfigs = new ArrayList<>();
    //banner广告列表
    private List<AdConfigItemBean> bannerConfigs = new ArrayList<>();
    //激励广告列表
    private List<AdConfigItemBean> interstitialConfigs = new ArrayList<>();
    /**
     * 配置是否已经获取到
     */
    private boolean configReady = false;

    /**
     * 开屏请求是否已经返回
     */
    private boolean startUpReady = false;

    /**
     * Set when the ad list reply arrives, or when the request ends with no data, an error or no
     * network; it is one of the two gates in dispatchConfigsWhenReady.
     */
    private boolean requestDone = false;

    /**
     * Makes the hand-off to RewardVideoManager happen at most once, even though both gates can be
     * reached from several callbacks.
     */
    private boolean configDispatched = false;

    /**
     * For a domestic-channel international build this returns right after startUp. No config
     * callback is registered and no config is requested, so configReady stays false and
     * preloadOpenScreen always fails.
     */
    private void initDomesticAds() {
        AppAdManager.get().startUp();
        if (ApkUtil.isDomesticChannelInternationalApp()) {
            return;
        }
        // Registering first matters offline. registerConfigCallback then sets configReady at once,
        // so the no-network branch of requestAdConfig finds both gates set and the dispatch runs.
        registerConfigCallback();

        requestAdConfig();
    }

    /**
     * Whichever of onConfigReady or the list callbacks finishes last triggers the dispatch. For
     * example, if config arrives first it sets configReady and returns here because requestDone is
     * false; the later list callback sets requestDone and passes.
     */
    private void dispatchConfigsWhenReady() {
        if (configDispatched) {
            return;
        }
        if (!requestDone || !configReady) {
            return;
        }
        configDispatched = true;
        // The list is whatever interstitialConfigs holds at that moment. That is the received
        // list, the single default entry if an error left it untouched, or an empty list if
        // onAdClosed ran.
        RewardVideoManager.INSTANCE.initAndLoadAdList(interstitialConfigs);
    }

    /**
     * Passed to AdConfigRepository.requestConfig. Each callback receives one slice of the config
     * reply and routes it to the list or helper that owns it.
     */
    private AdListListener adListListener = new AdListListener() {
        @Override
        public void onAdListUpdated(List<AdConfigItemBean> configList) {
            // 激励广告模块
            AliveDayManager.INSTANCE.checkRewardShow(configList, true);
            // Replaces the default entry seeded by ensureDefaultConfigs before the gated dispatch
            // reads it.
            interstitialConfigs = configList;
            requestDone = true;
            dispatchConfigsWhenReady();
        }

        @Override
        public void onAdListMerged(List<AdConfigItemBean> list, List<AdConfigItemBean> list2) {
            BBLogUtil.ad("parseBannerBSuccess");
            // Without a B2 list no combined entry is built, and bannerConfigs is left as it is.
            if (CollectionUtil.isEmpty(list2)) {
                BBLogUtil.ad("裂变广告，BannerB2列表为空");
                return;
            }
            // One entry with bannerType 1 carries both the B1 and B2 sublists. It is put at index
            // 0 so that onAdListAdded can attach the B3 sublist to it through get(0).
            AdConfigItemBean mixBannerConfig = new AdConfigItemBean();
            mixBannerConfig.setBannerType(1);
            mixBannerConfig.setBannerB1ConfigList(ThirdAdUtil.INSTANCE.getValidADList("BannerB1", "30", list, 1));
            mixBannerConfig.setBannerB2ConfigList(ThirdAdUtil.INSTANCE.getValidADList("BannerB2", "31", list2, 1));
            // onAdListSet assigns a whole new list, so this combined entry survives only if this
            // callback runs after it.
            if (CollectionUtil.isEmpty(bannerConfigs)) {
                bannerConfigs = new ArrayList<>();
            }
            bannerConfigs.add(0, mixBannerConfig);
            AliveDayManager.INSTANCE.checkBannerShow(list2, true, "BannerB2");
        }

        @Override
        public void onAdListRemoved(List<AdConfigItemBean> removedList) {
            BBLogUtil.ad("parseStartUpSuccess");
            // Replaces the splash list used by preloadOpenScreen.
            splashConfigs = ThirdAdUtil.INSTANCE.getValidADList("开屏", "1", removedList);
            // Locked on the same monitor that preloadOpenScreen uses in synchronized(this) when it
            // reads startUpReady.
            synchronized (AdManager.this) {
                startUpReady = true;
            }
            AliveDayManager.INSTANCE.checkSplashShow(splashConfigs, true);
            // preloadOpenScreen also needs configReady. If config has not arrived yet, this
            // preload fails without notice because the listener is null.
            if (!CollectionUtil.isEmpty(splashConfigs)) {
                preloadSplash();
            }
        }

        @Override
        public void onAdListChanged(List<AdConfigItemBean> insertList) {
            //插屏广告2
            InterstitialAd2.getInstance().onAdListReceived(insertList);
        }

        @Override
        public void onAdListSet(List<AdConfigItemBean> configList) {
            BBLogUtil.ad("parseBannerSuccess");
            // Replaces the whole banner list, including the default entry and any combined entry
            // that was added earlier.
            bannerConfigs = ThirdAdUtil.INSTANCE.getValidADList("BannerA", "17", configList, 0);
            AliveDayManager.INSTANCE.checkBannerShow(bannerConfigs, true, "BannerA");
        }

        @Override
        public void onAdListAdded(List<AdConfigItemBean> configList) {
            BBLogUtil.ad("parseBannerB3Success");
            List<AdConfigItemBean> bannerB3ConfigList = ThirdAdUtil.INSTANCE.getValidADList("BannerB3", "32", configList, 1);
            // B3 attaches to whatever entry is first. That is the combined entry only if
            // onAdListMerged ran after the last onAdListSet; otherwise it is the first BannerA or
            // default entry.
            if (!CollectionUtil.isEmpty(bannerConfigs)) {
                bannerConfigs.get(0).setBannerB3ConfigList(bannerB3ConfigList);
            }
        }

        @Override
        public void onAdListRefreshed(List<AdConfigItemBean> totalList) {
            //用于视频暂停广告
            VideoPatchAdHelper.getInstance().refreshAdConfigList(totalList);
        }

        @Override
        public void onAdListReady(List<AdConfigItemBean> configList) {
            //用于退屏
            ExitAdHelper.getInstance().refreshAdConfigList(configList);
        }

        // Runs when the reply holds no data. All three lists become empty, which removes the
        // defaults, and both flags are set. The dispatch is not triggered here, so
        // RewardVideoManager receives the empty list only through a later onConfigReady.
        @Override
        public void onAdClosed() {
            BBLogUtil.ad("requestAdConfig data is empty");
            synchronized (AdManager.this) {
                startUpReady = true;
                requestDone = true;
            }
            splashConfigs = new ArrayList<>();
            bannerConfigs = new ArrayList<>();
            interstitialConfigs = new ArrayList<>();
            AliveDayManager.INSTANCE.checkSplashShow(splashConfigs, true);
            AliveDayManager.INSTANCE.checkBannerShow(bannerConfigs, true, "BannerA");
            AliveDayManager.INSTANCE.checkRewardShow(interstitialConfigs, true);
        }

        // On failure the lists keep their current contents, such as the seeded defaults. The
        // AliveDayManager checks receive false instead of true, and the dispatch is then
        // attempted.
        @Override
        public void onAdError(String errorMsg) {
            //广告请求配置失败
            BBLogUtil.ad("requestAdConfig requestFail = " + errorMsg);
            startUpReady = true;
            requestDone = true;
            AiolosAnalysisManager.getInstance().calculateEvent("b5068b780f3e41eb8f2b506fded040d5", "RequestFail");
            AliveDayManager.INSTANCE.checkSplashShow(splashConfigs, false);
            AliveDayManager.INSTANCE.checkBannerShow(bannerConfigs, false, "BannerA");
            AliveDayManager.INSTANCE.checkRewardShow(interstitialConfigs, false);
            dispatchConfigsWhenReady();
        }
    };

    /**
     * 广告请求配置
     */
    private void requestAdConfig() {
        // International builds get their config from requestBiapData, so this request is skipped
        // for them.
        BBLogUtil.d("requestAdConfig 开始请求");
        if (ApkUtil.isInternationalApp()) {
            BBLogUtil.d("requestAdConfig 因为是国际化产品，结束请求");
            return;
        }
        // Counted before the network check, so offline attempts are included too.
        ThirdADStatistics.Companion.sendConfigRequestTimes();
        // Offline, both gates are set so that splash gating and the dispatch do not wait for a
        // reply that will never come. Null lists are passed with false.
        if (!NetUtil.isNetActive()) {
            startUpReady = true;
            requestDone = true;
            BBLogUtil.ad("requestAdConfig fail:no net");
            AiolosAnalysisManager.getInstance().calculateEvent("b5068b780f3e41eb8f2b506fded040d5", "NoNet");
            AliveDayManager.INSTANCE.checkSplashShow(null, false);
            AliveDayManager.INSTANCE.checkBannerShow(null, false, "BannerA");
            AliveDayManager.INSTANCE.checkRewardShow(null, false);
            dispatchConfigsWhenReady();
            return;
        }
        if (configRequest == null) {
            configRequest = new ThirdAdABTest();
        }
        AdConfigRepository.getInstance().requestConfig(configRequest.getValue(), adListListener);

    }

    /**
     * 请求广告列表
     */
    private void requestAdTypes() {
        // Picks the codes to request by build flavour and UI language; the domestic side requests
        // nothing unless the language is "zh". It is called only from onConfigReady, after
        // configReady is set, so requestAdList filters only by each type's switch.
        if (ApkUtil.isInternationalApp()) {
            if (ApkUtil.isSuperApp4U3D()) {
                requestAdList("19");
            } else {
                //国际版
                for (String adType : internationalAdTypes) {
                    requestAdList(adType);
                }
            }
        } else {
            if (!TextUtils.equals("zh", UIUtil.getLanguage())) {
                //非中文
                return;
            }
            //中文
            if (ApkUtil.isHomeland()) {
                //版本为本土版
                for (String adType : homelandAdTypes) {
                    requestAdList(adType);
                }
            } else if (ApkUtil.isSuperApp4U3D()) {
                for (String adType : superAppAdTypes) {
                    requestAdList(adType);
                }
            } else if (ApkUtil.isDuerosApp()) {
                requestAdList("4");
            } else {
                DomesticAdManager.getInstance().requestAlgorithmData();
                for (String adType : domesticAdTypes) {
                    requestAdList(adType);
                }
            }
        }
    }

    /**
     * 国际化产品的广告模块初始化
     */
    private void initInternationalAds() {
        // The config callback later drives requestAdTypes, while requestBiapData starts at once
        // and does not wait on configReady.
        registerConfigCallback();
        AppAdManager.get().startUp();

        //请求国际化产品需要展示的广告列表
        requestBiapData();
    }

    /**
     * Offline, configReady is set at once and no callback is added, so onConfigReady and
     * requestAdTypes never run. Online, onConfigReady runs when ConfigManager reports back.
     */
    private void registerConfigCallback() {
        if (!NetUtil.isNetActive()) {
            configReady = true;
            SwitchConfigManager.getInstance().logSwitchConfig();
            return;
        }
        ConfigManager.getInstance().addRequestCallback(ready -> {
            // The ready value is passed on, but onConfigReady sets configReady whatever its value
            // is.
            onConfigReady(ready);
        });
    }

    /**
     * With a null listener, every failed gate in preloadOpenScreen returns without any notice.
     */
    public void preloadSplash() {
        preloadOpenScreen(null);
    }

    /**
     * Returns false for a paid user, a domestic-channel international build, or when the splash
     * switch is off. Otherwise it reports whether AdBasePao already holds a loaded splash.
     */
    public boolean isSplashAvailable() {
        if (BBPayHelper.INSTANCE.isPaid()) {
            return false;
        }
        if (ApkUtil.isDomesticChannelInternationalApp()) {
            return false;
        }
        if (!AdSwitch.isSplashEnabled()) {
            return false;
        }
        return AdBasePao.INSTANCE.isSplashLoaded();
    }

    /**
     * 通过BIAP接口请求数据
     */
    public void requestBiapData() {
        // Proceeds only if at least one of the three plugins exists; with none, no request is made
        // and nothing is dispatched.
        if ((PluginUtil.INSTANCE.getPlugin("Interstitial") != null)
                || (PluginUtil.INSTANCE.getPlugin("RewardedVideo") != null)
                || (PluginUtil.INSTANCE.getPlugin("BannerManager") != null)) {

        } else {
            return;
        }
        if (!NetUtil.isNetActive()) {
            // The status -99 marks the offline case. With null lists, each init method falls back
            // to the local AdConfigLoader config.
            dispatchAds(-99, false, null, null, null, null);
            return;
        }
        // The request runs on RxJava's io scheduler, and both outcomes end in dispatchAds, so the
        // consumers get initialised on success, failure and bad status alike.
        AdApi.getInstance().getBiapData(
                UrlUtil.getBIAPData(),
                App.get().packName, Locale.getDefault().getCountry(),
                App.get().versionCode + "", "2", 0L)
                .subscribeOn(Schedulers.io())
                .subscribe(new BBResponseObserver<AdConfigBean>() {
                    @Override
                    public void onSuccess(AdConfigBean adConfigBean) {
                        super.onSuccess(adConfigBean);
                        BBLogUtil.ad("getBIAPData onSuccess");
                        Gson gson = new Gson();
                        BBLogUtil.ad("getBIAPData:" + gson.toJson(adConfigBean));
                        // Only status "1" is parsed. Any other status dispatches with -1 and null
                        // lists, so every consumer uses local config.
                        if ("1".equals(adConfigBean.getStatus())) {
                            List<AdConfigItemBean> interstitialList = null;
                            List<AdConfigItemBean> rewardList = null;
                            List<AdConfigItemBean> bannerList = null;
                            List<AdConfigItemBean> nativeList = null;
                            boolean interstitialState = false;
                            // Stays -3 when the "21" lookup throws, for example on missing data or
                            // a null list. Otherwise it becomes the list size, so two entries give
                            // 2 with state true, and an empty list gives 0 with state true.
                            int interstitialErrorStatus = -3;
                            // Each key is read in its own try, so a missing key nulls only that
                            // list; the null later sends that consumer to the local loader.
                            try {
                                interstitialList = adConfigBean.getData().get(0).get("21");
                                interstitialErrorStatus = interstitialList.size();
                                interstitialState = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                rewardList = adConfigBean.getData().get(0).get("23");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                bannerList = adConfigBean.getData().get(0).get("17");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                nativeList = adConfigBean.getData().get(0).get("2");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dispatchAds(interstitialErrorStatus, interstitialState, interstitialList, rewardList,
                                    bannerList, nativeList);
                        } else {
                            // The status -1 means the reply came back but its status was not "1".
                            dispatchAds(-1, false, null, null, null, null);
                        }
                    }

                    @Override
                    public void onFail(Response<AdConfigBean> response, Throwable throwable) {
                        super.onFail(response, throwable);
                        BBLogUtil.ad("getBIAPData onFail:" + throwable.getMessage());
                        // The status -2 marks a failed request.
                        dispatchAds(-2, false, null, null, null, null);
                    }
                });
    }

    /**
     * 外部调用预请求
     */
    public void preRequestConfig() {
        // Lets callers warm up the shared ThirdAdABTest before initAdManager, which
        // requestAdConfig then reuses.
        if (configRequest == null) {
            configRequest = new ThirdAdABTest();
        }
        configRequest.preRequest();
    }

    /**
     * Posts a task that resumes the banner for the given activity.
     */
    public void postPreloadAd(String activityName) {
        UIUtil.postTaskSafely(() -> preloadAd(activityName));
    }

    /**
     * Private, so the only instance is the one held by SingletonHolder.
     */
    private AdManager() {

    }

    /**
     * banner和激励列表为空时，填入默认配置。
     */
    private void ensureDefaultConfigs() {
        // Called first in initAdManager. Until config callbacks replace them, the banner and
        // interstitial lists each hold one default entry, while the splash list stays empty.
        if (CollectionUtil.isEmpty(bannerConfigs)) {
            bannerConfigs = new ArrayList<>();
            bannerConfigs.add(AdConfigRepository.getDefaultBanner());
        }
        if (CollectionUtil.isEmpty(interstitialConfigs)) {
            interstitialConfigs = new ArrayList<>();
            interstitialConfigs.add(AdConfigRepository.getDefaultInterstitial());
        }
    }

    /**
     * Posts a task that pauses the banner for the given activity.
     */
    public void postShowAd(String activityName) {
        UIUtil.postTaskSafely(() -> showAd(activityName));
    }

    private static void preloadAd(String activityName) {
        BannerController.getInstance().resumeBanner(activityName);
    }

    /**
     * Seeds the defaults before either init path, so callbacks and banner calls never start from
     * empty banner or interstitial lists.
     */
    public void initAdManager() {
        BBLogUtil.ad("adManager init");
        ensureDefaultConfigs();
        if (ApkUtil.isInternationalApp()) {
            //国际化App
            initInternationalAds();
        } else {
            //国内APP
            initDomesticAds();
        }
    }

    /**
     * The checks run in this order: paid user, network type (skipped for international builds),
     * banner switch, then active-day limit. Each rejection logs and records an analytics event
     * with its reason.
     */
    private void showBanner(final int orientation, String activityName) {
        if (BBPayHelper.INSTANCE.isPaid()) {
            BBLogUtil.ad("show banner error:has been paid");
            AiolosAnalysisManager.getInstance().calculateEvent("B2FE2671CAA3F0AD1329214F358234AE", "已付费");
            return;
        }
        if (!BusinessAdUtil.isRightNet4ThirdAd() && !ApkUtil.isInternationalApp()) {
            BBLogUtil.ad("banner show error:net no match");
            AiolosAnalysisManager.getInstance().calculateEvent("B2FE2671CAA3F0AD1329214F358234AE", "网络不匹配");
            return;
        }
        // A Bundle returns false for a missing key, so the switch is checked unless the
        // NO_BANNER_STATE metadata is true.
        if (!App.get().METADATA.getBoolean("NO_BANNER_STATE") && !AdSwitch.isBannerEnabled()) {
            BBLogUtil.ad("banner show error:banner switch off");
            AiolosAnalysisManager.getInstance().calculateEvent("B2FE2671CAA3F0AD1329214F358234AE", "开关关闭");
            return;
        }

        if (!AliveDayManager.INSTANCE.getBannerAllowed()) {
            BBLogUtil.ad("show banner error:未达到活跃天数限制，不能展示banner");
            AiolosAnalysisManager.getInstance().calculateEvent("B2FE2671CAA3F0AD1329214F358234AE", "新安装展示限制");
            return;
        }
        // Sets the orientation on each entry, or replaces an empty list with a new one, so the
        // size log and showBanner below never meet a null list.
        setBannerOrientation(orientation);
        BBLogUtil.ad("最终可展示banner个数：" + bannerConfigs.size());
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                // Reads the field when the task runs, so a list replaced by a callback before then
                // is the one shown.
                BannerController.getInstance().showBanner(bannerConfigs, orientation, activityName);
            }
        });
    }

    private static void showAd(String activityName) {
        BannerController.getInstance().pauseBanner(activityName);
    }

    public static AdManager getInstance() {
        // The holder class loads on the first call, which creates the instance lazily and once.
        return SingletonHolder.instance;
    }

    public List<AdConfigItemBean> getBannerConfigs() {
        // Returns the field itself, so changes made by the caller affect later banner shows.
        return bannerConfigs;
    }

    /**
     * configReady must be set before requestAdTypes, because requestAdList skips every type while
     * it is false.
     */
    private void onConfigReady(boolean isSuccess) {
        //配置获取结束
        configReady = true;
        dispatchConfigsWhenReady();

        requestAdTypes();
    }

    /**
     * When slot "17" has cached data, the ad type is an ad and isNeedCheckNet is false, a local
     * placeholder banner is shown. That path skips the paid, switch and active-day checks in
     * showBanner. Otherwise, and on malformed JSON, showBanner is used.
     */
    private void showDomesticBanner(final int orientation, String activityName, final boolean isNeedCheckNet) {
        if (!NetUtil.isNetActive()) {
            BBLogUtil.ad("show banner error:no network");
            AiolosAnalysisManager.getInstance().calculateEvent("B2FE2671CAA3F0AD1329214F358234AE", "无网络");
            return;
        }
        //判断当前banner位是否有缓存
        String data = BBAdSystemPao.getADData("17");
        if (!TextUtils.isEmpty(data)) {
            try {
                Gson gson = new Gson();
                ADMediaBean adMediaBean = gson.fromJson(data, ADMediaBean.class);
                BBLogUtil.e("showDomesticBanner:" + data);
                if (BusinessAdUtil.isAd(adMediaBean.getAdType()) && !isNeedCheckNet) {
                    showLocalBanner(orientation, activityName);
                } else {
                    showBanner(orientation, activityName);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                showBanner(orientation, activityName);
            }
        } else {
            //当前banner位没有缓存
            showBanner(orientation, activityName);
        }
    }

    /**
     * Maps each type code to its switch. "2" counts as enabled if either of its switches is on,
     * "32" is always enabled, and unknown codes return false.
     */
    private boolean isAdTypeEnabled(String adTpe) {
        boolean isSwitchOpen = false;
        switch (adTpe) {
            case "1":
                isSwitchOpen = AdSwitch.isType1Enabled();
                break;
            case "2":
                isSwitchOpen = AdSwitch.isType2aEnabled() || AdSwitch.isType2bEnabled();
                break;
            case "3":
                isSwitchOpen = AdSwitch.isType3Enabled();
                break;
            case "4":
                isSwitchOpen = AdSwitch.isType4Enabled();
                break;
            case "16":
                isSwitchOpen = AdSwitch.isType16Enabled();
                break;
            case "22":
                isSwitchOpen = AdSwitch.isType22Enabled();
                break;
            case "19":
                isSwitchOpen = AdSwitch.isType19Enabled();
                break;
            case "17":
                isSwitchOpen = AdSwitch.isType17Enabled();
                break;
            case "24":
                isSwitchOpen = AdSwitch.isType24Enabled();
                break;
            case "28":
                isSwitchOpen = AdSwitch.isType28Enabled();
                break;
            case "10":
                isSwitchOpen = AdSwitch.isType10Enabled();
                break;
            case "32":
                isSwitchOpen = true;
                break;
            default:
                break;
        }
        return isSwitchOpen;
    }

    /**
     * 请求对应type的广告列表
     */
    public void requestAdList(String AdType) {
        BBLogUtil.d("自媒体请求", "requestAdList type = :" + AdType);
        // This is public, so a call made before configReady only logs. The request is sent to the
        // international or domestic side by build flavour.
        if (configReady && isAdTypeEnabled(AdType)) {
            if (ApkUtil.isInternationalApp()) {
                DomesticAdManager.getInstance().requestGoogleAds(AdType);
            } else {
                DomesticAdManager.getInstance().requestDomesticAds(AdType);
            }
            return;
        }
        // Logs the switch state on every skipped request, including when the switch is on but
        // config was not ready.
        BBLogUtil.d("自媒体请求", "isSwitchOpen  = :" + isAdTypeEnabled(AdType));
    }

    /**
     * Shows a single-entry list built as AdConfigItemBean("99", "7") on the UI thread instead of
     * the configured banner list.
     */
    private void showLocalBanner(final int orientation, String currentActivity) {
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                List<AdConfigItemBean> configItemBeanList = new ArrayList<>();
                configItemBeanList.add(new AdConfigItemBean("99", "7"));
                BannerController.getInstance().showBanner(configItemBeanList, orientation, currentActivity);
            }
        });
    }

    /**
     * Uses the network list if it is non-empty and otherwise the loader's "2" list. Unlike the
     * other consumers, it does not filter by advertiser.
     */
    private void showNativeAds(List<AdConfigItemBean> nativeConfigs, AdConfigLoader loader) {
        if (nativeConfigs != null && !nativeConfigs.isEmpty()) {
            BBLogUtil.ad("native net " + new Gson().toJson(nativeConfigs));
        } else {
            nativeConfigs = loader.getAdConfigs("2");
            BBLogUtil.ad("native local " + new Gson().toJson(nativeConfigs));
        }
        GameNativeAdLoader.getInstance().setAdList(nativeConfigs);
        GameNativeAdLoader.getInstance().loadNext();
    }

    /**
     * Falls back to the loader's "23" list. Then only one advertiser type is kept: "5" when
     * position 4 is enabled, else "8". With types [5, 8, 5] and the switch on, [5, 5] remains.
     */
    private void showRewardedVideo(List<AdConfigItemBean> rewardConfigs, AdConfigLoader loader) {
        if (rewardConfigs != null && !rewardConfigs.isEmpty()) {
            BBLogUtil.ad("rv net " + new Gson().toJson(rewardConfigs));
        } else {
            rewardConfigs = loader.getAdConfigs("23");
            BBLogUtil.ad("rv local " + new Gson().toJson(rewardConfigs));
        }
        if (AdSwitchManager.INSTANCE.isPosition4Enabled()) {
            filterByAdvertiser(rewardConfigs, "5");
        } else {
            filterByAdvertiser(rewardConfigs, "8");
        }
        RewardedVideoPao.initRewardedVideoAd(rewardConfigs);
    }

    private static final class SingletonHolder {
        private static final AdManager instance = new AdManager();
    }

    /**
     * Replaces the list that preloadOpenScreen loads from.
     */
    public void setSplashConfigs(List<AdConfigItemBean> splashConfigs) {
        this.splashConfigs = splashConfigs;
    }

    /**
     * Every failed gate calls onFail on the listener if one is given, and returns before any load
     * starts.
     */
    public void preloadOpenScreen(IADPollingRequestListener splashRequestListener) {
        if (BBPayHelper.INSTANCE.isPaid()) {
            if (splashRequestListener != null) {
                splashRequestListener.onFail();
            }
            return;
        }
        synchronized (this) {
            // Both gates are needed. startUpReady is set once the splash list arrives or the
            // request ends without one, and configReady is set once the config callback runs or at
            // once when offline.
            if (!startUpReady || !configReady) {
                if (splashRequestListener != null) {
                    splashRequestListener.onFail();
                }
                return;
            }
        }
        if (ApkUtil.isDomesticChannelInternationalApp()) {
            if (splashRequestListener != null) {
                splashRequestListener.onFail();
            }
            return;
        }
        if (!AdSwitch.isSplashEnabled()) {
            BBLogUtil.ad("preloadOpenScreen，开屏开关关闭");
            if (splashRequestListener != null) {
                splashRequestListener.onFail();
            }
            return;
        }
        if (!AliveDayManager.INSTANCE.getSplashAllowed()) {
            BBLogUtil.ad("preloadOpenScreen，未达到活跃天数限制，不能展示开屏");
            AiolosAnalysisManager.getInstance().calculateEvent("1968682b7a144dc8a3c93d43451f22a8", "新安装展示限制");
            if (splashRequestListener != null) {
                splashRequestListener.onFail();
            }
            return;
        }
        if (CollectionUtil.isEmpty(splashConfigs)) {
            BBLogUtil.ad("preloadOpenScreen，开屏广告列表为空");
            if (splashRequestListener != null) {
                splashRequestListener.onFail();
            }
            return;
        }
        // Reached only with a non-empty list, for an unpaid user, with the splash switch on and
        // the active-day limit met.
        AdBasePao.INSTANCE.loadSplash(splashConfigs, splashRequestListener);
    }

    public List<AdConfigItemBean> getSplashConfigs() {
        return this.splashConfigs;
    }

    /**
     * Always returns true. International builds go straight to showBanner with no cache check, and
     * domestic-channel international builds show nothing.
     */
    public boolean tryShowBanner(final int adPosition, String currentActivity) {
        boolean result = true;
        if (ApkUtil.isInternationalApp()) {
            //国际版展示
            showBanner(adPosition, currentActivity);
        } else {
            if (ApkUtil.isDomesticChannelInternationalApp()) {
                //国内渠道展国际版
                result = true;
                BBLogUtil.ad("non-chinese do not display banner");
            } else {
                //判断banner位是否有缓存
                showDomesticBanner(adPosition, currentActivity, false);
            }
        }
        return result;
    }

    /**
     * Same as tryShowBanner, but isNeedCheckNet true forces showBanner even when slot "17" has a
     * cached ad.
     */
    public boolean tryShowBannerWithFlag(final int adPosition, String currentActivity, boolean isNeedCheckNet) {
        boolean result = true;
        if (ApkUtil.isInternationalApp()) {
            //国际版展示
            showBanner(adPosition, currentActivity);
        } else {
            if (ApkUtil.isDomesticChannelInternationalApp()) {
                //国内渠道展国际版
                result = true;
                BBLogUtil.ad("non-chinese do not display banner");
            } else {
                //判断banner位是否有缓存
                showDomesticBanner(adPosition, currentActivity, isNeedCheckNet);
            }
        }
        return result;
    }

    public void setBannerConfigs(List<AdConfigItemBean> bannerConfigs) {
        // Replaces the list that showBanner displays; onAdListSet or onAdListMerged may replace or
        // change it again later.
        this.bannerConfigs = bannerConfigs;
    }

    /**
     * Changes the shared entries in place, so the orientation last set sticks to them for later
     * shows.
     */
    private void setBannerOrientation(int orientation) {
        if (CollectionUtil.isEmpty(bannerConfigs)) {
            bannerConfigs = new ArrayList<>();
        } else {
            for (int i = 0, count = bannerConfigs.size(); i < count; i++) {
                AdConfigItemBean configItemBean = bannerConfigs.get(i);
                if (configItemBean != null) {
                    configItemBean.setOrientation(orientation);
                }
            }
        }
    }

    /**
     * Shows the splash AdBasePao has loaded; preloadOpenScreen must have succeeded for anything to
     * appear.
     */
    public void showSplash(ViewGroup container, BBADSplashActionListener listener) {
        AdBasePao.INSTANCE.showSplash(container, listener);
    }

    /**
     * One loader is shared by all four consumers. A paid user skips interstitial, native and
     * banner setup, but the rewarded video is still initialised.
     */
    private void dispatchAds(int interstitialErrorStatus, boolean interstitialState, List<AdConfigItemBean> interstitialList,
                             List<AdConfigItemBean> rewardList, List<AdConfigItemBean> bannerList, List<AdConfigItemBean> nativeList) {
        AdConfigLoader loader = new AdConfigLoader();
        if (!BBPayHelper.INSTANCE.isPaid()) {
            initInterstitialAds(interstitialErrorStatus, interstitialState, interstitialList, loader);
            showNativeAds(nativeList, loader);
            initBannerManagerAds(bannerList, loader);
        }
        showRewardedVideo(rewardList, loader);
    }

    /**
     * Falls back to the loader's "21" list and then keeps advertiser "5" or "8" according to the
     * position 2 switch. The error status and state are passed on unchanged even when the local
     * list is used.
     */
    private void initInterstitialAds(int interstitialErrorStatus, boolean interstitialState, List<AdConfigItemBean> interstitialList,
                                     AdConfigLoader loader) {
        if (interstitialList != null && !interstitialList.isEmpty()) {
            BBLogUtil.ad("in net " + new Gson().toJson(interstitialList));
        } else {
            interstitialList = loader.getAdConfigs("21");
            BBLogUtil.ad("in local " + new Gson().toJson(interstitialList));
        }
        if (AdSwitchManager.INSTANCE.isPosition2Enabled()) {
            filterByAdvertiser(interstitialList, "5");
        } else {
            filterByAdvertiser(interstitialList, "8");
        }
        InterstitialPao.initInterstitialAd(interstitialErrorStatus, interstitialList, interstitialState);
    }

    /**
     * Falls back to the loader's "17" list, creating a loader if given null, then filters by the
     * position 3 switch before handing the list to BannerManagerPao.
     */
    private void initBannerManagerAds(List<AdConfigItemBean> bannerList, AdConfigLoader loader) {
        if (bannerList != null && !bannerList.isEmpty()) {
            BBLogUtil.ad("ba net " + new Gson().toJson(bannerList));
        } else {
            if (loader == null) {
                loader = new AdConfigLoader();
            }
            bannerList = loader.getAdConfigs("17");
            BBLogUtil.ad("ba local " + new Gson().toJson(bannerList));
        }
        if (AdSwitchManager.INSTANCE.isPosition3Enabled()) {
            filterByAdvertiser(bannerList, "5");
        } else {
            filterByAdvertiser(bannerList, "8");
        }
        BannerManagerPao.INSTANCE.initAd(bannerList);
    }

    /**
     * @param list         广告商列表
     * @param advertiserId 需要保留的广告商id
     */
    private void filterByAdvertiser(List<AdConfigItemBean> list, String advertiserId) {
        if (list == null || list.isEmpty()) {
            return;
        }
        Iterator<AdConfigItemBean> iterator = list.listIterator();
        while (iterator.hasNext()) {
            if (!TextUtils.equals(iterator.next().getAdvertiserType(), advertiserId)) {
                iterator.remove();
            }
        }
    }

}
