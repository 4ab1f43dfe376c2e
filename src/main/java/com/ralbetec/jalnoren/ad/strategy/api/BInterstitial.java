/*
 * Wraps one interstitial placement behind load, show and close calls. Loading checks the stored
 * context, placement, parameters and listener, then hands a LoadCallback to the
 * InterstitialLoadManager; its results are re-posted to the UI thread before they reach the
 * BInterstitialListener. Showing runs on the main thread and passes a fresh
 * InterstitialEventListener to the manager on each call. That listener forwards show,
 * render-failure, click and close events to the app listener and the reporting utilities. The
 * inherited mShowing flag is set when showAd succeeds and cleared on close or render failure, and
 * a close can schedule a preload through the private load.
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
import com.ralbetec.jalnoren.ad.strategy.type.interstitial.InterstitialEventListener;
import com.ralbetec.jalnoren.ad.strategy.type.interstitial.InterstitialLoadManager;
import com.ralbetec.jalnoren.ad.strategy.util.AdClickTracker;
import com.ralbetec.jalnoren.ad.strategy.util.AdReportUtil;

import java.util.List;

/**
 * The mContextSoftReference, mAdPlacement, mParam, mAdLoadManager and mShowing fields used below
 * are inherited from BBaseAd, not declared here.
 */
public class BInterstitial extends BBaseAd<InterstitialLoadManager, AdParam.Interstitial> implements IBaseAd {
    /**
     * Each posted runnable reads this field when it runs, so the listener set at that moment gets
     * the callback; when it is null, callbacks are dropped.
     */
    private BInterstitialListener mListener;

    /**
     * The context is stored first because the private load only reads it back through the soft
     * reference; calls from here are always non-preload requests.
     */
    public void load(final Context context) {
        setContext(context);
        load(false);
    }

    /**
     * Shared by the public load (isPreLoad false) and the delayed preload after a close (isPreLoad
     * true); the flag goes into the request report, the manager request and each loaded BAdInfo.
     */
    private void load(final boolean isPreLoad) {
        // Clears the previous failure reason so that failToAppStatReason in onFail records only
        // this request's error.
        cleanAppStatFailReason();
        AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "request", "start", isPreLoad, this);
        // Any missing prerequisite ends the request with error 401; a context reclaimed from the
        // soft reference after setContext takes the same path.
        if (mContextSoftReference == null || mContextSoftReference.get() == null || mAdPlacement == null || mParam == null || mListener == null) {
            LogUtil.e(() -> "context:" + mContextSoftReference + ",adPlacement:" + mAdPlacement + ",param:" + mParam + ",mListener:" + mListener + "," + this);
            // Failure is posted rather than delivered directly, so the listener hears it on the UI
            // thread, the same as a success.
            ThreadHelper.postUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onFail(AdErrorFactory.create("401"));
                    }
                }
            });
            return;
        }
        LoadCallback loadCallback = new LoadCallback() {
            @Override
            public void onLoad(AdParam.Base param, AdPlacement.AdUnit adUnit, List<AdNativeBean> list) {
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            BAdInfo bAdInfo = new BAdInfo(adUnit);
                            bAdInfo.setPreLoad(isPreLoad);
                            mListener.onLoad(bAdInfo);
                        }
                    }
                });
            }

            @Override
            public void onFail(AdError adError) {
                // The manager handles the failure first, then the reason is recorded, and only
                // then is the app listener notified on the UI thread.
                if (mAdLoadManager != null) {
                    mAdLoadManager.handleFail(adError);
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

            @Override
            public void onAutoRefreshLoad() {
            }
        };
        // The context reference was already checked above, so only a null manager reaches the else
        // branch, which logs and posts no callback.
        if (mAdLoadManager != null && mContextSoftReference != null) {
            LogUtil.iP_debug(mPlacementId, () -> "BInterstitial loadAd mAdLoadManager:" + System.identityHashCode(mAdLoadManager));
            // Passes false to setShowHasCallback on every load; onShow later routes
            // handleAfterShow through runShowWhenHasNotCallback, its base-class counterpart.
            setShowHasCallback(false);
            mAdLoadManager.loadAd(mContextSoftReference.get(), mAdPlacement, mParam, loadCallback, isPreLoad);
        } else {
            LogUtil.e(() -> "BInterstitial loadAd mAdLoadManager:" + mAdLoadManager + ",mContextSoftReference:" + mContextSoftReference);
        }
    }

    @Override
    protected InterstitialLoadManager getAdLoadManager(Context context, String placementId, String scene) {
        return InterstitialLoadManager.create(context, placementId, scene);
    }

    /**
     * Returns whatever showInMainThread returns after swichToMainThread has run it.
     */
    public boolean show(Activity activity) {
        return swichToMainThread(() -> showInMainThread(activity));
    }

    /**
     * Every outcome except a true from showAd reports an impression failure. A failed
     * checkMeetShowLimit returns early, a null manager gives error 316, and a false from showAd
     * gives error 313; both errors are marked as render errors.
     */
    private boolean showInMainThread(Activity activity) {
        AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "start", this);
        if (!checkMeetShowLimit(activity, mListener)) {
            AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", this);
            return false;
        }

        // A new listener is built for each show, so its tracking and material info belong to that
        // one display.
        InterstitialEventListener adEventListener = new InterstitialEventListener() {
            MaterialInfo mMaterialInfoBean;
            AdTrackInfo mAdTrackingInfo = null;

            @Override
            public void onShow(BAdInfo bAdInfo) {
                if (mListener != null) {
                    mListener.onShow(bAdInfo);
                }
                // Tracking info is computed on the first onShow only; later onShow calls on this
                // listener reuse it, while onRenderFail always recomputes it.
                if (mAdTrackingInfo == null) {
                    mAdTrackingInfo = getAdTrackInfo(bAdInfo);
                }
                AdPlacement.AdUnit unit = bAdInfo != null ? bAdInfo.getAdUnit() : null;
                AdReportUtil.report(mAdTrackingInfo, "impression", "success", "");
                runShowWhenHasNotCallback(new Runnable() {
                    @Override
                    public void run() {
                        handleAfterShow(mAdTrackingInfo, unit, bAdInfo);
                    }
                });
                mMaterialInfoBean = MaterialFactory.create(bAdInfo);
                if (mMaterialInfoBean != null) {
                    mMaterialInfoBean.onShow();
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
                mAdTrackingInfo = getAdTrackInfo(bAdInfo);
                AdReportUtil.report(mAdTrackingInfo, "impression", "fail", adError != null ? adError.toString() : "");
                // The error is attached and handleAfterShowFail runs only when tracking info could
                // be derived from bAdInfo.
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
                // 触发上报点击
                AdReportUtil.report(mAdTrackingInfo, "click", "success", "");
                // Click tracking uses the info captured in onShow; if no onShow came before the
                // click, it is still null here.
                AdClickTracker.track(mAdTrackingInfo, bAdInfo);
                AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).report(6, mAdTrackingInfo);
                if (mMaterialInfoBean != null) {
                    mMaterialInfoBean.onClick();
                }
            }

            @Override
            public void onClose(BAdInfo bAdInfo) {
                // The flag is cleared before the app listener runs, so it is already false inside
                // the app's onClose.
                mShowing = false;
                if (mListener != null) {
                    mListener.onClose(bAdInfo);
                }
                //触发上报关闭
                AdReportUtil.report(mAdTrackingInfo, "close", "success", "");

                // Events 14 and 106 are reported only when BAdInfo marks the close as manual.
                if (bAdInfo.isManualClose()) {
                    AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).report(14, mAdTrackingInfo);
                    AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).report(106, mAdTrackingInfo);
                }

                // 预加载下一刀
                if (mParam != null && mParam.isPreLoadNext()) {
                    // After a delay of 500, the next ad is requested with isPreLoad true through
                    // the same private load, so it passes the same checks and reports to the same
                    // listener.
                    ThreadHelper.postUiThread(new Runnable() {
                        @Override
                        public void run() {
                            load(true);
                        }
                    }, 500);
                }
            }
        };

        boolean ret = false;
        AdError adError;
        if (mAdLoadManager != null) {
            LogUtil.iP_debug(mPlacementId, () -> "BInterstitial show adEventListener:" + System.identityHashCode(adEventListener) + " mAdLoadManager:" + System.identityHashCode(mAdLoadManager));
            ret = mAdLoadManager.showAd(activity, adEventListener);
            if (ret) {
                mShowing = true;
            } else if (mListener != null) {
                adError = AdErrorFactory.create("313");
                if (adError != null) {
                    adError.setRenderError(true);
                }
                mListener.onFail(adError);
            }
        } else if (mListener != null) {
            adError = AdErrorFactory.create("316");
            if (adError != null) {
                adError.setRenderError(true);
            }
            mListener.onFail(adError);
        }
        // This also runs when mListener is null and no onFail was sent.
        if (!ret) {
            AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", this);
        }
        return ret;
    }

    @Override
    public void close(Context context) {
        // The base-class close runs before the manager's closeAd; with no manager, only the base
        // close takes effect.
        LogUtil.iP(mPlacementId, "SDK", () -> "close " + this);
        super.close(context);
        if (mAdLoadManager == null) {
            LogUtil.eP(mPlacementId, "SDK", () -> "close mAdLoadManager is null");
            return;
        }
        mAdLoadManager.closeAd(context);
    }

    public void setListener(BInterstitialListener listener) {
        // Runnables already posted but not yet run deliver to the new listener, since they read
        // mListener when they run.
        LogUtil.iP(mPlacementId, "SDK", () -> "setListener " + (listener != null ? listener.toString() : "") + "," + this);
        mListener = listener;
    }

}
