/*
 * Loads and shows full-screen video ads by delegating to a FullVideoLoadManager and relaying its
 * results to a BFullVideoListener. load(Context) stores the context and runs the private
 * load(false), which reports a request start, checks that context, placement, param and listener
 * are all present, and hands the manager a LoadCallback whose results are posted to the UI thread.
 * show(Activity) runs showInMainThread on the main thread. That method checks show limits, then
 * gives the manager a FullVideoShowCallback that reports impressions, clicks, closes and skips.
 * The shared mShowing flag is set after a successful showAd and cleared on close or render
 * failure.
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
import com.ralbetec.jalnoren.ad.strategy.type.fullvideo.FullVideoLoadManager;
import com.ralbetec.jalnoren.ad.strategy.type.fullvideo.FullVideoShowCallback;
import com.ralbetec.jalnoren.ad.strategy.util.AdClickTracker;
import com.ralbetec.jalnoren.ad.strategy.util.AdReportUtil;

import java.util.List;

/**
 * 全屏视频广告
 */
public class BFullVideo extends BBaseAd<FullVideoLoadManager, AdParam.FullVideo> implements IBaseAd {

    /**
     * Read at the moment each callback runs, so callbacks null-check it and pick up whatever
     * setListener last stored.
     */
    private BFullVideoListener mListener;

    /**
     * preLoad is false for caller-started loads and true only for the reload scheduled from
     * onClose; it flows into the request report, the manager and the BAdInfo given to onLoad.
     */
    private void load(boolean preLoad) {
        // Drops the previous attempt's failure reason; onFail records the new one through
        // failToAppStatReason.
        cleanAppStatFailReason();
        AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "request", "start", preLoad, this);
        // The soft-referenced context may already be collected, so its referent is checked along
        // with placement, param and listener.
        if (mContextSoftReference != null && mContextSoftReference.get() != null && mAdPlacement != null && mParam != null && mListener != null) {
            final LoadCallback callback = new LoadCallback() {
                @Override
                public void onLoad(AdParam.Base param, AdPlacement.AdUnit usedAdUnit, List<AdNativeBean> adNativeBeans) {
                    // The listener is rechecked inside the Runnable because it may be cleared
                    // before the post runs.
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
                    // The manager hears of the failure before the app-stat reason is recorded and
                    // before the listener is notified on the UI thread.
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

                // Auto-refresh loads are ignored for this format.
                @Override
                public void onAutoRefreshLoad() {

                }
            };
            // The callback flag is reset here at load time rather than at show time, so it stays
            // reset for the show of the ad this load returns. With no manager, the failure is only
            // logged and the caller gets no event.
            if (mAdLoadManager != null && mContextSoftReference != null) {
                setShowHasCallback(false);
                mAdLoadManager.loadAd(mContextSoftReference.get(), mAdPlacement, mParam, callback, preLoad);
            } else {
                LogUtil.e(() -> "BFullVideo loadAd mAdLoadManager:" + mAdLoadManager + ",mContextSoftReference:" + mContextSoftReference);
            }
        } else {
            // Error 401 is posted only when a listener exists; with no listener, nothing but this
            // log reports the failure.
            LogUtil.e(() -> "context:" + mContextSoftReference + ",adPlacement:" + mAdPlacement + ",param:" + mParam + ",mListener:" + mListener + "," + BFullVideo.this);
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
     * Factory hook that builds this format's load manager from the context, placement id and
     * scene.
     */
    @Override
    protected FullVideoLoadManager getAdLoadManager(Context context, String placementId, String scene) {
        return FullVideoLoadManager.create(context, placementId, scene);
    }

    /**
     * 加载广告
     */
    public void load(Context context) {
        // The context must be stored before load(false) reads it through mContextSoftReference.
        setContext(context);
        load(false);
    }

    /**
     * Returns true only when the manager accepted the show. The limit branch reports impression
     * "fail" and returns early; the other false paths report it once at the end.
     */
    private boolean showInMainThread(Activity activity) {
        AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "start", this);
        boolean meetShowLimit = checkMeetShowLimit(activity, mListener);
        if (!meetShowLimit) {
            AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", this);
            return false;
        }
        boolean showSuccess = false;
        final FullVideoShowCallback callback = new FullVideoShowCallback() {
            // Per-show state. Tracking info is set by onShow or onRenderFail and read by onClick
            // and onClose; the material is created in onShow.
            AdTrackInfo mAdTrackingInfo = null;

            MaterialInfo mMaterialInfoBean;

            @Override
            public void onShow(BAdInfo bAdInfo) {
                if (mListener != null) {
                    mListener.onShow(bAdInfo);
                }
                // Only the first onShow computes tracking info, so repeated calls report against
                // the same object.
                if(mAdTrackingInfo==null){
                    mAdTrackingInfo = getAdTrackInfo(bAdInfo);
                }
                AdPlacement.AdUnit usedAdUnit = bAdInfo != null ? bAdInfo.getAdUnit() : null;
                AdReportUtil.report(mAdTrackingInfo, "impression", "success", "");
                // Post-show handling is gated by runShowWhenHasNotCallback, using the flag that
                // load cleared with setShowHasCallback(false).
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
                // Replaces any tracking info from onShow with one derived from the failing bAdInfo
                // before reporting and handleAfterShowFail.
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
                // Besides the listener, the click reaches the report util, the click tracker, the
                // event manager and the material if onShow created one.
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
                // With isPreLoadNext, load(true) is posted 500 ms after the close, reusing the
                // stored context and listener.
                if (mParam != null && mParam.isPreLoadNext()) {
                    ThreadHelper.postUiThread(new Runnable() {
                        @Override
                        public void run() {
                            load(true);
                        }
                    }, 500);
                }
            }

            // Skip events go straight to the listener with no reporting.
            @Override
            public void onSkip(BAdInfo bAdInfo) {
                if (mListener != null) {
                    mListener.onSkip(bAdInfo);
                }
            }

            // The manager's video-cached event is delivered to the listener as onVideoComplete.
            @Override
            public void onVideoCached(BAdInfo bAdInfo) {
                if (mListener != null) {
                    mListener.onVideoComplete(bAdInfo);
                }
            }
        };
        // Unlike the load path, no callback-flag reset happens here; the reset done by the last
        // load applies.
        if (mAdLoadManager != null) {
            showSuccess = mAdLoadManager.showAd(activity, callback);
            if (showSuccess) {
                mShowing = true;
            } else {
                // showAd refusing gives error 313 and a missing manager gives 316. Both are marked
                // as render errors and are delivered only when a listener is set.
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
        // Runs the show on the main thread and hands back its boolean result.
        return swichToMainThread(() -> showInMainThread(activity));
    }


    public void setListener(BFullVideoListener adListener) {
        // A new listener also receives callbacks posted before this call, because they read
        // mListener only when they run.
        LogUtil.iP(mPlacementId, "SDK", () -> "setListener " + (adListener != null ? adListener.toString() : "") + "," + BFullVideo.this);
        mListener = adListener;
    }


}
