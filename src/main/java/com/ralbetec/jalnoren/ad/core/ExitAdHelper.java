/*
 * Singleton that loads and gates a native ad for the exit screen under the ExitApp slot.
 * refreshAdConfigList filters the server list and starts a load through the AdBase plugin. The
 * load callback stores the loaded config in adConfig, which showExitAd and canShow both require.
 * canShow checks the position switch, network rule and paid status, whether the plugin has loaded
 * the ad, a minimum gap between shows and a daily show limit, keeping these in SpUtil under keys
 * built from the ad's app and unit ids. canShow stores today's count in showCount, which the show
 * callback increments and saves, so canShow has to run before each show.
 */
package com.ralbetec.jalnoren.ad.core;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnoren.app.App;
import com.jalnoren.bean.AdConfigItemBean;
import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.interfaces.IInterstitialCallback;
import com.jalnoren.plugin.adbase.NativeHelper;
import com.jalnoren.plugin.adbase.shutdown.ShutdownNativeRenderView;
import com.jalnoren.plugins.interfaces.IAdSDKNative;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.CollectionUtil;
import com.jalnoren.utils.DateUtil;
import com.jalnoren.utils.PluginUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.ThirdAdUtil;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.strategy.api.BNative;

import java.util.List;

/**
 *
 * Description:退屏广告辅助类
 *
 */
public class ExitAdHelper {

    private static final String TAG = "退屏";
    /** 展示间隔小于0时使用的默认展示间隔（秒） */
    private static final int DEFAULT_INTERVAL = 300;
    /** 展示次数上限为-1时代表不限制 */
    private static final int NO_LIMIT = -1;
    //广告配置列表
    private List<AdConfigItemBean> adConfigList = null;
    /**
     * Null until a load succeeds and again after reset; loadSuccess sets it from NativeHelper's
     * ExitApp config.
     */
    private AdConfigItemBean adConfig = null;
    /**
     * Today's show count as last read by isShowLimitReached; sendShowCb saves showCount + 1, so
     * the count is current only after canShow has run.
     */
    private int showCount;

    /**
     * Holder idiom: the JVM creates INSTANCE lazily, once, on the first getInstance call.
     */
    private static final class InstanceHolder {
        private static final ExitAdHelper INSTANCE = new ExitAdHelper();
    }


    private ExitAdHelper() {
    }

    public static ExitAdHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The views in list are passed to the render view as its close views. Returns null when a gate
     * fails. When the ExitApp native object or bean is missing it returns an empty RelativeLayout,
     * so a non-null result does not mean an ad was shown. Interval and limit are checked by
     * canShow, not here.
     */
    public View showExitAd(List<View> list) {
        if (adConfig == null) {
            return null;
        }
        if (!checkAdAllowed()) {
            return null;
        }
        Activity act = App.get().curActivity;
        if (act == null) {
            return null;
        }
        IAdSDKNative adSDKNative = getAdPlugin();
        if (adSDKNative == null) {
            return null;
        }

        ShutdownNativeRenderView renderView = new ShutdownNativeRenderView();
        renderView.setCloseViewList(list);
        renderView.setMAdConfigItemBean(adConfig);
        BNative bNative = NativeHelper.getInstance().getNativeMap().get("ExitApp");
        //调用接口展示广告
        RelativeLayout hl = new RelativeLayout(act);
        AdNativeBean adNativeBean = NativeHelper.getInstance().getAdNativeBeanMap().get("ExitApp");
        if (bNative == null || adNativeBean == null) {
            return hl;
        }
        // The render view, carrying the close views and the current adConfig, becomes the default
        // native view before show.
        bNative.getParam().setDefaultBaseNativeView(renderView);
        bNative.show(act, hl, adNativeBean);
        return hl;
    }

    public boolean canShow() {
        if (!checkAdAllowed()) {
            return false;
        }
        IAdSDKNative adSDKNative = getAdPlugin();
        if (adSDKNative == null) {
            return false;
        }

        // Each early return for an unloaded ad or a missing config also starts a new load, so a
        // later call can pass.
        if (!adSDKNative.isNativeLoaded("ExitApp")) {
            logExit("不展示，因为广告未加载成功");
            loadAd();
            return false;
        }

        if (adConfig == null) {
            logExit("不展示，因为广告数据为空");
            loadAd();
            return false;
        }

        // The interval is checked before the limit. On the very first check, isInShowInterval
        // records the current time and allows the show.
        if (isInShowInterval(adConfig)) {
            logExit("不展示，因为未达到展示间隔时间");
            return false;
        }

        if (isShowLimitReached(adConfig)) {
            logExit("不展示，因为已经达到展示次数上限");
            return false;
        }
        return true;
    }

    /**
     * Does nothing until refreshAdConfigList or setAdConfigList has supplied a non-empty list.
     */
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
        adSDKNative.loadNative("ExitApp", adConfigList, createLoadCallback());
    }

    public void refreshAdConfigList(List<AdConfigItemBean> baseSDKList) {
        // adConfigList is replaced even when filtering leaves it empty, and in that case no load
        // starts.
        adConfigList = ThirdAdUtil.INSTANCE.getValidADList(TAG , "2", baseSDKList);
        if (CollectionUtil.isEmpty(adConfigList)) {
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

    /**
     * Clearing adConfig makes showExitAd return null and canShow fail until the next loadSuccess
     * sets it again.
     */
    public void reset() {
        adConfig = null;
        loadAd();
    }


    private boolean checkAdAllowed() {
        // Checks run in this order and only the first failing one is logged: position switch,
        // network rule, paid status.
        if (!AdSwitch.isExitAdOpen()) {
            logExit("不展示，因为广告位置开关为关");
            return false;
        } else if (!BusinessAdUtil.isRightNet4ThirdAd()) {
            logExit("不展示，因为网络情况不符合开关控制");
            return false;
        } else if (BBPayHelper.INSTANCE.isPaid()) {
            logExit("不展示，因为是vip");
            return false;
        }
        return true;
    }

    private IInterstitialCallback createLoadCallback() {
        return new IInterstitialCallback() {
            @Override
            public void sendShowCb(String adAppId, String adUnitId) {
                logExit("展示成功");

                // All three writes use adConfig as it is at callback time, so their keys match
                // those that isInShowInterval and isShowLimitReached read for the same app and
                // unit ids.
                long curTime = System.currentTimeMillis();
                SpUtil.putLong(intervalKey(adConfig), curTime);
                SpUtil.putInt(showTimeKey(adConfig), showCount + 1);
                SpUtil.putString(dateKey(adConfig), DateUtil.getCurDate());
            }

            @Override
            public void sendClickCb(String adAppId, String adUnitId) {
            }

            @Override
            public void sendCloseCb(String adAppId, String adUnitId) {
            }

            @Override
            public void loadSuccess(String adAppId, String adUnitId) {
                logExit("请求成功");
                // The callback ids are ignored; the config is read from NativeHelper's ExitApp
                // entry and is null if that map has no such entry.
                adConfig = NativeHelper.getInstance().getAdConfigBeanMap().get("ExitApp");
            }

            @Override
            public void loadFailure(String adAppId, String adUnitId) {
                logExit("失败：" + adUnitId);
            }

            @Override
            public void sendUmAdKey(String adAppId, String adUnitId) {

            }


        };
    }


    private IAdSDKNative getAdPlugin() {
        IAdSDKNative adSDK = (IAdSDKNative) PluginUtil.INSTANCE.getPlugin("AdBase");
        if (adSDK == null) {
            logExit("AdBase插件不存在");
            return null;
        }
        return adSDK;
    }

    //判断是否在展示的时间间隔中
    private boolean isInShowInterval(AdConfigItemBean item) {
        // A null item counts as still inside the interval, which blocks the show.
        if (item == null) {
            return true;
        }
        // Example: a showIntervalInt of 60 gives 60000 ms. A negative value falls back to 300 s,
        // which is 300000 ms. Zero lets every check pass.
        long showInterval = item.getShowIntervalInt() * 1000;
        //后台给负数时，使用默认展示时间间隔
        if (showInterval < 0) {
            showInterval = DEFAULT_INTERVAL * 1000;
        }
        String intervalKey = intervalKey(item);
        long lastShowTime = SpUtil.getLong(intervalKey, 0);
        long curTime = System.currentTimeMillis();
        // With no stored time, the clock starts now and this first check passes, so the first show
        // is not delayed.
        if (lastShowTime == 0) {
            SpUtil.putLong(intervalKey, curTime);
            return false;
        }

        BBLogUtil.e(TAG , "curTime  = " + curTime);
        BBLogUtil.e(TAG , "lastShowTime  = " + lastShowTime);
        // The absolute difference keeps the gap positive even if the clock was set back. Example:
        // a last show 30 s ago against a 60 s interval gives 30000 < 60000, so the result is true
        // and no ad is shown.
        long interval = Math.abs(curTime - lastShowTime);
        //展示间隔小于当前配置的时间间隔，则不能展示广告
        return interval < showInterval;
    }

    //当天是否达到展示次数上限
    private boolean isShowLimitReached(AdConfigItemBean adConfig) {
        if (adConfig == null) {
            return true;
        }
        // A limit of -1 means no limit, so none of the counters are read or changed.
        if (adConfig.getShowLimit() == -1) {
            return false;
        }
        String showLimitKey = limitKey(adConfig);
        String showTimeKey = showTimeKey(adConfig);
        String lastDateKey = dateKey(adConfig);
        final String curDate = DateUtil.getCurDate();
        int localShowLimit = SpUtil.getInt(showLimitKey, -1);
        // A limit that differs from the stored one resets the count, stores today's date and the
        // new limit, and allows the show. This also covers the first run, when no limit is stored
        // yet.
        if (adConfig.getShowLimit() != localShowLimit) {
            showCount = 0;
            SpUtil.remove(showTimeKey);
            SpUtil.putString(lastDateKey , curDate);
            SpUtil.putInt(showLimitKey , adConfig.getShowLimit());
            return false;
        }

        String lastDate = SpUtil.getString(lastDateKey , "");
        // On a new day the count is cleared but the date is not rewritten here; sendShowCb writes
        // it after the next show.
        if (!TextUtils.equals(curDate, lastDate)) {
            //当天首次展示将次数置0
            showCount = 0;
            SpUtil.remove(showTimeKey);
            return false;
        }
        showCount = SpUtil.getInt(showTimeKey, 0);
        BBLogUtil.e(TAG , "curShowTime  = " + showCount);
        BBLogUtil.e(TAG , "localShowLimit  = " + localShowLimit);
        // Example: a limit of 3 with a stored count of 3 for today returns true. A count of 2
        // returns false, and the next show stores 3.
        return showCount >= localShowLimit;
    }
    /**
     * 展示时间间隔
     */

    private String intervalKey(AdConfigItemBean item) {
        // Builds appId_unitId_show_interval, or only _show_interval for a null item; the other key
        // builders follow the same pattern with their own suffix.
        StringBuilder sb = new StringBuilder();
        if (item != null) {
            sb.append(item.getAdAppId()).append("_").append(item.getAdUnitId());
        }
        sb.append("_show_interval");
        return sb.toString();
    }

    /**
     * 展示次数
     */

    private String showTimeKey(AdConfigItemBean item) {
        StringBuilder sb = new StringBuilder();
        if (item != null) {
            sb.append(item.getAdAppId()).append("_").append(item.getAdUnitId());
        }
        sb.append("_show_time");
        return sb.toString();
    }

    /**
     * 展示日期
     */

    private String dateKey(AdConfigItemBean item) {
        StringBuilder sb = new StringBuilder();
        if (item != null) {
            sb.append(item.getAdAppId()).append("_").append(item.getAdUnitId());
        }
        sb.append("_show_date");
        return sb.toString();
    }

    /**
     * 展示次数上限
     */

    private String limitKey(AdConfigItemBean item) {
        StringBuilder sb = new StringBuilder();
        if (item != null) {
            sb.append(item.getAdAppId()).append("_").append(item.getAdUnitId());
        }
        sb.append("_limit");
        return sb.toString();
    }

    private void logExit(String msg) {
        BBLogUtil.ad(TAG + ", " + msg);
    }
}
