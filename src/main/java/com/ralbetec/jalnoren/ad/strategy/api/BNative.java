/*
 * Wraps one native placement behind load, show and close calls. Loading checks the stored context,
 * placement, parameters and listener, and also that no ad is currently showing, then hands a
 * LoadCallback to the NativeLoadManager. The loaded ad list is copied and posted to the UI thread
 * for the BNativeListener. Showing runs on the main thread and passes a fresh NativeEventListener,
 * the target container and the chosen AdNativeBean to the manager; that listener forwards events
 * to the app and the reporting utilities. Tracking info from the latest onShow or render failure
 * is kept in a field, so the manual-close overload of close can report against it.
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
import com.ralbetec.jalnoren.ad.strategy.type.native_.NativeEventListener;
import com.ralbetec.jalnoren.ad.strategy.type.native_.NativeLoadManager;
import com.ralbetec.jalnoren.ad.strategy.util.AdReportUtil;
import com.ralbetec.jalnoren.ad.strategy.util.AdClickTracker;

import java.util.ArrayList;
import java.util.List;

public class BNative extends BBaseAd<NativeLoadManager, AdParam.Native> implements IBaseAd {
    /**
     * Each posted runnable reads this field when it runs, so whichever listener is set at that
     * moment receives the callback.
     */
    private BNativeListener mListener;
    /**
     * Shared across shows: onShow and onRenderFail overwrite it, and onClick, onClose and
     * close(Context, boolean) all report against it, so it always holds the most recent display.
     */
    private AdTrackInfo mAdTrackingInfo = null;

    /**
     * The context is stored before the request; this entry always makes a non-preload request.
     */
    public void load(final Context context) {
        setContext(context);
        load(false);
    }

    /**
     * Shared by the public load and the delayed preload after a close; isPreLoad is carried into
     * the report, the manager request and the loaded BAdInfo.
     */
    private void load(final boolean isPreLoad) {
        cleanAppStatFailReason();
        AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "request", "start", isPreLoad, this);
        // Unlike BInterstitial, a request while mShowing is true is refused with error 401;
        // onClose and onRenderFail below are what clear mShowing.
        if (mContextSoftReference == null || mContextSoftReference.get() == null || mAdPlacement == null || mParam == null || mListener == null || mShowing) {
            LogUtil.e(() -> "context:" + mContextSoftReference + ",adPlacement:" + mAdPlacement + ",param:" + mParam +
                    ",mListener:" + mListener + ", mShowing:" + mShowing + ", " + this);
            // Failure is posted to the UI thread so it arrives on the same thread as a successful
            // load.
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
            public void onLoad(AdParam.Base param, AdPlacement.AdUnit adUnit, List<AdNativeBean> adList) {
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            // The manager's list is copied into a new ArrayList, so the app gets
                            // its own list, and a null list becomes an empty one rather than null.
                            // The beans themselves are shared, not copied.
                            List<AdNativeBean> newList = new ArrayList<>();
                            if (adList != null) {
                                newList.addAll(adList);
                            }
                            BAdInfo info = new BAdInfo(adUnit, newList);
                            info.setPreLoad(isPreLoad);
                            mListener.onLoad(info);
                        }
                    }
                });
            }

            @Override
            public void onFail(final AdError adError) {
                // The manager handles the failure first, then the failure reason is recorded, and
                // then the app listener is notified on the UI thread.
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

        // Only the manager is checked here; the else branch logs and posts no callback.
        if (mAdLoadManager != null) {
            mAdLoadManager.loadAd(mContextSoftReference.get(), mAdPlacement, mParam, loadCallback, isPreLoad);
        } else {
            LogUtil.e(() -> "BNative loadAd mAdLoadManager:" + mAdLoadManager + ",mContextSoftReference:" + mContextSoftReference);
        }
    }

    @Override
    protected NativeLoadManager getAdLoadManager(Context context, String placementId, String scene) {
        return NativeLoadManager.create(context, placementId, scene);
    }

    /**
     * Returns the result of showInMainThread run through swichToMainThread; the container and bean
     * are passed unchanged to checkMeetShowLimit and showAd.
     */
    public boolean show(Activity activity, ViewGroup adContainer, AdNativeBean adNativeBean) {
        return swichToMainThread(() -> showInMainThread(activity, adContainer, adNativeBean));
    }

    /**
     * Every outcome except a true from showAd reports an impression failure. A failed limit check
     * returns early, a null manager gives error 316, and a false from showAd gives error 313; both
     * errors are marked as render errors.
     */
    private boolean showInMainThread(Activity activity, ViewGroup adContainer, AdNativeBean adNativeBean) {
        AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "start", this);
        if (!checkMeetShowLimit(activity, adContainer, adNativeBean, mListener)) {
            AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", this);
            return false;
        }

        // Built per show; only the material info is private to this listener, while tracking info
        // is written to the outer field.
        NativeEventListener eventListener = new NativeEventListener() {
            MaterialInfo mMaterialInfoBean;
            @Override
            public void onShow(BAdInfo bAdInfo) {
                if (mListener != null) {
                    mListener.onShow(bAdInfo);
                }
                // Recomputed on every onShow, and handleAfterShow runs directly each time, with no
                // runShowWhenHasNotCallback wrapper.
                mAdTrackingInfo = getAdTrackInfo(bAdInfo);
                AdPlacement.AdUnit unit = bAdInfo != null ? bAdInfo.getAdUnit() : null;
                AdReportUtil.report(mAdTrackingInfo, "impression", "success", "");
                handleAfterShow(mAdTrackingInfo, unit, bAdInfo);
                mMaterialInfoBean = MaterialFactory.create(bAdInfo);
                if (mMaterialInfoBean != null) {
                    mMaterialInfoBean.onShow();
                }
            }

            @Override
            public void onRenderFail(BAdInfo bAdInfo, AdError adError) {
                // Clears the flag set on a successful showAd, which lets load accept requests
                // again.
                mShowing = false;
                if (adError != null) {
                    adError.setRenderError(true);
                }
                if (mListener != null) {
                    mListener.onFail(adError);
                }
                mAdTrackingInfo = getAdTrackInfo(bAdInfo);
                AdReportUtil.report(mAdTrackingInfo, "impression", "fail", adError != null ? adError.toString() : "");
                // The error is attached and handleAfterShowFail runs only when tracking info was
                // derived from bAdInfo.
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
                // Uses the outer tracking info, which is null if neither onShow nor onRenderFail
                // has run yet.
                AdClickTracker.track(mAdTrackingInfo, bAdInfo);
                AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).report(6, mAdTrackingInfo);
                if (mMaterialInfoBean != null) {
                    mMaterialInfoBean.onClick();
                }
            }

            @Override
            public void onClose(BAdInfo bAdInfo) {
                // Clearing mShowing first means a load started from the app's onClose is not
                // refused by the showing check.
                mShowing = false;
                if (mListener != null) {
                    mListener.onClose(bAdInfo);
                }
                //触发上报关闭
                AdReportUtil.report(mAdTrackingInfo, "close", "success", "");

                // Events 14 and 106 are sent only for a close that BAdInfo flags as manual.
                if (bAdInfo.isManualClose()) {
                    AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).report(14, mAdTrackingInfo);
                    AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).report(106, mAdTrackingInfo);
                }

                // 预加载下一刀
                if (mParam != null && mParam.isPreLoadNext()) {
                    // After a delay of 500, the next ad is requested with isPreLoad true; it
                    // passes the same checks as any load, including the mShowing check that
                    // onClose has already cleared.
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
            ret = mAdLoadManager.showAd(activity, eventListener, adContainer, adNativeBean);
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
        // This also runs when mListener is null and no onFail was delivered.
        if (!ret) {
            AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", this);
        }
        return ret;
    }


    @Override
    public void close(final Context context) {
        LogUtil.iP(mPlacementId, "SDK", () -> "close " + this);
        super.close(context);
        if (mAdLoadManager == null) {
            LogUtil.eP(mPlacementId, "SDK", () -> "close mAdLoadManager is null");
            return;
        }
        mAdLoadManager.closeAd(context);
    }

    /**
     * Same as close(Context) but hands the given AdNativeBean to the manager's closeAd overload.
     */
    public void close(final Context context, AdNativeBean adNativeBean) {
        LogUtil.iP(mPlacementId, "SDK", () -> "close adNativeBean " + this);
        super.close(context);
        if (mAdLoadManager == null) {
            LogUtil.eP(mPlacementId, "SDK", () -> "close adNativeBean mAdLoadManager is null");
            return;
        }
        mAdLoadManager.closeAd(context, adNativeBean);
    }

    /**
     * When isManualClick is true, reports events 14 and 106 against the latest tracking info
     * before delegating to close(Context); otherwise it is a plain close(Context).
     */
    public void close(final Context context, boolean isManualClick) {
        LogUtil.iP(mPlacementId, "SDK", () -> "close " + this + ",isManualClose:" + isManualClick);
        if (isManualClick) {
            AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).report(14, mAdTrackingInfo);
            AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).report(106, mAdTrackingInfo);
        }
        close(context);
    }

    /**
     * Runnables already posted but not yet run deliver to the new listener.
     */
    public void setListener(BNativeListener listener) {
        LogUtil.iP(mPlacementId, "SDK", () -> "setListener " + (listener != null ? listener.toString() : "") + "," + this);
        mListener = listener;
    }

    public BNativeListener getListener() {
        return mListener;
    }

    /**
     * Returns the base-class parameters; their isPreLoadNext decides whether onClose schedules a
     * preload.
     */
    public AdParam.Native getParam() {
        return mParam;
    }
}
