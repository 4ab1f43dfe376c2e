/*
 * Loads and shows a rewarded video for one placement and forwards every ad event to a single
 * BRewardVideoListener. The load manager, placement, param, context and showing flag all come from
 * BBaseAd. load checks its inputs and reports the request, then hands the manager a LoadCallback
 * whose results reach the listener on the UI thread. show moves to the main thread, checks show
 * limits, and gives the manager a RewardVideoCallback. That callback relays each event to the
 * listener, reports it through AdReportUtil, records it with AdEventManager, and can preload the
 * next ad after a close. The listener must be set before loading, or the load fails with error
 * 401.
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
import com.ralbetec.jalnoren.ad.strategy.type.rewardvideo.RewardVideoCallback;
import com.ralbetec.jalnoren.ad.strategy.type.rewardvideo.RewardVideoLoadManager;
import com.ralbetec.jalnoren.ad.strategy.util.AdClickTracker;
import com.ralbetec.jalnoren.ad.strategy.util.AdReportUtil;

import java.util.List;

/**
 * 激励视频
 */

public class BRewardVideo extends BBaseAd<RewardVideoLoadManager, AdParam.RewardVideo> implements IBaseAd {

    private BRewardVideoListener mListener;

    @Override
    protected RewardVideoLoadManager getAdLoadManager(Context context, String placementId, String scene) {
        // Supplies the manager for this placement and scene through RewardVideoLoadManager.create.
        return RewardVideoLoadManager.create(context, placementId, scene);
    }

    public void load(Context context) {
        setContext(context);
        // false marks this as a direct request, not a preload. The flag travels into the manager
        // call and into BAdInfo.setPreLoad.
        load(false);
    }

    public void setListener(BRewardVideoListener listener) {
        // A null listener logs an empty string in the message; the field is simply replaced, so
        // only one listener is held at a time.
        LogUtil.iP(mPlacementId, "SDK", () -> "setListener " + (listener != null ? listener.toString() : "") + "," + BRewardVideo.this);
        mListener = listener;
    }

    private void load(final boolean preload) {
        // Clears any fail reason left by the previous attempt before this request begins.
        cleanAppStatFailReason();
        AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "request", "start", preload, this);
        // All five inputs are required. If any is missing, error 401 is posted to the UI thread,
        // and the listener is read again when that runnable runs.
        if (mContextSoftReference == null || mContextSoftReference.get() == null ||
                mAdPlacement == null || mParam == null || mListener == null) {
            LogUtil.e(() -> "context:" + mContextSoftReference + ",adPlacement:" + mAdPlacement + ",param:" + mParam + ",mListener:" + mListener + "," + BRewardVideo.this);
            ThreadHelper.postUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onFail(AdErrorFactory.createError("401"));
                    }
                }
            });
            return;
        }
        // Auto-refresh loads are ignored for this format.
        LoadCallback callback = new LoadCallback() {
            @Override
            public void onAutoRefreshLoad() {

            }

            @Override
            public void onLoad(final AdParam.Base param, final AdPlacement.AdUnit adUnit, final List<AdNativeBean> beanList) {
                // The listener is called on the UI thread with a BAdInfo built from the filled ad
                // unit and the preload flag of this request.
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {

                            BAdInfo bAdInfo = new BAdInfo(adUnit);
                            bAdInfo.setPreLoad(preload);
                            mListener.onLoad(bAdInfo);
                        }
                    }
                });
            }

            @Override
            public void onFail(final AdError error) {
                // The manager learns of the failure first, then the fail reason is stored, and
                // only then is the listener notified.
                if (mAdLoadManager != null) {
                    mAdLoadManager.onLoadFail(error);
                }
                failToAppStatReason(error);
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onFail(error);
                        }
                    }
                });
            }
        };
        // With no manager, the attempt is only logged.
        if (mAdLoadManager != null) {
            mAdLoadManager.load(mContextSoftReference.get(), mAdPlacement, mParam, callback, preload);
        } else {
            LogUtil.e(() -> "BRewardVideo loadAd mAdLoadManager:" + mAdLoadManager + ",mContextSoftReference:" + mContextSoftReference);
        }
    }

    public boolean show(final Activity activity) {
        // Runs showInMainThread through the base-class thread switch and returns its result.
        return swichToMainThread(() -> showInMainThread(activity));
    }

    private boolean showInMainThread(final Activity activity) {
        AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "start", this);
        // The show-limit check receives the listener. When it refuses, a failed impression is
        // reported and nothing is shown.
        if (!checkMeetShowLimit(activity, mListener)) {
            AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", this);
            return false;
        }
        boolean ret = false;
        // The callback's two fields are shared across its events: the material built in onShow is
        // reused by onClick, and the track info used by every report.
        RewardVideoCallback callback = new RewardVideoCallback() {
            MaterialInfo materialInfoBean;
            AdTrackInfo adTrackInfo = null;

            @Override
            public void onShow(final BAdInfo bAdInfo) {
                if (mListener != null) {
                    mListener.onShow(bAdInfo);
                }
                // Track info is built once on the first onShow and then reused by the close,
                // click, reward, skip and completion reports.
                if (adTrackInfo == null) {
                    adTrackInfo = getAdTrackInfo(bAdInfo);
                }
                final AdPlacement.AdUnit adUnit = (bAdInfo != null) ? bAdInfo.getAdUnit() : null;
                AdReportUtil.report(adTrackInfo, "impression", "success", "");
                // Post-show handling goes through runShowWhenHasNotCallback, which pairs with the
                // setShowHasCallback(false) call made just before the manager's show.
                runShowWhenHasNotCallback(new Runnable() {
                    @Override
                    public void run() {
                        handleAfterShow(adTrackInfo, adUnit, bAdInfo);
                    }
                });
                materialInfoBean = MaterialFactory.create(bAdInfo);
                if (materialInfoBean != null) {
                    materialInfoBean.handleShow();
                }
            }

            @Override
            public void onClose(final BAdInfo bAdInfo) {
                // The showing flag is cleared first so that the delayed preload check below sees
                // the ad as closed.
                mShowing = false;
                if (mListener != null) {
                    mListener.onClose(bAdInfo);
                }

                AdReportUtil.report(adTrackInfo, "close", "success", "");

                // A manual close records the same two event codes that onSkip records.
                if (bAdInfo.isManualClose()) {
                    AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).record(14, adTrackInfo);
                    AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).record(106, adTrackInfo);
                }
                // When the param asks for it, a preload (load(true)) is posted 33 ms later and
                // runs only if no new show has started by then.
                if (mParam != null && mParam.isPreLoadNext()) {
                    ThreadHelper.postUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isShowing()) {
                                load(true);
                            }
                        }
                    }, 33L);
                }
            }

            @Override
            public void onReward(final BAdInfo bAdInfo) {

                if (mListener != null) {
                    mListener.onReward(bAdInfo);
                }
                AdReportUtil.report(adTrackInfo, "reward", "success", "");
            }

            @Override
            public void onSkip(final BAdInfo bAdInfo) {
                if (mListener != null) {
                    mListener.onSkip(bAdInfo);
                }

                AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).record(14, adTrackInfo);
                AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).record(106, adTrackInfo);
            }

            @Override
            public void onClick(BAdInfo bAdInfo) {

                if (mListener != null) {
                    mListener.onClick(bAdInfo);
                }
                AdReportUtil.report(adTrackInfo, "click", "success", "");
                AdClickTracker.track(adTrackInfo, bAdInfo);
                AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).record(6, adTrackInfo);

                if (materialInfoBean != null) {
                    materialInfoBean.handleClick();
                }
            }

            @Override
            public void onRenderFail(BAdInfo bAdInfo, AdError error) {
                // A render failure clears the showing flag, marks the error as a render error, and
                // rebuilds track info from this BAdInfo before reporting and running the fail
                // handling.
                mShowing = false;
                if (error != null) {
                    error.setRenderError(true);
                }
                if (mListener != null) {
                    mListener.onFail(error);
                }
                adTrackInfo = getAdTrackInfo(bAdInfo);
                AdReportUtil.report(adTrackInfo, "impression", "fail", error != null ? error.toString() : "");
                // The fail handling runs only when track info could be built.
                if (adTrackInfo != null) {
                    adTrackInfo.setAdError(error);
                    handleAfterShowFail(adTrackInfo, bAdInfo);
                }
            }

            @Override
            public void onVideoCached(BAdInfo bAdInfo) {
                if (mListener != null) {
                    mListener.onVideoCached(bAdInfo);
                }
            }

            @Override
            public void onVideoComplete(BAdInfo bAdInfo) {
                if (mListener != null) {
                    mListener.onVideoComplete(bAdInfo);
                }
                AdReportUtil.report(adTrackInfo, "video_complete", "success", "");
                AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).record(15, adTrackInfo);
            }
        };
        if (mAdLoadManager != null) {
            // The callback marker is reset before each show so post-show handling starts fresh.
            setShowHasCallback(false);
            ret = mAdLoadManager.show(activity, callback);
            // mShowing becomes true only when the manager accepts the show. A refusal sends error
            // 313 to the listener, flagged as a render error.
            if (ret) {
                mShowing = true;
            } else if (mListener != null) {
                final AdError error = AdErrorFactory.createError("313");
                if (error != null) {
                    error.setRenderError(true);
                }
                mListener.onFail(error);
            }
        } else if (mListener != null) {
            // With no manager, the listener gets error 316, also flagged as a render error.
            final AdError error = AdErrorFactory.createError("316");
            if (error != null) {
                error.setRenderError(true);
            }
            mListener.onFail(error);
        }
        // One failed-impression report covers both the refused-show and no-manager paths.
        if (!ret) {
            AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", this);
        }
        return ret;
    }

    @Override
    public void close(Context context) {
        LogUtil.iP(mPlacementId, "SDK", () -> "close " + BRewardVideo.this);
        // The base-class close runs first; the manager is released afterwards only if one exists.
        super.close(context);
        if (mAdLoadManager == null) {
            LogUtil.eP(mPlacementId, "SDK", () -> "close mAdLoadManager is null");
            return;
        }

        mAdLoadManager.release(context);
    }
}
