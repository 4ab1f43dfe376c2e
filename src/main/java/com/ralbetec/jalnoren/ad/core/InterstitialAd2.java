/*
 * Loads and shows a native interstitial ad through the AdBase plugin. onAdListReceived or
 * setAdList fills adList, loadInterstitial asks the plugin to load from it, and the load callback
 * stores the plugin's "Interstitial" config in adConfig. showInterstitial needs that config,
 * applies the same gates as loading, enforces the config's show interval with Once and launches
 * NativeInterstitialActivity. Closing the ad clears adConfig and loads again, so each show is
 * followed by a fresh load. Both fields are singleton state shared by these calls and the
 * callbacks.
 */
package com.ralbetec.jalnoren.ad.core;

import android.content.Intent;
import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.interfaces.IInterstitialCallback;
import com.jalnoren.plugin.adbase.NativeHelper;
import com.jalnoren.plugin.adbase.interstitial.NativeInterstitialActivity;
import com.jalnoren.plugins.interfaces.IAdSDKNative;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.CollectionUtil;
import com.jalnoren.utils.PluginUtil;
import com.jalnoren.utils.ThirdAdUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

/**
 * describe：国内插屏广告
 */
public class InterstitialAd2 {
    private static final String INTERSTITIAL_LABEL = "插屏";
    /**
     * Candidate ad slots; when it is null or empty, loadInterstitial does nothing.
     */
    private List<AdConfigItemBean> adList = null;
    /**
     * Set only by a successful load and cleared on close; while it is null, isInterstitialReady is
     * false and showInterstitial returns at once.
     */
    private AdConfigItemBean adConfig = null;

    private void logInfo(String info) {
        BBLogUtil.ad(INTERSTITIAL_LABEL + ", " + info);
    }

    /**
     * describe: 加载国内插屏
     */
    public void loadInterstitial(final String pAdType) {
        if (CollectionUtil.isEmpty(adList)) {
            return;
        }

        // Loading passes the same switch, network and paid-user gates as showing.
        if (!canShowAd(pAdType)) {
            return;
        }

        IAdSDKNative adPlugin = getAdPlugin();
        if (adPlugin == null) {
            return;
        }

        // The "Interstitial" key ties this load to the config read back in loadSuccess and to the
        // isNativeLoaded checks.
        adPlugin.loadNative("Interstitial", adList, createLoadCallback(pAdType));
    }

    public void setAdList(List<AdConfigItemBean> list) {
        this.adList = list;
    }

    /**
     * describe: 插屏是否准备好：插屏广告已加载且满足显示间隔
     */
    public boolean isInterstitialReady() {
        if (adConfig == null) {
            return false;
        }
        // The interval is in seconds, and a negative value disables throttling. This check only
        // reads the Once tag; showInterstitial is what marks it.
        int iInterval = adConfig.getShowIntervalInt();
        if (iInterval >= 0 &&//有延迟时间
                Once.beenDone(TimeUnit.SECONDS, adConfig.getShowIntervalInt(), "AD_DOMESTIC_INTERSTITIAL")) {
            //在指定时间内则直接返回，不做处理
            return false;
        }

        IAdSDKNative adPlugin = getAdPlugin();
        return adPlugin != null &&
                adPlugin.isNativeLoaded("Interstitial");
    }

    private InterstitialAd2() {

    }

    private IInterstitialCallback createLoadCallback(final String pAdType) {
        return new IInterstitialCallback() {
            @Override
            public void loadFailure(String id, String info) {
                logInfo("失败：" + info);
            }

            @Override
            public void loadSuccess(String adName, String info) {
                logInfo("请求成功");
                // Reads the config the plugin stored under the same key; from now on
                // showInterstitial can proceed.
                adConfig = (AdConfigItemBean) NativeHelper.getInstance().getAdConfigBeanMap().get("Interstitial");
            }

            @Override
            public void sendUmAdKey(String adName, String slotKey) {

            }

            @Override
            public void sendCloseCb(String adName, String sourcePoint) {
                AiolosAnalysisManager.getInstance().recordEvent("33cbd837-3bc9-4db7-bd38-c694d4d7db72", "点击");
                // Clearing the config before reloading blocks shows until the next load succeeds.
                adConfig = null;
                loadInterstitial(pAdType);
            }

            @Override
            public void sendClickCb(String adName, String sourPoint) {
            }

            @Override
            public void sendShowCb(String adName, String sourPoint) {
                logInfo("展示成功");
            }
        };
    }

    public static InterstitialAd2 getInstance() {
        return InterstitialHolder.instance;
    }

    /**
     * describe: 获取Ad插件
     */
    private IAdSDKNative getAdPlugin() {
        IAdSDKNative adPlugin = (IAdSDKNative) PluginUtil.INSTANCE.getPlugin("AdBase");
        if (adPlugin == null) {
            logInfo("AdBase插件不存在");
            return null;
        }
        return adPlugin;
    }

    /**
     * describe: 筛选有效的插屏广告位并加载插屏
     */
    public void onAdListReceived(List<AdConfigItemBean> adList) {
        // With a vertical screen, the existing list is left untouched and nothing loads.
        if (App.get().isScreenVertical) {
            return;
        }
        // Keeps only the valid slots for the interstitial position, and replaces any earlier list.
        this.adList = ThirdAdUtil.INSTANCE.getValidADList("插屏", "21", adList);
        if (CollectionUtil.isEmpty(this.adList)) {
            return;
        }
        // Loads with type "1", which canShowAd exempts from the network check.
        loadInterstitial("1");
    }

    private boolean canShowAd(String pAdType) {
        if (!AdSwitch.isAdSwitchEnabled()) {
            logInfo("不展示，因为广告位置开关为关");
            return false;
        }
        // The network rule is skipped for type "1" only; the switch and paid checks still apply.
        if (!BusinessAdUtil.isRightNet4ThirdAd() && !TextUtils.equals(pAdType, "1")) {
            logInfo("不展示，因为网络情况不符合开关控制");
            return false;
        }
        if (BBPayHelper.INSTANCE.isPaid()) {
            logInfo("不展示，因为是vip");
            return false;
        }

        return true;
    }

    public List<AdConfigItemBean> getAdList() {
        return adList;
    }

    public void showInterstitial(final String pAdType) {
        if (adConfig == null) {
            return;
        }
        if (!canShowAd(pAdType)) {
            return;
        }
        try {
            IAdSDKNative adPlugin = getAdPlugin();
            if (adPlugin == null) {
                return;
            }

            if (adPlugin.isNativeLoaded("Interstitial")) {
                int iInterval = adConfig.getShowIntervalInt();
                // The time is marked before the activity is launched. For example, with interval
                // 60 and a show at t=0, a call at t=30 returns and one at t=61 shows.
                if (iInterval >= 0) {
                    if (Once.beenDone(TimeUnit.SECONDS, iInterval, "AD_DOMESTIC_INTERSTITIAL")) {
                        return;
                    }
                    Once.markDone("AD_DOMESTIC_INTERSTITIAL");
                }
                // The activity is started from a posted task, with FLAG_ACTIVITY_NEW_TASK because
                // the application context is used.
                UIUtil.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        Intent interstitialIntent = new Intent(App.get(), NativeInterstitialActivity.class);
                        interstitialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UIUtil.startActivityForResult(interstitialIntent);
                    }
                });
            } else {
                // If the ad is not loaded yet, a load starts and nothing is shown on this call.
                loadInterstitial(pAdType);
            }
        } catch (Exception e) {
            // Exceptions are only printed, so a failed show leaves adConfig and the Once mark as
            // they were at that point.
            e.printStackTrace();
        }
    }

    private static final class InterstitialHolder {
        private static final InterstitialAd2 instance = new InterstitialAd2();
    }
}
