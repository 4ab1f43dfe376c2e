/*
 * Acts as the single entry point of an ad aggregation layer: it holds one shared AdConfig and
 * dispatches every ad call to the provider for the AdProviderType named in the call's parameter.
 * init stores the config and replaces app ids with demo ids when that option is set. It then fills
 * default placement descriptions and loads and initialises every available provider through
 * AdProviderLoader. The load, show, isLoaded, close, destroy, bidding and lifecycle methods all
 * follow one path: check the arguments, resolve the provider from the Application kept by
 * JalnoRenAdHelper, and forward the call. Load and bidding calls that find no provider report the
 * failure to their listener; the other calls return false or do nothing. init is meant to run
 * first, because it sets up the helpers that provider lookup reads and replaces the placeholder
 * config.
 */
package com.ralbetec.jalnoren.ad.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.bean.AdBiddingResult;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.AdProviderLoader;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;
import com.ralbetec.jalnoren.ad.core.internal.util.DebugUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.VersionUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 聚合广告sdk核心统一入口
 */
public class JalnoRenAd {
    /**
     * Starts as an empty AdConfig, so initAd, getAdConfig and the recorder getters have an object
     * to use before init runs. init then stores the caller's own AdConfig reference here. Later
     * changes from setSingleAppId or updateLimitThirdAd therefore land in the caller's object.
     */
    private AdConfig mAdConfig = new AdConfig();
    /**
     * The delegating wrapper built lazily by getDeviceCallBack. Once created it is kept for the
     * life of the singleton, and every later call returns this same object.
     */
    private AdConfig.DeviceCallBack defaultDeviceCallBack;

    /**
     * Holder idiom: the JVM creates the instance only when SingletonHolder is first touched, which
     * happens inside getInstance. Class initialisation makes that creation happen once, even when
     * several threads call at the same time.
     */
    private static class SingletonHolder {
        private static JalnoRenAd instance = new JalnoRenAd();
    }

    public static JalnoRenAd getInstance() {
        // Every caller receives the same instance, so mAdConfig and the cached device callback are
        // shared by the whole process.
        return JalnoRenAd.SingletonHolder.instance;
    }

    /**
     * The private constructor leaves getInstance as the only way to reach this object.
     */
    private JalnoRenAd() {
    }

    /**
     * Runs only when the config's use-demo-id flag is set. For each provider type it passes the
     * current id or key and the type to AdIdManager, and writes the result back into the same
     * config. The config is logged before and after. Both init and initAd call it on the shared
     * config, so it can run several times on one object.
     */
    private void enableDemoId(AdConfig adConfig) {
        if (adConfig.isUseDemoIdForApp()) {
            LogUtil.i(() -> "启用替换DemoId, 原adConfig：" + adConfig);
            adConfig.setBaiduAppId(AdIdManager.getAppId(adConfig.getBaiduAppId(), AdProviderType.BAIDU));
            adConfig.setCsjAppId(AdIdManager.getAppId(adConfig.getCsjAppId(), AdProviderType.CSJ));
            adConfig.setGdtAppId(AdIdManager.getAppId(adConfig.getGdtAppId(), AdProviderType.GDT));
            adConfig.setKsAppId(AdIdManager.getAppId(adConfig.getKsAppId(), AdProviderType.KS));
            adConfig.setToponAppId(AdIdManager.getAppId(adConfig.getToponAppId(), AdProviderType.TOPON));
            adConfig.setToponAppKey(AdIdManager.getAppKey(adConfig.getToponAppKey(), AdProviderType.TOPON));
            adConfig.setOppoAppId(AdIdManager.getAppId(adConfig.getOppoAppId(), AdProviderType.OPPO));
            adConfig.setVivoAppId(AdIdManager.getAppId(adConfig.getVivoAppId(), AdProviderType.VIVO));
            adConfig.setPddAppId(AdIdManager.getAppId(adConfig.getPddAppId(), AdProviderType.PDD));
            adConfig.setPddAppKey(AdIdManager.getAppId(adConfig.getPddAppKey(), AdProviderType.PDD));
            adConfig.setPddApiAppId(AdIdManager.getAppId(adConfig.getPddApiAppId(), AdProviderType.PDDAPI));
            adConfig.setPddApiAppKey(AdIdManager.getAppId(adConfig.getPddApiAppKey(), AdProviderType.PDDAPI));
            adConfig.setJdAppId(AdIdManager.getAppId(adConfig.getJdAppId(), AdProviderType.JD));
            adConfig.setUmengAppId(AdIdManager.getAppId(adConfig.getUmengAppId(), AdProviderType.UMENG));
            adConfig.setBeiziAppId(AdIdManager.getAppId(adConfig.getBeiziAppId(), AdProviderType.BEIZI));
            adConfig.setMangguoAppId(AdIdManager.getAppId(adConfig.getMangguoAppId(), AdProviderType.MANGGUO));
            adConfig.setTanxAppId(AdIdManager.getAppId(adConfig.getTanxAppId(), AdProviderType.TANX));
            adConfig.setAdmobAppId(AdIdManager.getAppKey(adConfig.getAdmobAppId(), AdProviderType.ADMOB));
            adConfig.setVungleAppId(AdIdManager.getAppKey(adConfig.getVungleAppId(), AdProviderType.VUNGLE));
            adConfig.setApplovinAppId(AdIdManager.getAppKey(adConfig.getApplovinAppId(), AdProviderType.APPLOVIN));
            adConfig.setInmobinAppId(AdIdManager.getAppKey(adConfig.getInmobinAppId(), AdProviderType.INMOBI));
            adConfig.setIronSourceAppId(AdIdManager.getAppKey(adConfig.getIronSourceAppId(), AdProviderType.IRONSOURCE));
            LogUtil.i(() -> "启用替换DemoId, 现adConfig：" + adConfig);
        }
    }

    public void init(Application application, AdConfig adConfig) {
        // The start time is kept so the last log line of init can report the total cost in
        // milliseconds.
        long begin = System.currentTimeMillis();
        // ThreadHelper and JalnoRenAdHelper are set up before anything else, because getContext and
        // getAdProvider read the Application from JalnoRenAdHelper.
        ThreadHelper.init(application);
        // Must come before provider loading, because getAdProvider and getContext both read the
        // Application back from JalnoRenAdHelper.
        JalnoRenAdHelper.init(application);
        DebugUtil.init();
        // Written with android.util.Log rather than LogUtil, so this line is emitted whatever the
        // LogUtil debug flag is. The flag is only set a few lines further down. A null application
        // is logged as an empty package name.
        Log.i("JalnoRenAd", String.format("init packageName:%s,versionName:%s,"
                        + "versionCode:%s," + "%s,buildTime:%s,git_commit:%s,git_update:%s,git_branch:%s,minify_enabled:%s",
                application != null ? application.getPackageName() : "",
                "1.12.2", VersionUtil.getVersionCode("1.12.2"),
                "release", "2024-03-28 16:16:40", "50b28f0b4cdc5ad2732513d43855e043cac0f457", "'2024-03-20_16:47'",
                "develop-1.12.1", true));
        // Only the log line tolerates a null config. The next statements call methods on adConfig,
        // so init needs a non-null AdConfig.
        Log.i("JalnoRenAd", "init adConfig:" + (adConfig != null ? adConfig.toString() : ""));
        // This stores a reference, not a copy: the caller's AdConfig becomes the shared config
        // that every later method reads and changes.
        mAdConfig = adConfig;
        // LogUtil output is turned on when either the debug flag or the logcat flag is set. It is
        // set before enableDemoId so that its before and after log lines follow the caller's
        // setting.
        LogUtil.setDebug(mAdConfig.isDebug() || mAdConfig.isLogcat());
        LogUtil.setIsDemoMode(mAdConfig.isDemoMode());
        // Demo ids are swapped in before any provider is initialised, so each provider's init
        // reads the replaced ids rather than the originals.
        enableDemoId(adConfig);
        // Defaults are filled only when the caller supplied no descriptions; see
        // setPlacementDescMap.
        setPlacementDescMap(adConfig);
        // Walks every AdProviderType constant in declaration order. The loader returns null for a
        // type it cannot load, and that type is skipped. isSupportAdProvider uses the same null
        // test to mean unsupported. Every loaded provider receives the same Application and the
        // same config.
        AdProviderType[] adProviderTypes = AdProviderType.values();
        for (AdProviderType adProviderType : adProviderTypes) {
            if (adProviderType != null) {
                BaseAdProvider adProvider = AdProviderLoader.loadAdProvider(application, adProviderType);
                if (adProvider != null) {
                    adProvider.init(application, adConfig);
                }
            }
        }
        // The reported cost covers helper setup, logging, demo id replacement and every provider
        // init above.
        Log.i("JalnoRenAd",
                "init end, cost: " + (System.currentTimeMillis() - begin) + " ms");
    }

    public void initAd(Context context, AdProviderType adProviderType, String appId) {
        // Convenience overload that forwards with a null app key.
        initAd(context, adProviderType, appId, null);
    }

    /**
     * Initialises a single provider after the fact, reusing the shared config rather than building
     * a new one.
     */
    public void initAd(Context context, AdProviderType adProviderType, String appId, String appKey) {
        LogUtil.i(() -> "JalnoRenAd initAd");
        // TextUtils.isEmpty treats null as empty, so a null or empty appId only writes a log line
        // and leaves the config and providers untouched.
        if (!TextUtils.isEmpty(appId)) {
            // Writes the id and key for this one provider into the shared config and leaves the
            // other providers' ids as they are. For example, initAd(ctx, type, "x") changes only
            // the entry for that type, and the provider then receives the whole config.
            mAdConfig.setSingleAppId(adProviderType, appId, appKey);
            // Demo replacement runs again over the whole shared config, so the id just written is
            // swapped too when the demo flag is set.
            enableDemoId(mAdConfig);
            // Loads the provider with the context passed in here. The dispatch methods instead use
            // the Application stored at init through getAdProvider.
            BaseAdProvider adProvider = AdProviderLoader.loadAdProvider(context, adProviderType);
            if (adProvider != null) {
                adProvider.init(context, mAdConfig);
            }
        } else {
            LogUtil.i(() -> "JalnoRenAd initAd appId is empty");
        }
    }

    /**
     * Returns the Application stored by JalnoRenAdHelper during init.
     */
    public Application getContext() {
        return JalnoRenAdHelper.getContext();
    }

    public String getVersion(){
        // The same version string that init writes to the log.
        return "1.12.2";
    }

    /**
     * 设置广告唯一标识对应的描述
     *
     * @param adConfig 原有的AdConfig
     */
    private void setPlacementDescMap(AdConfig adConfig) {
        // A non-empty map supplied by the caller is left as it is. Only a null or empty map is
        // replaced by a fresh HashMap of defaults.
        if (adConfig.getPlacementDescMap() == null || adConfig.getPlacementDescMap().isEmpty()) {
            Map<Integer, String> descMap = new HashMap<>();
            // The new map is attached to the config before it is filled. Because the config holds
            // this same reference, every put below is visible through
            // adConfig.getPlacementDescMap().
            adConfig.setPlacementDescMap(descMap);
            // Integer keys are placement ids and the values are their readable descriptions. Where
            // a key is put more than once, the later put replaces the value stored under that key.
            descMap.put(1, "开屏");
            descMap.put(2, "退屏");
            descMap.put(4, "欢迎页-插屏");
            descMap.put(5, "欢迎页-活动入口");
            descMap.put(10, "休息页面");
            descMap.put(16, "家长中心-插屏");
            descMap.put(17, "banner");
            descMap.put(21, "插屏");
            descMap.put(23, "激励视频");
            descMap.put(24, "家长中心-活动入口");
            descMap.put(27, "MV前贴片");
            descMap.put(28, "MV暂停贴片");
            descMap.put(30, "bannerB1");
            descMap.put(31, "bannerB2");
            descMap.put(32, "bannerB3");
            descMap.put(53, "下载页原生");
            descMap.put(41, "大屏banner");
            descMap.put(42, "小屏banner");
            descMap.put(43, "小屏bannerB3");
            descMap.put(46, "大屏bannerB3");
            descMap.put(47, "休息页原生");
            descMap.put(61, "小屏bannerB1");
            descMap.put(62, "大屏bannerB1");
            descMap.put(64, "MV浮标原生");
            descMap.put(24, "家长中心-活动入口");
            descMap.put(27, "MV前贴片");
            descMap.put(28, "MV暂停贴片");
            descMap.put(30, "bannerB1");
            descMap.put(31, "bannerB2");
            descMap.put(32, "bannerB3");
            descMap.put(49, "小程序开屏广告位");
            descMap.put(63, "小程序bannerB1");
            descMap.put(48, "小程序banner");
            descMap.put(50, "小程序bannerB3");
        }
    }

    /**
     * 获取插屏相关监听
     *
     * @param param AdParam.Interstitial
     * @return IAdListener.InterstitialListener
     */
    public IAdListener.InterstitialListener getInterstitialListener(Context context, AdParam.Interstitial param) {
        // Returns null in three cases: param is null, its provider type is null, or no provider
        // can be loaded. The caller cannot tell these cases apart.
        if (param == null) {
            LogUtil.e(() -> "param wrong");
            return null;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            // The listener object comes from the provider, so its behaviour is specific to the
            // provider type named in param.
            return adProvider.getInterstitialListener(param);
        }
        return null;
    }

    /**
     * 获取banner相关监听
     *
     * @param param AdParam.Banner
     * @return IAdListener.BannerListener
     */
    public IAdListener.BannerListener getBannerListener(AdParam.Banner param) {
        // Same contract as getInterstitialListener: null comes back when param is null or no
        // provider resolves for its type.
        if (param == null) {
            LogUtil.e(() -> "param wrong");
            return null;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.getBannerListener(param);
        }
        return null;
    }


    /**
     * 获取浮窗banner相关监听
     *
     * @param param AdParam.FloatingBanner
     * @return IAdListener.FloatingBannerListener
     */
    public IAdListener.FloatingBannerListener getFloatingBannerListener(AdParam.FloatingBanner param) {
        // Null param or an unresolved provider type yields null rather than a listener.
        if (param == null) {
            LogUtil.e(() -> "param wrong");
            return null;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.getFloatingBannerListener(param);
        }
        return null;
    }

    /**
     * 获取全屏视频相关监听
     *
     * @param param AdParam.FullVideo
     * @return IAdListener.FullVideoListener
     */
    public IAdListener.FullVideoListener getFullVideoListener(AdParam.FullVideo param) {
        // Null param or no provider for its type gives null.
        if (param == null) {
            LogUtil.e(() -> "param wrong");
            return null;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.getFullVideoListener(param);
        }
        return null;
    }

    /**
     * 获取贴片广告相关监听
     *
     * @param param AdParam.VideoPatch
     * @return IAdListener.VideoPatchListener
     */
    public IAdListener.VideoPatchListener getVideoPatchListener(AdParam.VideoPatch param) {
        // Null param or no provider for its type gives null.
        if (param == null) {
            LogUtil.e(() -> "param wrong");
            return null;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.getVideoPatchListener(param);
        }
        return null;
    }

    /**
     * 获取开屏广告相关监听
     *
     * @param param AdParam.Splash
     * @return IAdListener.SplashListener
     */
    public IAdListener.SplashListener getSplashListener(AdParam.Splash param) {
        // Null param or no provider for its type gives null.
        if (param == null) {
            LogUtil.e(() -> "param wrong");
            return null;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.getSplashListener(param);
        }
        return null;
    }

    /**
     * 获取原生广告相关监听
     *
     * @param param AdParam.Native
     * @return IAdListener.NativeListener
     */
    public IAdListener.NativeListener getNativeListener(AdParam.Native param) {
        // Null param or no provider for its type gives null.
        if (param == null) {
            LogUtil.e(() -> "param wrong");
            return null;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.getNativeListener(param);
        }
        return null;
    }

    /**
     * 获取激励视频相关监听
     *
     * @param param AdParam.RewardVideo
     * @return IAdListener.RewardVideoListener
     */
    public IAdListener.RewardVideoListener getRewardVideoListener(AdParam.RewardVideo param) {
        // Null param or no provider for its type gives null.
        if (param == null) {
            LogUtil.e(() -> "param wrong");
            return null;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.getRewardVideoListener(param);
        }
        return null;
    }

    /**
     * 加载插屏
     *
     * @param context  上下文
     * @param param    AdParam.Interstitial
     * @param listener 回调
     */
    public void loadInterstitial(Context context, AdParam.Interstitial param, IAdListener.InterstitialListener listener) {
        // A null context or param returns at once without calling the listener. The caller gets no
        // callback at all in that case, unlike the missing-provider branch below.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        // A null provider type inside param also ends here, because getAdProvider returns null for
        // it, and the failure branch then reports that null type.
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.loadInterstitial(context, param, listener);
        } else {
            if (listener != null) {
                // With no provider, the listener hears onRequestFail and then onFail, both with
                // the fixed code 50002 and its CoreErrorCode message. A null listener makes the
                // failure silent.
                listener.onRequestFail(param.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
                listener.onFail(param.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
            }
        }
    }

    /**
     * 显示插屏
     *
     * @param activity 上下文
     * @param param    AdParam.Interstitial
     * @return boolean
     */
    public boolean showInterstitial(Activity activity, AdParam.Interstitial param) {
        // Forwards with no event listener and no native bean.
        return showInterstitial(activity, param, null, null);
    }

    /**
     * 显示插屏
     *
     * @param activity 上下文
     * @param param    AdParam.Interstitial
     * @param listener BaseAdEventListener
     * @param nativeBean  广告配置
     * @return boolean
     */
    public boolean showInterstitial(Activity activity, AdParam.Interstitial param, BaseAdEventListener listener, AdNativeBean nativeBean) {
        // Only param is checked here: a null activity is passed on to the provider unchanged.
        // False comes back when param is null or no provider resolves.
        if (param == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.showInterstitial(activity, param, listener, nativeBean);
        }
        return false;
    }

    /**
     * 插屏当前是否加载成功
     *
     * @param context 上下文
     * @param param   AdParam.Interstitial
     * @return boolean
     */
    public boolean isInterstitialLoaded(Context context, AdParam.Interstitial param) {
        // False covers a null context, a null param, a missing provider and a provider that
        // reports not loaded alike.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.isInterstitialLoaded(context, param);
        }
        return false;
    }

    /**
     * 插屏资源释放
     *
     * @param context 上下文
     * @param param   AdParam.Interstitial
     */
    public void destroyInterstitial(Context context, AdParam.Interstitial param) {
        // Invalid arguments or a missing provider make this a no-op; nothing reports that nothing
        // was destroyed.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.destroyInterstitial(context, param);
        }
    }

    /**
     * 关闭插屏
     *
     * @param context 上下文
     * @param param   AdParam.Interstitial
     */
    public void closeInterstitial(Context context, AdParam.Interstitial param) {
        // Invalid arguments or a missing provider make this a no-op with only a log line.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.closeInterstitial(context, param);
        }
    }

    /**
     * 获取BaseHelper，当前固定返回null
     *
     * @param context 上下文
     * @param param   AdParam.Base
     * @return BaseHelper
     */
    public BaseHelper getBaseHelper(Context context, AdParam.Base param) {
        return null;
    }

    /**
     * 竞价：获取渠道的价格
     *
     * @param param IC2sGetPriceParam
     */
    public void getBiddingPrice(IC2sGetPriceParam param) {
        // The wrapper object itself is dereferenced before any check, so getBiddingPrice needs a
        // non-null IC2sGetPriceParam. Only the context and the inner ad param are validated.
        Context context = param.getContext();
        AdParam.Base adParam = param.getParam();
        IAdListener.BaseListener listener = param.getListener();
        if (context == null || adParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        // The provider type is taken from the inner ad param, not from the wrapper.
        BaseAdProvider adProvider = getAdProvider(adParam.getAdProviderType());
        if (adProvider != null) {
            // The whole wrapper is forwarded, so the provider reads the same context, ad param and
            // listener that were extracted above.
            adProvider.getBiddingPrice(param);
        } else {
            if (listener != null) {
                // This bidding path reports code 50003, not the 50002 used by the load methods.
                // onRequestFail again comes before onFail.
                listener.onRequestFail(adParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
                listener.onFail(adParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
            }
        }
    }

    /**
     * 原生广告加载成功
     *
     * @param context 上下文
     * @param param   AdParam.Native
     * @return boolean
     */
    public boolean isNativeLoaded(Context context, AdParam.Native param) {
        // False when the context or param is null, when no provider resolves, or when the provider
        // reports not loaded.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.isNativeLoaded(context, param);
        }
        return false;
    }

    /**
     * 原生广告关闭
     *
     * @param context 上下文
     * @param param   AdParam.Native
     */
    public void closeNative(Context context, AdParam.Native param) {
        // Invalid arguments or a missing provider make this a no-op.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.closeNative(context, param);
        }
    }

    /**
     * 原生广告关闭
     *
     * @param context    上下文
     * @param param      AdParam.Native
     * @param adNativeBean 广告配置
     */
    public void closeNative(Context context, AdParam.Native param, AdNativeBean adNativeBean) {
        // Same checks as the two-argument closeNative. The native bean is forwarded as given,
        // including null.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.closeNative(context, param, adNativeBean);
        }
    }


    /**
     * 加载原生广告
     *
     * @param context  上下文
     * @param param    AdParam.Native
     * @param listener IAdListener.NativeListener
     */
    public void loadNative(Context context, AdParam.Native param, IAdListener.NativeListener listener) {
        // A null context or param returns without notifying the listener; only a missing provider
        // triggers the 50002 callbacks below.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.loadNative(context, param, listener);
        } else {
            if (listener != null) {
                // Same failure pair as the other load methods: onRequestFail then onFail, both
                // with code 50002.
                listener.onRequestFail(param.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
                listener.onFail(param.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
            }
        }
    }


    /**
     * 显示原生广告
     *
     * @param activity    上下文
     * @param param       AdParam.Native
     * @param adContainer ViewGroup
     * @param nativeBean  广告配置
     * @return boolean
     */
    public boolean showNative(Activity activity, AdParam.Native param, ViewGroup adContainer, AdNativeBean nativeBean) {
        // Forwards with a null event listener.
        return showNative(activity, param, adContainer, null, nativeBean);
    }

    /**
     * 显示原生广告
     *
     * @param activity    上下文
     * @param param       AdParam.Native
     * @param adContainer ViewGroup
     * @param listener    BaseAdEventListener
     * @param nativeBean  广告配置
     * @return boolean
     */
    public boolean showNative(Activity activity, AdParam.Native param, ViewGroup adContainer, BaseAdEventListener listener, AdNativeBean nativeBean) {
        // Only param is checked. A null activity or container reaches the provider unchanged.
        if (param == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.showNative(activity, param, adContainer, listener, nativeBean);
        }
        return false;
    }

    /**
     * 销毁原生广告
     *
     * @param context 上下文
     * @param param   AdParam.Native
     */
    public void destroyNative(Context context, AdParam.Native param) {
        // Invalid arguments or a missing provider make this a no-op.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.destroyNative(context, param);
        }
    }

    /**
     * 开屏是否加载成功
     *
     * @param context 上下文
     * @param param   AdParam.Splash
     * @return boolean
     */
    public boolean isSplashLoaded(Context context, AdParam.Splash param) {
        // False for invalid arguments, a missing provider, or a provider that reports not loaded.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.isSplashLoaded(context, param);
        }
        return false;
    }

    /**
     * 加载开屏广告
     *
     * @param context  上下文
     * @param param    AdParam.Splash
     * @param listener IAdListener.SplashListener
     */
    public void loadSplash(Context context, AdParam.Splash param, IAdListener.SplashListener listener) {
        // A null context or param returns without any listener callback.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.loadSplash(context, param, listener);
        } else {
            if (listener != null) {
                // No provider for the type gives onRequestFail then onFail with code 50002; a null
                // listener hears nothing.
                listener.onRequestFail(param.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
                listener.onFail(param.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
            }
        }
    }

    /**
     * 显示开屏广告
     *
     * @param activity 上下文
     * @param param    AdParam.Splash
     * @return boolean
     */
    public boolean showSplash(Activity activity, AdParam.Splash param) {
        // Forwards with no event listener and no native bean.
        return showSplash(activity, param, null, null);
    }

    /**
     * 显示开屏广告
     *
     * @param activity 上下文
     * @param param    AdParam.Splash
     * @param listener BaseAdEventListener
     * @param nativeBean  广告配置
     * @return boolean
     */
    public boolean showSplash(Activity activity, AdParam.Splash param, BaseAdEventListener listener, AdNativeBean nativeBean) {
        // Only param is checked; the activity is passed on as given.
        if (param == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.showSplash(activity, param, listener, nativeBean);
        }
        return false;
    }

    /**
     * 销毁开屏广告
     *
     * @param context 上下文
     * @param param   AdParam.Splash
     */
    public void destroySplash(Context context, AdParam.Splash param) {
        // Invalid arguments or a missing provider make this a no-op.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.destroySplash(context, param);
        }
    }

    /**
     * 关闭开屏广告
     *
     * @param context 上下文
     * @param param   AdParam.Splash
     */
    public void closeSplash(Context context, AdParam.Splash param) {
        // Invalid arguments or a missing provider make this a no-op.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.closeSplash(context, param);
        }
    }

    /**
     * 加载全屏视频
     *
     * @param context  上下文
     * @param param    AdParam.FullVideo
     * @param listener IAdListener.FullVideoListener
     */
    public void loadFullVideo(Context context, AdParam.FullVideo param, IAdListener.FullVideoListener listener) {
        // A null context or param returns without notifying the listener.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.loadFullVideo(context, param, listener);
        } else {
            if (listener != null) {
                // No provider gives the 50002 failure pair, in the order onRequestFail then
                // onFail.
                listener.onRequestFail(param.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
                listener.onFail(param.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
            }
        }
    }

    /**
     * 全屏视频是否加载成功
     *
     * @param context 上下文
     * @param param   AdParam.FullVideo
     * @return boolean
     */
    public boolean isFullVideoLoaded(Context context, AdParam.FullVideo param) {
        // False for invalid arguments, a missing provider, or a provider that reports not loaded.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.isFullVideoLoaded(context, param);
        }
        return false;
    }

    /**
     * 显示全屏视频
     *
     * @param activity 上下文
     * @param param    AdParam.FullVideo
     * @return boolean
     */
    public boolean showFullVideo(Activity activity, AdParam.FullVideo param) {
        // Full video has no native-bean overload; only the event listener is defaulted to null.
        return showFullVideo(activity, param, null);
    }

    /**
     * 显示全屏视频
     *
     * @param activity 上下文
     * @param param    AdParam.FullVideo
     * @param listener BaseAdEventListener
     * @return boolean
     */
    public boolean showFullVideo(Activity activity, AdParam.FullVideo param, BaseAdEventListener listener) {
        // Only param is checked; a null activity is forwarded.
        if (param == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.showFullVideo(activity, param, listener);
        }
        return false;
    }

    /**
     * 销毁全屏视频
     *
     * @param context 上下文
     * @param param   AdParam.FullVideo
     */
    public void destroyFullVideo(Context context, AdParam.FullVideo param) {
        // Invalid arguments or a missing provider make this a no-op.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.destroyFullVideo(context, param);
        }
    }

    /**
     * 贴片广告是否加载成功
     *
     * @param context 上下文
     * @param param   AdParam.VideoPatch
     * @return boolean
     */
    public boolean isVideoPatchLoaded(Context context, AdParam.VideoPatch param) {
        // False for invalid arguments, a missing provider, or a provider that reports not loaded.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.isVideoPatchLoaded(context, param);
        }
        return false;
    }

    /**
     * 加载贴片广告
     *
     * @param context  上下文
     * @param param    AdParam.VideoPatch
     * @param listener IAdListener.VideoPatchListener
     */
    public void loadVideoPatch(Context context, AdParam.VideoPatch param, IAdListener.VideoPatchListener listener) {
        // A null context or param returns without notifying the listener.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.loadVideoPatch(context, param, listener);
        } else {
            if (listener != null) {
                // No provider gives the 50002 failure pair to a non-null listener.
                listener.onRequestFail(param.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
                listener.onFail(param.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
            }
        }
    }

    /**
     * 显示贴片广告
     *
     * @param activity 上下文
     * @param param    AdParam.VideoPatch
     * @return boolean
     */
    public boolean showVideoPatch(Activity activity, AdParam.VideoPatch param) {
        // Forwards with no event listener and no native bean.
        return showVideoPatch(activity, param, null, null);
    }

    /**
     * 显示贴片广告
     *
     * @param activity 上下文
     * @param param    AdParam.VideoPatch
     * @param listener BaseAdEventListener
     * @param nativeBean  广告配置
     * @return boolean
     */
    public boolean showVideoPatch(Activity activity, AdParam.VideoPatch param, BaseAdEventListener listener, AdNativeBean nativeBean) {
        // Only param is checked; the activity is forwarded as given.
        if (param == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.showVideoPatch(activity, param, listener, nativeBean);
        }
        return false;
    }

    /**
     * 销毁贴片广告
     *
     * @param context 上下文
     * @param param   AdParam.VideoPatch
     */
    public void destroyVideoPatch(Context context, AdParam.VideoPatch param) {
        // Invalid arguments or a missing provider make this a no-op.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.destroyVideoPatch(context, param);
        }
    }

    /**
     * 关闭贴片广告
     *
     * @param context 上下文
     * @param param   AdParam.VideoPatch
     */
    public void closeVideoPatch(Context context, AdParam.VideoPatch param) {
        // Invalid arguments or a missing provider make this a no-op.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.closeVideoPatch(context, param);
        }
    }

    /**
     * 加载激励视频
     *
     * @param context  上下文
     * @param param    AdParam.RewardVideo
     * @param listener IAdListener.RewardVideoListener
     */
    public void loadRewardVideo(Context context, AdParam.RewardVideo param, IAdListener.RewardVideoListener listener) {
        // A null context or param returns without any listener callback.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.loadRewardVideo(context, param, listener);
        } else {
            if (listener != null) {
                // No provider gives onRequestFail then onFail with code 50002.
                listener.onRequestFail(param.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
                listener.onFail(param.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
            }
        }
    }

    /**
     * 激励视频是否加载成功
     *
     * @param context 上下文
     * @param param   AdParam.RewardVideo
     * @return boolean
     */
    public boolean isRewardVideoLoaded(Context context, AdParam.RewardVideo param) {
        // False for invalid arguments, a missing provider, or a provider that reports not loaded.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.isRewardVideoLoaded(context, param);
        }
        return false;
    }

    /**
     * 显示激励视频
     *
     * @param activity 上下文
     * @param param    AdParam.RewardVideo
     * @return boolean
     */
    public boolean showRewardVideo(Activity activity, AdParam.RewardVideo param) {
        // Forwards with no event listener and no native bean.
        return showRewardVideo(activity, param, null, null);
    }

    /**
     * 显示激励视频
     *
     * @param activity 上下文
     * @param param    AdParam.RewardVideo
     * @param listener BaseAdEventListener
     * @param nativeBean  广告配置
     * @return boolean
     */
    public boolean showRewardVideo(Activity activity, AdParam.RewardVideo param, BaseAdEventListener listener, AdNativeBean nativeBean) {
        // Only param is checked; the activity is forwarded as given.
        if (param == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.showRewardVideo(activity, param, listener, nativeBean);
        }
        return false;
    }

    /**
     * 销毁激励视频
     *
     * @param context 上下文
     * @param param   AdParam.RewardVideo
     */
    public void destroyRewardVideo(Context context, AdParam.RewardVideo param) {
        // Invalid arguments or a missing provider make this a no-op.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.destroyRewardVideo(context, param);
        }
    }

    /**
     * 关闭激励视频
     *
     * @param context 上下文
     * @param param   AdParam.RewardVideo
     */
    public void closeRewardVideo(Context context, AdParam.RewardVideo param) {
        // Invalid arguments or a missing provider make this a no-op.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.closeRewardVideo(context, param);
        }
    }

    /**
     * 加载浮窗Banner
     *
     * @param param    AdParam.FloatingBanner
     * @param listener IAdListener.FloatingBannerListener
     */
    public void loadFloatingBanner(Context context, AdParam.FloatingBanner param, IAdListener.FloatingBannerListener listener) {
        // A null context or param returns without notifying the listener.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            // The provider method called here is loadFloatBanner, while the public method is named
            // loadFloatingBanner.
            adProvider.loadFloatBanner(context, param, listener);
        } else {
            if (listener != null) {
                // No provider gives the 50002 failure pair to a non-null listener.
                listener.onRequestFail(param.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
                listener.onFail(param.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
            }
        }
    }

    /**
     * 浮窗Banner是否加载成功
     *
     * @param context 上下文
     * @param param   AdParam.FloatingBanner
     * @return boolean
     */
    public boolean isFloatingBannerLoaded(Context context, AdParam.FloatingBanner param) {
        // False for invalid arguments, a missing provider, or a provider that reports not loaded.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.isFloatingBannerLoaded(context, param);
        }
        return false;
    }

    /**
     * 显示浮窗Banner
     *
     * @param activity 上下文
     * @param param    AdParam.FloatingBanner
     * @return boolean
     */
    public boolean showFloatingBanner(Activity activity, AdParam.FloatingBanner param) {
        // Forwards with no event listener and no native bean.
        return showFloatingBanner(activity, param, null, null);
    }

    /**
     * 显示浮窗Banner
     *
     * @param activity 上下文
     * @param param    AdParam.FloatingBanner
     * @param listener BaseAdEventListener
     * @param nativeBean  广告配置
     * @return boolean
     */
    public boolean showFloatingBanner(Activity activity, AdParam.FloatingBanner param, BaseAdEventListener listener, AdNativeBean nativeBean) {
        // Only param is checked; the activity is forwarded as given.
        if (param == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.showFloatingBanner(activity, param, listener, nativeBean);
        }
        return false;
    }

    /**
     * 销毁浮窗Banner
     *
     * @param context 上下文
     * @param param   AdParam.FloatingBanner
     */
    public void destroyFloatingBanner(Context context, AdParam.FloatingBanner param) {
        // Invalid arguments or a missing provider make this a no-op.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.destroyFloatingBanner(context, param);
        }
    }

    /**
     * 关闭浮窗Banner
     *
     * @param context 上下文
     * @param param   AdParam.FloatingBanner
     */
    public void closeFloatingBanner(Context context, AdParam.FloatingBanner param) {
        // Invalid arguments or a missing provider make this a no-op.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.closeFloatingBanner(context, param);
        }
    }

    /**
     * 加载Banner
     *
     * @param context  上下文
     * @param param    AdParam.Banner
     * @param listener IAdListener.BannerListener
     */
    public void loadBanner(Context context, AdParam.Banner param, IAdListener.BannerListener listener) {
        // A null context or param returns without notifying the listener.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.loadBanner(context, param, listener);
        } else {
            if (listener != null) {
                // No provider gives onRequestFail then onFail with code 50002.
                listener.onRequestFail(param.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
                listener.onFail(param.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
            }
        }
    }

    /**
     * Banner是否加载成功
     *
     * @param context 上下文
     * @param param   AdParam.Banner
     * @return boolean
     */
    public boolean isBannerLoaded(Context context, AdParam.Banner param) {
        // False for invalid arguments, a missing provider, or a provider that reports not loaded.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.isBannerLoaded(context, param);
        }
        return false;
    }

    /**
     * 显示Banner
     *
     * @param activity 上下文
     * @param param    AdParam.Banner
     * @return boolean
     */
    public boolean showBanner(Activity activity, AdParam.Banner param) {
        // Forwards with no event listener and no native bean.
        return showBanner(activity, param, null, null);
    }

    /**
     * 显示Banner
     *
     * @param activity 上下文
     * @param param    AdParam.Banner
     * @param listener BaseAdEventListener
     * @param nativeBean  广告配置
     * @return boolean
     */
    public boolean showBanner(Activity activity, AdParam.Banner param, BaseAdEventListener listener, AdNativeBean nativeBean) {
        // Only param is checked; the activity is forwarded as given.
        if (param == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            return adProvider.showBanner(activity, param, listener, nativeBean);
        }
        return false;
    }

    /**
     * 销毁Banner
     *
     * @param context 上下文
     * @param param   AdParam.Banner
     */
    public void destroyBanner(Context context, AdParam.Banner param) {
        // Invalid arguments or a missing provider make this a no-op.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.destroyBanner(context, param);
        }
    }

    /**
     * 关闭Banner
     *
     * @param context 上下文
     * @param param   AdParam.Banner
     */
    public void closeBanner(Context context, AdParam.Banner param) {
        // Invalid arguments or a missing provider make this a no-op.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.closeBanner(context, param);
        }
    }

    /**
     * 竞价：提交出价
     *
     * @param context       上下文
     * @param param         AdParam.Base
     * @param effectiveCPM 出价
     */
    public void sendBiddingPrice(Context context, AdParam.Base param, float effectiveCPM) {
        // Has no listener, so invalid arguments or a missing provider drop the price with only a
        // log line.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            // The price is forwarded as received; no rounding or range check happens at this
            // layer.
            adProvider.sendBiddingPrice(context, param, effectiveCPM);
        }
    }

    /**
     * 竞价：设置竞胜与竞败结果
     *
     * @param context            上下文
     * @param param              AdParam.Base
     * @param adBiddingResult AdBiddingResult
     */
    public void setBiddingResult(Context context, AdParam.Base param, AdBiddingResult adBiddingResult) {
        // Has no listener, so invalid arguments or a missing provider drop the result silently
        // apart from a log line. The result object is forwarded as given, including null.
        if (context == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.setBiddingResult(context, param, adBiddingResult);
        }
    }

    /**
     * 暂停渠道
     *
     * @param activity 上下文
     * @param param    AdParam.Base
     */
    public void pause(Activity activity, AdParam.Base param) {
        // This lifecycle call checks the activity rather than a context; a null activity or param
        // logs and returns.
        if (activity == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.pause(activity, param);
        }
    }

    /**
     * 恢复渠道
     *
     * @param activity 上下文
     * @param param    AdParam.Base
     */
    public void resume(Activity activity, AdParam.Base param) {
        // Mirrors pause: a null activity or param logs and returns, and a missing provider is a
        // no-op.
        if (activity == null || param == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider adProvider = getAdProvider(param.getAdProviderType());
        if (adProvider != null) {
            adProvider.resume(activity, param);
        }
    }

    /**
     * Every dispatch method resolves its provider here. The lookup always uses the Application
     * stored at init, not the context or activity the caller passed. For example, a load call made
     * with an Activity still loads the provider against the Application.
     */
    private BaseAdProvider getAdProvider(AdProviderType adProviderType) {
        Application context = JalnoRenAd.getInstance().getContext();
        // A null type short-circuits to null, and the callers turn that into their false, null,
        // no-op or 50002 outcome.
        if (adProviderType == null) {
            return null;
        }
        return AdProviderLoader.loadAdProvider(context, adProviderType);
    }

    public AdConfig getAdConfig() {
        // Returns the live shared config, not a copy, so changes made through it affect every
        // later dispatch and any provider that reads it.
        return mAdConfig;
    }


    /**
     * 更新是否个性化推荐
     */
    public void updatePersonalData(Context context, boolean isPersonalData) {
        // Pushes the flag to every provider that can be loaded with the given context and skips
        // the rest. The flag is not written into mAdConfig. A provider that only becomes loadable
        // later does not receive it from this call.
        AdProviderType[] adProviderTypes = AdProviderType.values();
        for (AdProviderType adProviderType : adProviderTypes) {
            BaseAdProvider adProvider = AdProviderLoader.loadAdProvider(context, adProviderType);
            if (adProvider != null) {
                adProvider.updatePersonalData(isPersonalData);
            }
        }
    }

    /**
     * 更新是否屏蔽第三方广告
     */
    public void updateLimitThirdAd(boolean isLimitThirdAd) {
        // Only the shared config changes; no provider is called here. The new value therefore
        // takes effect wherever the config is read afterwards.
        if (mAdConfig != null) {
            mAdConfig.setLimitThirdAd(isLimitThirdAd);
        }
    }

    /**
     * 销毁所有渠道
     */
    public void destroy(Context context) {
        // Calls destroy on every provider that can be loaded with the given context. The shared
        // config and the cached device callback are kept, so they remain in place after this call.
        AdProviderType[] adProviderTypes = AdProviderType.values();
        for (AdProviderType adProviderType : adProviderTypes) {
            BaseAdProvider adProvider = AdProviderLoader.loadAdProvider(context, adProviderType);
            if (adProvider != null) {
                adProvider.destroy(context);
            }
        }
    }

    /**
     * 检测当前渠道是否支持
     */
    public boolean isSupportAdProvider(Context ctx, AdProviderType adProviderType) {
        // Support means the loader returns a provider for this context and type. Unlike
        // getAdProvider, a null type is not filtered here and goes straight to the loader.
        return AdProviderLoader.loadAdProvider(ctx, adProviderType) != null;
    }

    public IAnalyticsEventRecorder getAnalyticsEventRecorder() {
        // Read from the current config on every call, so it follows whichever AdConfig init
        // stored.
        return mAdConfig.getAnalyticsEventRecorder();
    }

    public IThirdAnalyticsEventRecorder getThirdAnalyticsEventRecorder() {
        // Read from the current config on every call, like getAnalyticsEventRecorder.
        return mAdConfig.getThirdAnalyticsEventRecorder();
    }

    public AdConfig.DeviceCallBack getDeviceCallBack() {
        // The wrapper is built on first request and reused afterwards. Each of its methods looks
        // up the app's DeviceCallBack at call time rather than at creation time.
        if (defaultDeviceCallBack == null) {
            defaultDeviceCallBack = new AdConfig.DeviceCallBack() {
                @Override
                public boolean canUsePhoneState() {
                    // When the config carries a DeviceCallBack the answer comes from it; otherwise
                    // the base class default from AdConfig.DeviceCallBack is used. For example,
                    // with no callback set this returns super.canUsePhoneState(); once one is set
                    // on the config, the next call delegates to it.
                    AdConfig.DeviceCallBack deviceCallback = getDeviceCallback();
                    return deviceCallback == null ? super.canUsePhoneState() : deviceCallback.canUsePhoneState();
                }

                @Override
                public boolean canUseOaid() {
                    AdConfig.DeviceCallBack deviceCallback = getDeviceCallback();
                    // Delegates the same way: the app's callback when present, else the base
                    // default.
                    return deviceCallback == null ? super.canUseOaid() : deviceCallback.canUseOaid();
                }

                @Override
                public String getMacAddress() {
                    AdConfig.DeviceCallBack deviceCallback = getDeviceCallback();
                    // The MAC address follows the same rule: the app's callback when present, else
                    // the base default.
                    return deviceCallback == null ? super.getMacAddress() : deviceCallback.getMacAddress();
                }

                @Override
                public boolean canUseMacAddress() {
                    AdConfig.DeviceCallBack deviceCallback = getDeviceCallback();
                    // Delegates to the app's callback when present, else the base default.
                    return deviceCallback == null ? super.canUseMacAddress() : deviceCallback.canUseMacAddress();
                }

                @Override
                public String getAndroidId() {
                    AdConfig.DeviceCallBack deviceCallback = getDeviceCallback();
                    // Delegates to the app's callback when present, else the base default.
                    return deviceCallback == null ? super.getAndroidId() : deviceCallback.getAndroidId();
                }

                @Override
                public String getImei() {
                    AdConfig.DeviceCallBack deviceCallback = getDeviceCallback();
                    // Delegates to the app's callback when present, else the base default.
                    return deviceCallback == null ? super.getImei() : deviceCallback.getImei();
                }

                @Override
                public String[] getImeis() {
                    AdConfig.DeviceCallBack deviceCallback = getDeviceCallback();
                    // The array comes straight from whichever callback answers; no filtering or
                    // copying happens here.
                    return deviceCallback == null ? super.getImeis() : deviceCallback.getImeis();
                }

                @Override
                public String getOaid() {
                    AdConfig.DeviceCallBack deviceCallback = getDeviceCallback();
                    // Delegates to the app's callback when present, else the base default.
                    return deviceCallback == null ? super.getOaid() : deviceCallback.getOaid();
                }

                AdConfig.DeviceCallBack getDeviceCallback() {
                    // Reads through JalnoRenAd.this on every call, so a config replaced by init,
                    // or a callback set after the wrapper was built, is still seen. A null config
                    // or no callback returns null, which sends each caller to its super default.
                    return JalnoRenAd.this.getAdConfig() == null ? null : JalnoRenAd.this.getAdConfig().getDeviceCallBack();
                }
            };
        }
        // Callers always receive this same wrapper instance, never the app's own DeviceCallBack
        // directly.
        return defaultDeviceCallBack;
    }
}
