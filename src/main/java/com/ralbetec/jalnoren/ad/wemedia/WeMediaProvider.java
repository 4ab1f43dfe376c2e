/*
 * Adapts the recommendation engine behind the WMRCoreManager singleton to the common ad-provider
 * contract. getHelperClass sends native ads to NativeHelper for any hybrid type. Banner, splash,
 * interstitial and video-patch ads get hybrid helpers only when the hybrid type is 1. init copies
 * the global AdConfig into a WMRConfig, sends two settings only if the engine version passes a
 * check, routes the engine's analytics and UI callbacks back to AdConfig, and then starts the
 * engine. The request-list, exposure, click, exit and background methods all delegate to the same
 * singleton, and hasRequest records whether a request list has been supplied.
 */
package com.ralbetec.jalnoren.ad.wemedia;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;
import com.ralbetec.jalnoren.ad.core.IWeMediaProvider;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.StackTraceUtil;
import com.ralbetec.jalnoren.ad.wemedia.helper.NativeHelper;
import com.ralbetec.jalnoren.ad.wemedia.helper.hybrid.HybridBannerHelper;
import com.ralbetec.jalnoren.ad.wemedia.helper.hybrid.HybridInterstitialHelper;
import com.ralbetec.jalnoren.ad.wemedia.helper.hybrid.HybridSplashHelper;
import com.ralbetec.jalnoren.ad.wemedia.helper.hybrid.HybridVideoPatchHelper;
import com.ralbetec.jalnoren.ad.wemedia.util.PlaceConfigConverter;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsData;
import com.ralbetec.jalnoren.wmrecommend.core.bean.WMRConfig;
import com.ralbetec.jalnoren.wmrecommend.core.impl.RecommendsCallbackImpl;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IAnalyticsInterface;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IClickActionCallback;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IWMRCallback;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IWMRExitListener;
import com.ralbetec.jalnoren.wmrecommend.core.proxy.WMRCoreManager;

import java.util.List;
import java.util.Map;

public class WeMediaProvider extends BaseAdProvider implements IWeMediaProvider {
    // 支持安装列表权限的版本
    private static final String SUPPORT_INSTALL_LIST_PERMISSION_VERSION = "1.5.0";
    // 支持个人数据禁用的版本
    private static final String SUPPORT_PERSONAL_DATA_DISABLING_VERSION = "1.8.0";

    /**
     * Set by setRequestList only when the list is non-empty, set unconditionally by
     * setLastRequestList, and read through isHasRequest.
     */
    private boolean hasRequest;

    @Override
    public Class getHelperClass(Context context, AdParam.Base adParam) {
        // 混合类型为1时使用混合助手类；原生广告不区分混合类型
        if (adParam instanceof AdParam.Banner) {
            // Any hybrid type other than 1 falls through to the final null, so non-hybrid banners
            // are not served by this provider; the splash and interstitial branches behave the
            // same way.
            if (adParam.getHybridType() == 1) {
                return HybridBannerHelper.class;
            }
        } else if (adParam instanceof AdParam.Splash) {
            if (adParam.getHybridType() == 1) {
                return HybridSplashHelper.class;
            }
        } else if (adParam instanceof AdParam.Interstitial) {
            if (adParam.getHybridType() == 1) {
                return HybridInterstitialHelper.class;
            }
        } else {
            // Native ads return NativeHelper whatever their hybrid type. Every other type reaches
            // the video-patch check, which also requires hybrid type 1, and otherwise gets null.
            if (adParam instanceof AdParam.Native) {
                return NativeHelper.class;
            }
            if (adParam instanceof AdParam.VideoPatch && adParam.getHybridType() == 1) {
                return HybridVideoPatchHelper.class;
            }
        }
        return null;
    }

    @Override
    public void init(Context context, AdConfig adConfig) {
        // Returns early if init has already completed for the empty key, so repeat calls do
        // nothing.
        if (isInited("")) {
            return;
        }
        // Delegates with an empty app key and place ID.
        init(context, "", "");
    }

    @Override
    public final void init(Context context, Activity activity, String appKey, String placeId,
            IInitCallback callback) {
        // setIniting runs first so the status reads as in progress while the config is built. Any
        // exception from building the config or from the engine's init goes to the catch below.
        try {
            setIniting();
            // Every engine setting comes from the global JalnoRenAd config. appKey is used only
            // for the inited key and the log line, and placeId is not read.
            AdConfig adConfig = JalnoRenAd.getInstance().getAdConfig();
            WMRConfig config = new WMRConfig();

            // Aiolos业务id
            config.setBusinessId(adConfig.getBusinessId());
            // 应用主体的上下文
            config.setContext(context);
            // APP内广告上传的渠道码
            config.setChannel(adConfig.getChannel());
            // false：横屏   true：竖屏
            config.setScreenVertical(adConfig.isScreenVertical());
            // AIOLOS日志是否测试
            config.setDebug(adConfig.isDebug());
            // 产品id
            config.setAiolosProductId(adConfig.getProductId());
            if (adConfig.isDemoMode()) {
                // 演示模式下的请求头
                config.setHeadInDemoMode(adConfig.getHeadInDemoMode());
            }
            // The setter is called only when compareVersionString against "1.5.0" returns zero or
            // more; otherwise it is skipped entirely.
            if (compareVersionString(SUPPORT_INSTALL_LIST_PERMISSION_VERSION) >= 0) {
                // 是否允许使用安装列表
                config.setAllowToUseInstalledAppList(adConfig.isCollectInstalledAppsEnabled());
            }
            // Same gate as above, against "1.8.0". The flag is read again from the JalnoRenAd
            // singleton, which is the same source as adConfig.
            if (compareVersionString(SUPPORT_PERSONAL_DATA_DISABLING_VERSION) >= 0) {
                // 禁用个人信息
                config.setDisablePersonalData(JalnoRenAd.getInstance().getAdConfig()
                        .isDisableWeMediaPersonalData());
            }
            // 埋点信息交由外层的埋点记录器处理
            config.setIAnalyticsInterface(new IAnalyticsInterface() {
                @Override
                public void calculateEvent(String s) {
                    adConfig.getAnalyticsEventRecorder().calculateEvent(s);
                }

                @Override
                public void calculateEvent(String s, String s1) {
                    adConfig.getAnalyticsEventRecorder().calculateEvent(s, s1);
                }

                @Override
                public void calculateEvent(String s, String s1, String s2) {
                    adConfig.getAnalyticsEventRecorder().calculateEvent(s, s1, s2);
                }

                @Override
                public String getSessionId() {
                    // Falls back to an empty string when no WeMedia callback is set, so the engine
                    // gets a non-null session ID; getAdAge below does the same.
                    return adConfig.getWeMediaCallBack() != null ?
                            adConfig.getWeMediaCallBack().getAiolosSessionId() : "";
                }

                @Override
                public void recordEvent(String s) {
                    adConfig.getAnalyticsEventRecorder().recordEvent(s);
                }

                @Override
                public void recordEvent(String s, String s1) {
                    adConfig.getAnalyticsEventRecorder().recordEvent(s, s1);
                }

                @Override
                public void recordEvent(String s, String s1, String s2) {
                    adConfig.getAnalyticsEventRecorder().recordEvent(s, s1, s2);
                }

                @Override
                public void startTrack(String s, Map<String, String> map) {
                    adConfig.getAnalyticsEventRecorder().startTrack(s, map);
                }
            });
            // 与外层交互的回调
            config.setCallback(new IWMRCallback() {
                @Override
                public String getAdAge() {
                    return adConfig.getWeMediaCallBack() != null ?
                            adConfig.getWeMediaCallBack().getAdAge() : "";
                }

                @Override
                public void updateUiData(Map<String, String> map) {
                    // UI updates are dropped when no WeMedia callback is registered.
                    if (adConfig.getWeMediaCallBack() != null) {
                        adConfig.getWeMediaCallBack().updateUiData(map);
                    }
                }
            });
            AdConfig.WeMediaConfig weMediaConfig = adConfig.getWeMediaConfig();
            // With no WeMedia config, none of the place list, default-data paths or run
            // environment are set.
            if (weMediaConfig != null) {
                // 广告位置配置列表
                config.setPlaceConfigList(PlaceConfigConverter.convert(weMediaConfig.getPlaceConfigList()));
                // 默认数据
                config.setDefaultDataJsonFilePath(weMediaConfig.getDefaultDataJsonFilePath());
                // 默认数据资源路径
                config.setDefaultDataResourcePath(weMediaConfig.getDefaultDataResourcePath());
                // 运行环境
                config.setRunEnvironment(weMediaConfig.getRunEnvironment());
            }
            // The engine starts only after the whole config is built. setInited and onSuccess run
            // only if this call returns without throwing.
            WMRCoreManager.getInstance().init(config);
            setInited(appKey);
            Log.i("JalnoRenAd", "WeMediaProvider init appId:" + appKey);
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Exception e) {
            LogUtil.e(() -> "WeMediaProvider init", e);
            // This path records the status and a message with the stack trace, but does not call
            // setInited.
            mInitStatus = INIT_FAIL;
            mInitFailMessage = "初始化错误 " + StackTraceUtil.getString(e);
            if (callback != null) {
                callback.onFail();
            }
        }
    }

    @Override
    public String getVersion() {
        return WMRCoreManager.getInstance().getSDKVersion();
    }

    /**
     * Marks a request as made whatever the list holds, including null or empty, then hands the
     * list to the engine to prepare cached data.
     */
    public void setLastRequestList(List<Integer> requestPlacesInfo) {
        hasRequest = true;
        WMRCoreManager.getInstance().prepareCacheData(requestPlacesInfo);
    }

    @Override
    public void setRequestList(List<Integer> requestList) {
        // A null or empty list clears hasRequest. The list is still passed on, even when it is
        // null.
        hasRequest = requestList != null && !requestList.isEmpty();
        WMRCoreManager.getInstance().setRequestPlacesInfo(requestList);
    }

    @Override
    public void exposureApp(String adItemData) {
        WMRCoreManager.getInstance().exposureApp(adItemData);
    }

    @Override
    public void clickApp(String adItem, AdNativeContentBean.IWeMediaClickCallback clickCallback) {
        // Each click builds a new callback and data holder, so the next and cancel actions below
        // affect only this click.
        RecommendsCallbackImpl recommendsCallback = new RecommendsCallbackImpl();
        RecommendsData recommendsData = new RecommendsData();
        recommendsData.setIRecommendsAppCallback(recommendsCallback);
        // adItem is parsed by Gson into a RecommendsBean. Malformed JSON makes fromJson throw, and
        // this method does not catch it.
        RecommendsBean recommendsBean = new Gson().fromJson(adItem,
                new TypeToken<RecommendsBean>(){}.getType());
        recommendsData.setRecommendsBean(recommendsBean);
        IClickActionCallback callback = new IClickActionCallback() {
            @Override
            public void actionState(int i, Map<String, String> map) {
                // With a click callback, the caller gets the action state and two runnables: one
                // continues via next and the other aborts via cancel. Without a click callback,
                // the action always continues via next.
                if (clickCallback != null) {
                    clickCallback.actionState(i, map,
                            () -> {
                                if (recommendsData != null &&
                                        recommendsData.getIRecommendsAppCallback() != null) {
                                    recommendsData.getIRecommendsAppCallback().next();
                                }
                            },
                            () -> {
                                if (recommendsData != null &&
                                        recommendsData.getIRecommendsAppCallback() != null) {
                                    recommendsData.getIRecommendsAppCallback().cancel();
                                }
                            });
                } else {
                    if (recommendsData != null && recommendsData.getIRecommendsAppCallback() !=
                            null) {
                        recommendsData.getIRecommendsAppCallback().next();
                    }
                }
            }
            @Override
            public boolean filterCallback() {
                // Returns true when no click callback was given; otherwise the result comes from
                // the callback's own filterCallback.
                return clickCallback == null || clickCallback.filterCallback();
            }
        };
        WMRCoreManager.getInstance().clickApp(recommendsData, callback);
    }

    @Override
    public void exit(Runnable exitCallback) {
        // exitCallback runs only when the engine calls onExit, and a null runnable is skipped.
        WMRCoreManager.getInstance().exit(new IWMRExitListener(){
            @Override
            public void onExit() {
                if (exitCallback != null) {
                    exitCallback.run();
                }
            }
        });
    }

    @Override
    public void intoBackground() {
        WMRCoreManager.getInstance().intoBackground();
    }

    @Override
    public void updatePersonalData(boolean canCollect) {

    }

    @Override
    public boolean isHasRequest() {
        return hasRequest;
    }
}
