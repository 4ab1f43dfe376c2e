/*
 * Connects the ironSource SDK in demand-only mode to the shared provider base and routes
 * per-impression revenue to callers. A static map, shared by every instance, holds one revenue
 * callback per instance id, and the impression listener registered during init looks each
 * impression's instance id up there. Init sets privacy metadata and refuses consent before
 * starting the SDK. It reports success as soon as the start call returns, with a 30-second timeout
 * armed meanwhile. Ad requests map to helper classes for reward video and plain interstitials
 * only.
 */
package com.ralbetec.jalnoren.ad.ironsource;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.StackTraceUtil;
import com.ralbetec.jalnoren.ad.ironsource.helper.IronSourceInterstitialHelper;
import com.ralbetec.jalnoren.ad.ironsource.helper.IronSourceRewardVideoHelper;

import java.util.HashMap;
import java.util.Map;

public class IronSourceProvider extends BaseAdProvider {

    public interface ShowRevenueCallback {
        void onShowRevenue(double revenue);
    }

    /**
     * Keyed by instance id; a second add for the same id replaces the earlier callback.
     */
    private static Map<String, ShowRevenueCallback> showRevenueMap = new HashMap<>();

    /**
     * A null callback is ignored, so nothing is stored for that id.
     */
    public static void addShowRevenueCallback(String instanceId, ShowRevenueCallback showRevenueCallback) {
        if (showRevenueCallback != null) {
            showRevenueMap.put(instanceId, showRevenueCallback);
        }
    }

    /**
     * Removes the id's entry whichever callback is stored there, as long as the argument is
     * non-null; a null argument leaves the entry in place.
     */
    public static void removeShowRevenueCallback(String instanceId,  ShowRevenueCallback showRevenueCallback) {
        if (showRevenueCallback != null) {
            showRevenueMap.remove(instanceId);
        }
    }

    @Override
    public Class getHelperClass(Context context, AdParam.Base adParam) {
        // Interstitials map only for hybrid type 0; other hybrid types and every other request
        // type get null.
        if (adParam instanceof AdParam.RewardVideo) {
            return IronSourceRewardVideoHelper.class;
        } else if (adParam instanceof AdParam.Interstitial) {
            switch (adParam.getHybridType()) {
                case 0:
                    return IronSourceInterstitialHelper.class;
            }
        }
        return null;
    }

    @Override
    public void init(Context context, AdConfig adConfig) {
        // Skips ids already inited; an empty id skips initialization altogether.
        if (isInited(adConfig.getIronSourceAppId())) {
            return;
        }
        if (!TextUtils.isEmpty(adConfig.getIronSourceAppId())) {
            init(context, adConfig.getIronSourceAppId(), "");
        }
    }

    @Override
    public void init(Context context, Activity activity, String appId, String appName, IInitCallback initCallback) {
        // Timeout for the start sequence. After 30000 ms it marks the id inited and, if a callback
        // exists, records failure and calls onFail.
        Runnable postDelayUserLogin = new Runnable() {
            @Override
            public void run() {
                // 初始化超时
                setInited(appId);
                if (initCallback != null) {
                    mInitStatus = INIT_FAIL;
                    mInitFailMessage = "初始化错误 超时";
                    initCallback.onFail();
                }
            }
        };
        ThreadHelper.postWorkHandleThread(postDelayUserLogin, 30000);
        try {
            setIniting();
            // 监听展示收益并回调给对应实例
            IronSource.addImpressionDataListener(new ImpressionDataListener() {
                @Override
                public void onImpressionSuccess(ImpressionData impressionData) {
                    if (impressionData == null) {
                        return;
                    }
                    // Impressions lacking revenue or an instance id, or whose id has no registered
                    // callback, are dropped below.
                    Double revenue = impressionData.getRevenue();
                    String instanceId = impressionData.getInstanceId();
                    if (revenue != null && instanceId != null && showRevenueMap.containsKey(instanceId) )
                    {
                        // revenue is a Double; a null one is skipped above, since unboxing it to
                        // the callback's double would throw.
                        showRevenueMap.get(instanceId).onShowRevenue(revenue);
                    }
                }
            });
            // These flags and the refused consent are set before initISDemandOnly so the SDK
            // starts with them in place.
            IronSource.setMetaData("is_deviceid_optout","true");
            IronSource.setMetaData("is_child_directed","true");
            IronSource.setMetaData("do_not_sell","true");
            IronSource.setConsent(false);
            IronSource.initISDemandOnly(context, appId);
            // Start counts as finished once initISDemandOnly returns, so the timeout is removed
            // and success is reported right away.
            if (null != postDelayUserLogin) {
                ThreadHelper.removeWorkHandleThread(postDelayUserLogin);
            }
            setInited(appId);
            if (initCallback != null) {
                initCallback.onSuccess();
            }
        } catch (Exception e) {
            LogUtil.e(() -> "IronSourceProvider init", e);
            // Clears the timeout so the failure is reported only once.
            ThreadHelper.removeWorkHandleThread(postDelayUserLogin);
            mInitStatus = INIT_FAIL;
            mInitFailMessage = "初始化错误 " + StackTraceUtil.getString(e);
            if (initCallback != null) {
                initCallback.onFail();
            }
        }
    }

    @Override
    public String getVersion() {
        // Fixed literal, not read from the SDK.
        return "7.8.1";
    }

    /**
     * Takes the personalization flag and does nothing with it.
     */
    @Override
    public void updatePersonalData(boolean isPersonalized) {
    }
}
