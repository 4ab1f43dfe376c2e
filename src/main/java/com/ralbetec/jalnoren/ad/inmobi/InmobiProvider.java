/*
 * Connects the InMobi SDK to the shared provider base. It starts the SDK for an app id, reports
 * success or failure through a callback, and maps each ad request type to the helper class that
 * serves it. Startup arms a 30-second timeout on the work thread, then calls InMobiSdk.init. The
 * SDK's completion removes the pending timeout, while a timeout that fires first reports failure
 * on its own. An exception thrown while starting cancels the timeout and reports failure at once.
 */
package com.ralbetec.jalnoren.ad.inmobi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.StackTraceUtil;
import com.ralbetec.jalnoren.ad.inmobi.helper.InmobiBannerHelper;
import com.ralbetec.jalnoren.ad.inmobi.helper.InmobiInterstitialHelper;
import com.ralbetec.jalnoren.ad.inmobi.helper.InmobiNativeHelper;
import com.ralbetec.jalnoren.ad.inmobi.helper.InmobiRewardVideoHelper;
import com.ralbetec.jalnoren.ad.inmobi.helper.hybrid.InmobiHybridInterstitialHelper;

import org.json.JSONObject;

public class InmobiProvider extends BaseAdProvider {

    @Override
    public void init(Context context, AdConfig adConfig) {
        // Returns early for an app id already marked inited; an empty id skips the call entirely,
        // leaving the provider untouched.
        if (isInited(adConfig.getInmobinAppId())) {
            return;
        }
        if (!TextUtils.isEmpty(adConfig.getInmobinAppId())) {
            init(context, adConfig.getInmobinAppId(), "");
        }
    }

    @Override
    public void init(Context context, Activity activity, String appName, String appId, IInitCallback initCallback) {
        // Fires after 30000 ms unless removed. It calls setInited for the id and, only when a
        // callback was given, records the fail status and message before onFail.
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
            JSONObject gdprJsonObject = new JSONObject();
            // In debug mode the consent object states that consent info is available, with gdpr
            // set to "0"; otherwise an empty object is passed.
            if (JalnoRenAd.getInstance().getAdConfig().isDebug()) {
                gdprJsonObject.put("gdpr_consent_available", true);
                gdprJsonObject.put("gdpr", "0");
                gdprJsonObject.put("gdpr_consent", "");
            }
            InMobiSdk.init(context, appId, gdprJsonObject, new SdkInitializationListener() {
                @Override
                public void onInitializationComplete(Error error) {
                    LogUtil.i(() -> "InmobiAdSdk onInitializationComplete");
                    if (postDelayUserLogin != null) {
                        // Removing the timeout here prevents a later failure report. If the
                        // timeout already ran, the callback has received onFail and now gets this
                        // outcome as well.
                        ThreadHelper.removeWorkHandleThread(postDelayUserLogin);
                    }
                    if (error == null) {
                        // Age restriction is switched on before the id is marked inited and
                        // success is reported.
                        InMobiSdk.setIsAgeRestricted(true);
                        // inmobi init success
                        setInited(appId);
                        if (initCallback != null) {
                            initCallback.onSuccess();
                        }
                    } else {
                        // inmobi init fail
                        if (initCallback != null) {
                            // As in the timeout, status and message are stored only when a
                            // callback exists; without one the failure is only logged.
                            mInitStatus = INIT_FAIL;
                            mInitFailMessage = "初始化错误 " + StackTraceUtil.ex2String(error);
                            initCallback.onFail();
                        }
                        LogUtil.i(() -> "InmobiAdSdk" + " fail message:" +
                                error.getMessage());
                    }
                }
            });
            // Log level is raised after init is called, in debug mode only.
            if (JalnoRenAd.getInstance().getAdConfig().isDebug()) {
                InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
            }
        } catch (Exception e) {
            LogUtil.e(() -> "InmobiProvider init", e);
            // Removing the timeout keeps a single failure from being reported twice.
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
        return InMobiSdk.getVersion();
    }

    @Override
    public Class getHelperClass(Context context, AdParam.Base adParam) {
        // Banners map only for hybrid type 0, and interstitials for 0 (plain) or 1 (hybrid).
        // Reward video and native ignore the hybrid type. Anything else, e.g. a banner with hybrid
        // type 1, falls through to null.
        if (adParam instanceof AdParam.Banner) {
            if (adParam.getHybridType() == 0) {
                return InmobiBannerHelper.class;
            }
        } else if (adParam instanceof AdParam.RewardVideo) {
            return InmobiRewardVideoHelper.class;
        } else if (adParam instanceof AdParam.Interstitial) {
            switch (adParam.getHybridType()) {
                case 0:
                    return InmobiInterstitialHelper.class;
                case 1:
                    return InmobiHybridInterstitialHelper.class;
            }
        } else if (adParam instanceof AdParam.Native) {
            return InmobiNativeHelper.class;
        }
        return null;
    }

    /**
     * Accepts the personalization flag without acting on it.
     */
    @Override
    public void updatePersonalData(boolean isPersonalized) {
    }
}
