/*
 * Connects Unity Ads to the SDK's provider contract. init(Context, AdConfig) starts setup once per
 * configured game ID, and getHelperClass picks the interstitial, banner or rewarded-video helper.
 * The five-argument init posts a 30-second timeout to the work handler thread and the setup to a
 * work thread. The setup commits privacy metadata before calling UnityAds.initialize. Timeout,
 * success, failure and thrown-exception paths all claim one shared AtomicBoolean, so the callback
 * answers once. Failures record their reason in the inherited mInitStatus and mInitFailMessage.
 */
package com.ralbetec.jalnoren.ad.unity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.StackTraceUtil;
import com.ralbetec.jalnoren.ad.unity.helper.UnityBannerHelper;
import com.ralbetec.jalnoren.ad.unity.helper.UnityInterstitialHelper;
import com.ralbetec.jalnoren.ad.unity.helper.UnityRewardVideoHelper;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

import java.util.concurrent.atomic.AtomicBoolean;

public class UnityProvider extends BaseAdProvider {

    @Override
    public String getVersion() {
        return UnityAds.getVersion();
    }

    @Override
    public void init(Context context, AdConfig config) {
        // A game ID already inited is skipped; an empty ID skips init entirely and leaves the
        // provider uninitialized.
        if (isInited(config.getUnityAdsGameId())) {
            return;
        }
        if (!TextUtils.isEmpty(config.getUnityAdsGameId())) {
            // Uses the three-argument init with an empty app key, since Unity Ads needs only the
            // game ID.
            init(context, config.getUnityAdsGameId(), "");
        }
    }

    @Override
    public void updatePersonalData(boolean isPersonalData) {
    }

    @Override
    public Class getHelperClass(Context context, AdParam.Base param) {
        // Helpers are returned only for hybrid type 0; any other hybrid type or param kind yields
        // null, meaning no Unity helper for that request.
        if (param instanceof AdParam.Interstitial) {
            if (param.getHybridType() == 0) {
                return UnityInterstitialHelper.class;
            }
        } else if (param instanceof AdParam.Banner) {
            if (param.getHybridType() == 0) {
                return UnityBannerHelper.class;
            }
        } else if (param instanceof AdParam.RewardVideo) {
            if (param.getHybridType() == 0) {
                return UnityRewardVideoHelper.class;
            }
        }
        return null;
    }

    @Override
    public void init(Context context, Activity activity, String appId, String appKey, IInitCallback callback) {
        setIniting();
        // Marks the provider as inited with status 4 and reports failure if the SDK has not
        // answered within 30 seconds; every completion path removes this task and a shared flag
        // ensures the callback fires once.
        final AtomicBoolean finished = new AtomicBoolean(false);
        Runnable timeoutTask = () -> {
            // Only the first path to flip the flag reports; a timeout that loses the race does
            // nothing.
            if (!finished.compareAndSet(false, true)) {
                return;
            }
            setInited(appId);
            mInitStatus = INIT_FAIL;
            mInitFailMessage = "初始化 Unity Ads 错误: 30s超时";
            if (callback != null) {
                callback.onFail();
            }
        };
        ThreadHelper.postWorkHandleThread(timeoutTask, 30000);
        // Setup runs on a work thread so metadata commits and the SDK call do not block the
        // caller.
        ThreadHelper.postWorkThread(() -> {
            try {
                boolean testMode = JalnoRenAd.getInstance().getAdConfig().isDebug();
                Context applicationContext = context.getApplicationContext();

                // 设置GDPR拒绝
                MetaData gdprMetaData = new MetaData(applicationContext);
                gdprMetaData.set("privacy.mode", "app");
                gdprMetaData.commit();

                MetaData privacyConsentMetaData = new MetaData(applicationContext);
                privacyConsentMetaData.set("privacy.consent", false);
                privacyConsentMetaData.commit();

                MetaData gdprConsentMetaData = new MetaData(applicationContext);
                gdprConsentMetaData.set("gdpr.consent", false);
                gdprConsentMetaData.commit();

                // Test mode follows the SDK's debug flag, so debug builds get Unity test ads.
                UnityAds.initialize(applicationContext, appId, testMode, new IUnityAdsInitializationListener() {
                    @Override
                    public void onInitializationComplete() {
                        // Cancels the pending timeout so it cannot report failure after success.
                        ThreadHelper.removeWorkHandleThread(timeoutTask);
                        // A completion after the timeout still marks this game ID inited, so later
                        // loads work; only the callback, already answered by the timeout, is
                        // skipped.
                        setInited(appId);
                        if (!finished.compareAndSet(false, true)) {
                            return;
                        }
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        Log.i("JalnoRenAd", "UnityProvider init appId:" + appId);
                    }

                    @Override
                    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                        // Unlike the success and timeout paths, failure does not call setInited
                        // for this game ID.
                        ThreadHelper.removeWorkHandleThread(timeoutTask);
                        if (!finished.compareAndSet(false, true)) {
                            return;
                        }
                        mInitStatus = INIT_FAIL;
                        mInitFailMessage = "初始化错误 " + error.name() + ", " + message;
                        if (callback != null) {
                            callback.onFail();
                        }
                    }
                });
            } catch (Exception e) {
                // Covers exceptions thrown synchronously while writing metadata or calling
                // initialize, handled the same way as a reported failure.
                ThreadHelper.removeWorkHandleThread(timeoutTask);
                if (!finished.compareAndSet(false, true)) {
                    return;
                }
                LogUtil.e(() -> "UnityProvider init", e);
                mInitStatus = INIT_FAIL;
                // The whole stack trace becomes the failure message instead of just the exception
                // text.
                mInitFailMessage = ("初始化错误 " + StackTraceUtil.getString(e));
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }
}
