/*
 * Passes banner and native ad requests to the ad layer: startMatchInterface stores the request
 * through the base class, then dispatches on the interface name and each handler writes its result
 * into that request. Banner calls go through AdManager.banner and native ad calls through
 * PlatformSystem.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.app.Activity;

import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.plugins.ad.AdManager;

public class AdRouteTable extends BBRouteTable {

    public AdRouteTable(String classify) {
        super(classify);
    }

    @Override
    public void startMatchInterface(BBRouteRequest bbRouteRequest) {
        super.startMatchInterface(bbRouteRequest);
        switch (bbRouteRequest.interfaceName) {
            case "showBanner":
                showBanner();
                break;
            case "removeBanner":
                removeBanner();
                break;
            case "isInterstitialLoad":
                isInterstitialLoad();
                break;
            case "showInterstitial":
                showInterstitial();
                break;
        }
    }

    /**
     * 显示广告横幅
     */
    private void showBanner() {
        Activity curAct = App.get().getCurAct();
        // A missing, finishing or destroyed activity gets the final result instead of a banner;
        // otherwise the banner is tied to the activity's toString text.
        if (curAct == null || curAct.isFinishing() || curAct.isDestroyed()) {
            setResult(BBRouteConstant.getRequestFinal());
            return;
        }
        AdManager.banner.showBanner(curAct.toString());
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 移除广告
     */
    private void removeBanner() {
        AdManager.banner.removeAllBanner();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 原生广告是否加载或正在加载。
     */
    private void isInterstitialLoad() {
        String tag = getStringParame("from");
        // An absent from key is passed on as an empty string.
        setResult(PlatformSystem.isNativeLoaded(tag));
    }

    /**
     * 播放原生广告。
     */
    private void showInterstitial() {
        // isLoading is passed to showNative as its flag; from stays null when absent, and
        // marketNativeTime is called with it before the ad is shown.
        boolean tempAdHideFullScreen = getBooleanParame("isLoading", false);
        String from = getStringParame("from", null);
        PlatformSystem.marketNativeTime(from);
        PlatformSystem.showNative(tempAdHideFullScreen);
        setResult(BBRouteConstant.getRequestSuccess());
    }
}
