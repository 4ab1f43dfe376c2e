package com.jalnoren.managers;

import android.text.TextUtils;

import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's side of the ads: whether the banner of each screen shows, and the Aiolos records of
 * ad exposures and clicks by their order id (oid).
 */
public class AppAdManager {
    private static final AppAdManager INSTANCE = new AppAdManager();

    private final Map<String, Boolean> bannerStates = new ConcurrentHashMap<>();
    private boolean started;
    private final boolean collectThirdAdMaterial = false;

    public static AppAdManager get() {
        return INSTANCE;
    }

    /** Marks the ad side started (the ad core calls it once its config is in). */
    public void startUp() {
        started = true;
    }

    /** Records that the banner of the screen (its activity class name) shows or hides. */
    public void callBannerStateChange(boolean isShow, String activityName) {
        if (activityName == null) {
            return;
        }
        bannerStates.put(activityName, isShow);
        BBLogUtil.ad("banner state " + activityName + ": " + (isShow ? "show" : "hide"));
    }

    /** Whether third-party ad materials are collected (off unless turned on). */
    public boolean isCollectThirdAdMaterial() {
        return collectThirdAdMaterial;
    }

    /**
     * Opens an ad's link once the parent check has been passed: in the system browser when
     * isSystemBrowser is "1", else as a campaign page of its open type (in-app page, browser or
     * shop). Open type "0" does nothing.
     */
    public void doActionWithParentVerified(String adPlace, String openType, String openUrl, String adId,
                                           String isSystemBrowser, String position, String miniProgramPath,
                                           boolean webIsLandscape, boolean webIsShareEntrance) {
        if (BusinessAdUtil.isNoAction(openType) || TextUtils.isEmpty(openUrl)) {
            return;
        }
        BBLogUtil.ad("ad action " + adPlace + " " + adId + " " + openType + " " + openUrl);
        if ("1".equals(isSystemBrowser)) {
            ApkUtil.openBrowser(openUrl, 0);
        } else {
            BusinessAdUtil.openActivePage(openType, openUrl, webIsLandscape);
        }
    }

    public void sendAiolos4OidDataWithClick(String position, String oid) {
        sendAiolos4OidData(position, oid, "点击");
    }

    public void sendAiolos4OidDataWithExposure(String position, String oid) {
        sendAiolos4OidData(position, oid, "曝光");
    }

    private void sendAiolos4OidData(String position, String oid, String action) {
        if (oid == null || oid.isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("position", position == null ? "" : position);
        params.put("oid", oid);
        AiolosAnalysisManager.getInstance().startTrack(oid, action, params);
    }
}
