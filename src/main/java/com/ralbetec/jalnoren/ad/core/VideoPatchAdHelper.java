/*
 * Singleton that loads and gates a native pre-roll ad for the Videopatch slot. refreshAdConfigList
 * filters the server list and starts a load through the AdBase plugin. The load callback stores
 * the loaded config in adConfig, which canShow and showVideoPatch both require. Spacing between
 * shows uses the Once library: showVideoPatch marks the AD_VIDEO_PATCH_PRE tag done when it shows,
 * and both methods refuse while that mark is younger than the configured interval in seconds.
 * There is no daily show limit.
 */
package com.ralbetec.jalnoren.ad.core;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnoren.app.App;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.interfaces.IInterstitialCallback;
import com.jalnoren.plugin.adbase.NativeHelper;
import com.jalnoren.plugins.interfaces.IAdSDKNative;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.CollectionUtil;
import com.jalnoren.utils.PluginUtil;
import com.jalnoren.utils.ThirdAdUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

/**
 *
 * Description:贴片广告辅助类
 *
 */
public class VideoPatchAdHelper {
    private static final String TAG = "MV前贴片";
    //广告配置列表
    private List<AdConfigItemBean> adConfigList = null;
    /**
     * Null until loadSuccess copies the Videopatch config from NativeHelper, and null again after
     * reset.
     */
    private AdConfigItemBean adConfig = null;

    private VideoPatchAdHelper() {
    }

    public static VideoPatchAdHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created lazily, once, on the first getInstance call.
     */
    private static final class InstanceHolder {
        private static final VideoPatchAdHelper INSTANCE = new VideoPatchAdHelper();
    }

    /**
     * Returns a new RelativeLayout that the plugin renders into, or null when a gate fails; an
     * unloaded ad also starts a new load.
     */
    public View showVideoPatch() {
        if (adConfig == null) {
            return null;
        }
        //总开关
        if (!checkAdAllowed()) {
            return null;
        }
        IAdSDKNative adSDKNative = getAdPlugin();
        if (adSDKNative == null) {
            return null;
        }
        //没加载成功的情况下，不展示广告
        if (!adSDKNative.isNativeLoaded("Videopatch")) {
            //失败重新加载，下次调用即可展示
            loadAd();
            return null;
        }
        //展示广告
        Activity act = App.get().curActivity;
        if (act == null) {
            return null;
        }
        //根据间隔时间控制是否展示广告
        if (adConfig.getShowIntervalInt() >= 0 && Once.beenDone(TimeUnit.SECONDS, adConfig.getShowIntervalInt(), "AD_VIDEO_PATCH_PRE")) {
            return null;
        }
        if (adConfig.getShowIntervalInt() >= 0) {
            // The mark is set before showNative, so the interval counts from this call whatever
            // showNative then does.
            Once.markDone("AD_VIDEO_PATCH_PRE");
        }
        RelativeLayout hl = new RelativeLayout(act);
        adSDKNative.showNative("Videopatch", hl);
        return hl;
    }

    /**
     * Checks config, interval and load state only. It never sets the mark, so calling it
     * repeatedly does not start the interval.
     */
    public boolean canShow() {
        if (adConfig == null) {
            // With no config yet it starts a load, so a later call may pass.
            loadAd();
            return false;
        }

        //根据间隔时间控制是否展示广告
        if (adConfig.getShowIntervalInt() >= 0 && Once.beenDone(TimeUnit.SECONDS, adConfig.getShowIntervalInt(), "AD_VIDEO_PATCH_PRE")) {
            return false;
        }

        IAdSDKNative adSDKNative = getAdPlugin();
        if (adSDKNative == null) {
            return false;
        }
        //没加载成功的情况下，不展示广告
        if (!adSDKNative.isNativeLoaded("Videopatch")) {
            //失败重新加载，下次调用即可展示
            loadAd();
            return false;
        }
        return true;
    }

    public void reset() {
        // Clearing adConfig makes canShow and showVideoPatch return early until the next
        // loadSuccess.
        adConfig = null;
        loadAd();
    }

    public void loadAd() {
        if (CollectionUtil.isEmpty(adConfigList)) {
            return;
        }
        if (!checkAdAllowed()) {
            return;
        }
        IAdSDKNative adSDKNative = getAdPlugin();
        if (adSDKNative == null) {
            return;
        }
        adSDKNative.loadNative("Videopatch", adConfigList, createLoadCallback());
    }

    /**
     * 服务器下发广告数据通知回调
     *
     * @param baseList 服务器下发的广告配置列表
     */
    public void refreshAdConfigList(List<AdConfigItemBean> baseList) {
        // adConfigList is replaced even when filtering leaves it empty, and then no load starts.
        adConfigList = ThirdAdUtil.INSTANCE.getValidADList(TAG, "27", baseList);
        if (CollectionUtil.isEmpty(adConfigList)) {
            return;
        }
        if (!checkAdAllowed()) {
            return;
        }
        loadAd();
    }

    /**
     * Replaces the list without loading; the list is used only when loadAd or reset runs next.
     */
    public void setAdConfigList(List<AdConfigItemBean> adConfigList) {
        this.adConfigList = adConfigList;
    }

    public List<AdConfigItemBean> getAdConfigList() {
        return adConfigList;
    }

    //总开关
    private boolean checkAdAllowed() {
        // Checks run in this order and only the first failing one is logged: position switch,
        // network rule, paid status.
        if (!AdSwitch.isVideoPatchAdOpen()) {
            logPatch("不展示，因为广告位置开关为关");
            return false;
        } else if (!BusinessAdUtil.isRightNet4ThirdAd()) {
            logPatch("不展示，因为网络情况不符合开关控制");
            return false;
        } else if (BBPayHelper.INSTANCE.isPaid()) {
            logPatch("不展示，因为是vip");
            return false;
        }
        return true;
    }


    private IInterstitialCallback createLoadCallback() {
        return new IInterstitialCallback() {
            @Override
            public void sendShowCb(String adAppId, String adUnitId) {
                // Only logs; no show time or count is stored, because spacing here rests only on
                // the Once mark set in showVideoPatch.
                logPatch("展示成功");
            }

            @Override
            public void sendClickCb(String adAppId, String adUnitId) {
            }

            @Override
            public void sendCloseCb(String adAppId, String adUnitId) {
            }

            @Override
            public void loadSuccess(String adAppId, String adUnitId) {
                logPatch("请求成功");
                // The callback ids are ignored; the config is read from NativeHelper's Videopatch
                // entry.
                adConfig = NativeHelper.getInstance().getAdConfigBeanMap().get("Videopatch");
            }

            @Override
            public void loadFailure(String adAppId, String adUnitId) {
                logPatch("失败：" + adUnitId);
            }

            @Override
            public void sendUmAdKey(String adAppId, String adUnitId) {

            }
        };
    }

    private IAdSDKNative getAdPlugin() {
        IAdSDKNative adSDK = (IAdSDKNative) PluginUtil.INSTANCE.getPlugin("AdBase");
        if (adSDK == null) {
            logPatch("AdBase插件不存在");
            return null;
        }
        return adSDK;
    }


    private void logPatch(String msg) {
        BBLogUtil.ad(TAG + ", " + msg);
    }
}
