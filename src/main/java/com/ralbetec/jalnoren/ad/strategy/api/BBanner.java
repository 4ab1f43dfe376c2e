/*
 * Banner ad facade that drives a BannerLoadManager and forwards its events to a BBannerListener.
 * load(Context) stores the context and calls load(false). That call validates state, resets the
 * show-callback flag, and hands the manager a LoadCallback; the callback posts results to the
 * listener on the UI thread. show hops to the main thread, checks the show limit, sets the
 * container, and lets the manager render with a BannerShowListener. That listener reports
 * impressions, clicks and closes, stores the current tracking info, and can reload after a close.
 * mShowing, mShowHasCallback, isLoadForRefresh and mAdTrackingInfo are shared between these
 * callbacks.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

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
import com.ralbetec.jalnoren.ad.strategy.type.banner.BannerLoadManager;
import com.ralbetec.jalnoren.ad.strategy.type.banner.BannerShowListener;
import com.ralbetec.jalnoren.ad.strategy.util.AdClickTracker;
import com.ralbetec.jalnoren.ad.strategy.util.AdReportUtil;

import java.util.List;

public class BBanner extends BBaseAd<BannerLoadManager, AdParam.Banner> implements IBaseAd {

    /**
     * Set through setListener. A null listener makes load fail fast with error 401, and every
     * callback re-checks it for null.
     */
    private BBannerListener mListener;


    /**
     * 当前展示广告的埋点信息
     */
    private AdTrackInfo mAdTrackingInfo = null;


    /**
     * Returns whether the manager accepted the show. Every path that returns false also sends an
     * impression "fail" report after the "start" report at the top.
     */
    private boolean showInMainThread(Activity activity, ViewGroup viewGroup) {
        AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "start", this);

        boolean isMeetExposureLimit = checkMeetShowLimit(activity, viewGroup, mListener);
        if (!isMeetExposureLimit) {
            AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", this);
            return false;
        }
        // The container is stored on the param before the manager's show runs.
        mParam.setContainer(viewGroup);

        BannerShowListener listener = new BannerShowListener() {
            // This holds the material created at the latest onShow so onClick can reuse it. It
            // stays null before the first show or when MaterialFactory returns null.
            MaterialInfo mMaterialInfoBean;

            @Override
            public void onShow(BAdInfo adInfo) {
                if (mListener != null) {
                    mListener.onShow(adInfo);
                }
                // The tracking info is overwritten on every show, so later click and close reports
                // refer to the latest impression.
                mAdTrackingInfo = getAdTrackInfo(adInfo);
                AdPlacement.AdUnit adUnit = adInfo != null ? adInfo.getAdUnit() : null;
                AdReportUtil.report(mAdTrackingInfo, "impression", "success", "");
                LogUtil.i(() -> "BBanner onShow");

                // handleAfterShow runs once per load, because load resets mShowHasCallback, and
                // once more after each auto-refresh. Example: load, then onShow, then onShow again
                // runs it once. After onAutoRefreshLoad sets isLoadForRefresh, the next onShow
                // runs it again and clears the flag.
                if (!mShowHasCallback || isLoadForRefresh) {
                    mShowHasCallback = true;
                    isLoadForRefresh = false;
                    handleAfterShow(mAdTrackingInfo, adUnit, adInfo);
                }
                mMaterialInfoBean = MaterialFactory.create(adInfo);
                if (mMaterialInfoBean != null) {
                    mMaterialInfoBean.show();
                }
            }


            @Override
            public void onClick(BAdInfo adInfo) {
                if (mListener != null) {
                    mListener.onClick(adInfo);
                }
                AdReportUtil.report(mAdTrackingInfo, "click", "success", "");
                AdClickTracker.track(mAdTrackingInfo, adInfo);
                // Event 6 is recorded with the tracking info from the latest onShow, which may be
                // null if no show has happened yet.
                AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).record(6, mAdTrackingInfo);
                if (mMaterialInfoBean != null) {
                    mMaterialInfoBean.click();
                }
            }

            @Override
            public void onClose(BAdInfo adInfo) {
                mShowing = false;
                if (mListener != null) {
                    mListener.onClose(adInfo);
                }
                AdReportUtil.report(mAdTrackingInfo, "close", "success", "");
                // Events 14 and 106 are recorded only for manual closes; close(Context, true)
                // records the same pair.
                if (adInfo.isManualClose()) {
                    AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).record(14, mAdTrackingInfo);
                    AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).record(106, mAdTrackingInfo);
                }
                // With preload-next enabled, a close schedules load(true) on the UI thread 500 ms
                // later. The next onLoad then marks its BAdInfo as a preload.
                if (mParam != null && mParam.isPreLoadNext()) {
                    ThreadHelper.postUiThread(new Runnable() {
                        @Override
                        public void run() {
                            load(true);
                        }
                    }, 500);
                }
            }

            @Override
            public void onRenderFail(BAdInfo adInfo, AdError error) {
                mShowing = false;
                if (error != null) {
                    // The error is marked as a render error before the listener sees it.
                    error.setRenderError(true);
                }
                if (mListener != null) {
                    mListener.onFail(error);
                }
                mAdTrackingInfo = getAdTrackInfo(adInfo);
                AdReportUtil.report(mAdTrackingInfo, "impression", "fail", error != null ? error.toString() : "");
                // handleAfterShowFail runs only when tracking info could be built from adInfo.
                if (mAdTrackingInfo != null) {
                    mAdTrackingInfo.setAdError(error);
                    handleAfterShowFail(mAdTrackingInfo, adInfo);
                }
            }
        };

        // showResult stays false when there is no manager. Both failure branches create a render
        // error: 313 when the manager's show returns false, 316 when the manager is null.
        boolean showResult = false;
        if (mAdLoadManager != null) {
            showResult = mAdLoadManager.show(activity, viewGroup, listener);
            if (showResult) {
                mShowing = true;
            } else {
                if (mListener != null) {
                    AdError error = AdErrorFactory.create("313");
                    if (error != null) {
                        error.setRenderError(true);
                    }
                    mListener.onFail(error);
                }
            }
        } else {
            if (mListener != null) {
                AdError error = AdErrorFactory.create("316");
                if (error != null) {
                    error.setRenderError(true);
                }
                mListener.onFail(error);
            }
        }
        // This single report covers both failure branches above.
        if (!showResult) {
            AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", this);
        }
        return showResult;
    }

    /**
     * Set by onAutoRefreshLoad and cleared in onShow, so that an auto-refreshed banner triggers
     * handleAfterShow again.
     */
    private boolean isLoadForRefresh;

    /**
     * isPreLoadNext is true only for the reload scheduled after a close; the public load(Context)
     * passes false.
     */
    private void load(boolean isPreLoadNext) {
        cleanAppStatFailReason();
        AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "request", "start", isPreLoadNext, this);
        // If any required piece is missing, the load fails with 401 posted to the UI thread.
        // mListener may be the missing piece, so the runnable checks it again.
        if (mContextSoftReference == null || mContextSoftReference.get() == null
                || mAdPlacement == null || mParam == null || mListener == null) {
            LogUtil.e(() -> "context:" + mContextSoftReference + ",adPlacement:" + mAdPlacement + ",param:" + mParam + ",mListener:" + mListener + "," + this);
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
            public void onLoad(AdParam.Base param, AdPlacement.AdUnit adUnit, List<AdNativeBean> adInfos) {
                // The listener is always called on the UI thread. The BAdInfo wraps only the
                // chosen ad unit, not the list of native beans.
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            BAdInfo adInfo = new BAdInfo(adUnit);
                            adInfo.setPreLoad(isPreLoadNext);
                            mListener.onLoad(adInfo);
                        }
                    }
                });

            }

            @Override
            public void onAutoRefreshLoad() {
                isLoadForRefresh = true;
                LogUtil.i(() -> "BBanner onAutoRefreshLoad");
            }

            @Override
            public void onFail(AdError error) {

                // The error is passed to the manager and recorded as the stat failure reason
                // before the listener is notified.
                if (mAdLoadManager != null) {
                    mAdLoadManager.handleError(error);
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

        // The earlier check already rejected a null context reference, so this branch mainly
        // guards mAdLoadManager. A null manager is only logged and the listener never hears back.
        if (mAdLoadManager != null && mContextSoftReference != null) {

            //重置标记位
            setShowHasCallback(false);
            // The soft-referenced context was non-null at the validation above.
            mAdLoadManager.load(mContextSoftReference.get(), mAdPlacement, mParam, loadCallback, isPreLoadNext);

        } else {
            LogUtil.e(() -> "BBanner loadAd mAdLoadManager:" + mAdLoadManager + ",mContextSoftReference:" + mContextSoftReference);
        }

    }


    /**
     * Callable from any thread; it returns whatever swichToMainThread returns for
     * showInMainThread.
     */
    public boolean show(final Activity activity, final ViewGroup viewGroup) {
        return swichToMainThread(() -> showInMainThread(activity, viewGroup));
    }

    @Override
    protected BannerLoadManager getAdLoadManager(Context context, String placementId, String scene) {
        return BannerLoadManager.create(context, placementId, scene);
    }

    /**
     * The context must be stored before load(false), because load fails with 401 when the soft
     * reference is empty.
     */
    public void load(Context context) {
        setContext(context);
        load(false);
    }

    /**
     * Passing null clears the listener, and later loads then fail fast.
     */
    public void setListener(BBannerListener listener) {
        LogUtil.iP(mPlacementId, "SDK", () -> "setListener " + (listener != null ? listener.toString() : "") + "," + this);
        this.mListener = listener;
    }

    @Override
    public void close(Context context) {
        LogUtil.iP(mPlacementId, "SDK", () -> "close " + this);
        // The base close always runs first. If the manager is null, only the log follows and the
        // manager close is skipped.
        super.close(context);
        if (mAdLoadManager == null) {
            LogUtil.eP(mPlacementId, "SDK", () -> "close mAdLoadManager is null");
            return;
        }
        mAdLoadManager.close(context);
    }

    public void close(Context context, boolean isManualClose) {
        LogUtil.iP(mPlacementId, "SDK", () -> "close " + this + ",isManualClose:" + isManualClose);
        // The manual-close events use the last stored tracking info, which is null if nothing was
        // shown yet. close(Context) then runs either way.
        if (isManualClose) {
            AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).record(14, mAdTrackingInfo);
            AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).record(106, mAdTrackingInfo);
        }
        close(context);
    }
}
