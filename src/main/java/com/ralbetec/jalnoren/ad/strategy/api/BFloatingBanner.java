/*
 * Loads and shows floating banner ads by delegating to a FloatingBannerLoadManager and relaying
 * its results to a BFloatingBannerListener. load(Context) stores the context and runs the private
 * load(false), which reports a request start, checks that context, placement, param and listener
 * are all present, and hands the manager a LoadCallback whose results are posted to the UI thread.
 * show(Activity) runs showInMainThread on the main thread. That method checks show limits, then
 * gives the manager a FloatingBannerShowCallback that reports impressions, clicks and closes. The
 * shared mShowing flag is set after a successful showAd and cleared on close or render failure.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.bean.AdFormat;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.strategy.base.BBaseAd;
import com.ralbetec.jalnoren.ad.strategy.common.AdErrorFactory;
import com.ralbetec.jalnoren.ad.strategy.common.LoadCallback;
import com.ralbetec.jalnoren.ad.strategy.manager.AdEventManager;
import com.ralbetec.jalnoren.ad.strategy.material.MaterialFactory;
import com.ralbetec.jalnoren.ad.strategy.material.MaterialInfo;
import com.ralbetec.jalnoren.ad.strategy.type.floatingbanner.FloatingBannerLoadManager;
import com.ralbetec.jalnoren.ad.strategy.type.floatingbanner.FloatingBannerShowCallback;
import com.ralbetec.jalnoren.ad.strategy.util.AdClickTracker;
import com.ralbetec.jalnoren.ad.strategy.util.AdReportUtil;

import java.util.List;

public class BFloatingBanner extends BBaseAd<FloatingBannerLoadManager, AdParam.FloatingBanner> implements IBaseAd {


    /**
     * Read at the moment each posted callback runs, not captured at load time, so every callback
     * null-checks it and a replacement set by setListener receives events still pending.
     */
    private BFloatingBannerListener mListener;

    /**
     * preLoad is false for caller-started loads and true only for the reload scheduled from
     * onClose; it is passed to the request report, the manager and the BAdInfo given to onLoad.
     */
    private void load(boolean preLoad) {
        // Drops the failure reason left by an earlier attempt; onFail records this attempt's error
        // again through failToAppStatReason.
        cleanAppStatFailReason();
        AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "request", "start", preLoad, this);
        // The soft reference can be cleared once the context is collected, so both the reference
        // and its referent are checked before loading.
        if (mContextSoftReference != null && mContextSoftReference.get() != null && mAdPlacement != null && mParam != null && mListener != null) {
            final LoadCallback callback = new LoadCallback() {
                @Override
                public void onLoad(AdParam.Base param, AdPlacement.AdUnit usedAdUnit, List<AdNativeBean> adNativeBeans) {
                    // The listener is rechecked inside the Runnable because it can be cleared
                    // between posting and running.
                    ThreadHelper.postUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                BAdInfo bAdInfo = new BAdInfo(usedAdUnit);
                                bAdInfo.setPreLoad(preLoad);
                                mListener.onLoad(bAdInfo);
                            }
                        }
                    });
                }

                @Override
                public void onFail(final AdError adError) {
                    // The manager learns of the failure first, then the app-stat reason is
                    // recorded, and only then is the listener notified on the UI thread.
                    if (mAdLoadManager != null) {
                        mAdLoadManager.onLoadFail(adError);
                    }
                    failToAppStatReason(adError);
                    ThreadHelper.postUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onFail(adError);
                            }
                        }
                    });
                }

                // Auto-refresh loads produce no listener event for this format.
                @Override
                public void onAutoRefreshLoad() {
                }
            };
            // With no manager, the failure is only logged, so the caller receives neither onLoad
            // nor onFail.
            if (mAdLoadManager != null) {
                mAdLoadManager.loadAd(mContextSoftReference.get(), mAdPlacement, mParam, callback, preLoad);
            } else {
                LogUtil.e(() -> "BRewardVideo loadAd mAdLoadManager:" + mAdLoadManager +",mContextSoftReference:"+mContextSoftReference);
            }

        } else {
            // Error 401 reaches the caller only if a listener is set; when the listener is the
            // missing piece, the log line is the only trace.
            LogUtil.e(() -> "context:" + mContextSoftReference + ",adPlacement:" + mAdPlacement + ",param:" + mParam + ",mListener:" + mListener + "," + BFloatingBanner.this);
            ThreadHelper.postUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onFail(AdErrorFactory.create("401"));
                    }
                }
            });
        }
    }

    /**
     * Factory hook that supplies this format's load manager, built from the placement id and
     * scene.
     */
    @Override
    protected FloatingBannerLoadManager getAdLoadManager(Context context, String placementId, String scene) {
        return FloatingBannerLoadManager.create(context,placementId,scene);
    }

    /**
     * 加载广告
     */
    public void load(Context context) {
        // Must come before load(false), which reads the context through mContextSoftReference.
        setContext(context);
        load(false);
    }

    /**
     * Returns true only when the manager accepted the show. Each false result reports impression
     * "fail" once: either in the limit branch or in the final check.
     */
    private boolean showInMainThread(Activity activity) {
        AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "start", this);
        boolean meetShowLimit = checkMeetShowLimit(activity, mListener);
        if (!meetShowLimit) {
            AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", this);
            return false;
        }
        boolean showSuccess = false;
        final FloatingBannerShowCallback callback = new FloatingBannerShowCallback() {
            // State for this one show. The tracking info is filled lazily by onShow or
            // onRenderFail and read later by onClick and onClose; the material is created in
            // onShow and clicked in onClick.
            AdTrackInfo mAdTrackingInfo = null;
            MaterialInfo mMaterialInfoBean;

            @Override
            public void onShow(BAdInfo bAdInfo) {
                if (mListener != null) {
                    mListener.onShow(bAdInfo);
                }
                // Computed on the first onShow only, so a repeated onShow reuses the same tracking
                // info.
                if(mAdTrackingInfo==null){
                    mAdTrackingInfo = getAdTrackInfo(bAdInfo);
                }
                AdPlacement.AdUnit usedAdUnit = bAdInfo != null ? bAdInfo.getAdUnit() : null;
                AdReportUtil.report(mAdTrackingInfo, "impression", "success", "");
                // Post-show handling goes through runShowWhenHasNotCallback, whose flag is reset
                // by setShowHasCallback(false) just before showAd.
                runShowWhenHasNotCallback(new Runnable() {
                    @Override
                    public void run() {
                        handleAfterShow(mAdTrackingInfo, usedAdUnit, bAdInfo);
                    }
                });
                mMaterialInfoBean = MaterialFactory.create(bAdInfo);
                if(mMaterialInfoBean!=null){
                    mMaterialInfoBean.show();
                }
            }

            @Override
            public void onRenderFail(BAdInfo bAdInfo, AdError adError) {
                mShowing = false;
                if (adError != null) {
                    adError.setRenderError(true);
                }
                if (mListener != null) {
                    mListener.onFail(adError);
                }
                // Always recomputed from this bAdInfo, replacing any value onShow set, so the
                // failure report and handleAfterShowFail use the failing unit.
                mAdTrackingInfo = getAdTrackInfo(bAdInfo);
                AdReportUtil.report(mAdTrackingInfo, "impression", "fail", adError != null ? adError.toString() : "");
                if (mAdTrackingInfo != null) {
                    mAdTrackingInfo.setAdError(adError);
                    handleAfterShowFail(mAdTrackingInfo, bAdInfo);
                }
            }

            @Override
            public void onClick(BAdInfo bAdInfo) {
                if (mListener != null) {
                    mListener.onClick(bAdInfo);
                }
                AdReportUtil.report(mAdTrackingInfo, "click", "success", "");
                // The click goes to the listener, the report util, the click tracker and the event
                // manager, then to the material if onShow created one.
                AdClickTracker.track(mAdTrackingInfo, bAdInfo);
                AdEventManager.get(JalnoRenAd.getInstance().getContext()).report(6, mAdTrackingInfo);
                if(mMaterialInfoBean!=null){
                    mMaterialInfoBean.click();
                }
            }

            @Override
            public void onClose(BAdInfo bAdInfo) {
                mShowing = false;
                if (mListener != null) {
                    mListener.onClose(bAdInfo);
                }
                AdReportUtil.report(mAdTrackingInfo, "close", "success", "");
                // Only user-initiated closes add the two extra event-manager reports.
                if (bAdInfo.isManualClose()) {
                    AdEventManager.get(JalnoRenAd.getInstance().getContext()).report(14, mAdTrackingInfo);
                    AdEventManager.get(JalnoRenAd.getInstance().getContext()).report(106, mAdTrackingInfo);
                }
                // With isPreLoadNext set, load(true) runs on the UI thread 500 ms after the close.
                // It reuses the stored context and listener, and the listener later sees onLoad
                // with preLoad true.
                if (mParam != null && mParam.isPreLoadNext()) {
                    ThreadHelper.postUiThread(new Runnable() {
                        @Override
                        public void run() {
                            load(true);
                        }
                    }, 500);
                }
            }
        };
        if (mAdLoadManager != null) {
            // Clears the callback flag for this show so that runShowWhenHasNotCallback in onShow
            // starts from false.
            setShowHasCallback(false);
            showSuccess = mAdLoadManager.showAd(activity, callback);
            if (showSuccess) {
                mShowing = true;
            } else {
                // showAd refusing yields error 313; a missing manager yields 316. Both are marked
                // as render errors and are only delivered if a listener is set.
                if (mListener != null) {
                    AdError adError = AdErrorFactory.create("313");
                    if (adError != null) {
                        adError.setRenderError(true);
                    }
                    mListener.onFail(adError);
                }
            }
        } else {
            if (mListener != null) {
                AdError adError = AdErrorFactory.create("316");
                if (adError != null) {
                    adError.setRenderError(true);
                }
                mListener.onFail(adError);
            }
        }
        if (!showSuccess) {
            AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", this);
        }

        return showSuccess;
    }

    /**
     * 显示广告
     */
    public boolean show(Activity activity) {
        // Runs the show on the main thread and returns its boolean result to the caller.
        return swichToMainThread(() -> showInMainThread(activity));
    }

    @Override
    public void close(final Context context) {
        LogUtil.iP(mPlacementId, "SDK", () -> "close " + BFloatingBanner.this);
        // Base-class close runs first, then the manager is closed. With no manager, only an error
        // is logged.
        super.close(context);
        if(mAdLoadManager==null){
            LogUtil.eP(mPlacementId, "SDK", () -> "close mAdLoadManager is null");
            return;
        }
        mAdLoadManager.close(context);
    }

    /**
     * Takes effect for any callbacks already posted, because they read mListener when they run.
     */
    public void setListener(BFloatingBannerListener adListener) {
        LogUtil.iP(mPlacementId, "SDK", () -> "setListener " + (adListener != null ? adListener.toString() : "") + "," + BFloatingBanner.this);
        mListener = adListener;
    }


}
