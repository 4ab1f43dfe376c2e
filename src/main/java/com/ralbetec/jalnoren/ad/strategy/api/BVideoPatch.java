/*
 * Runs one video patch ad placement through load and show with a VideoPatchAdLoadManager. load
 * checks inputs and hands the manager a LoadCallback whose results are reposted to the UI thread
 * for the BVideoPatchListener. show checks the limits from BBaseAd, stores the container in the
 * params, and gives the manager an event listener that forwards each ad event to the app and
 * reports it, sharing one tracking info across callbacks. This load starts no timeout countdown,
 * and a missing manager becomes a load failure. mShowing marks a show the manager accepted until
 * close or render failure clears it.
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
import com.ralbetec.jalnoren.ad.strategy.type.videopatch.VideoPatchAdEventListener;
import com.ralbetec.jalnoren.ad.strategy.type.videopatch.VideoPatchAdLoadManager;
import com.ralbetec.jalnoren.ad.strategy.util.AdClickTracker;
import com.ralbetec.jalnoren.ad.strategy.util.AdReportUtil;

import java.util.List;

/**
 *   概述：视频贴片广告
 */
public class BVideoPatch extends BBaseAd<VideoPatchAdLoadManager, AdParam.VideoPatch> implements IBaseAd {
    /**
     * 外部广告回调
     */
    private BVideoPatchListener mListener;

    /**
     * 开始请求广告
     *
     * @param isPreload 是否是预加载
     */
    private void load(final boolean isPreload) {
        // Resets the stored failure reason so only a failure from this request is recorded by
        // failToAppStatReason.
        cleanAppStatFailReason();
        // Reported before validation, so a call rejected below still counts as a started request;
        // isPreload marks the reload that follows close.
        AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "request", "start", isPreload, this);
        // A context that can no longer be read ends the request the same way as a missing
        // placement, param or listener.
        if (this.mContextSoftReference == null || this.mContextSoftReference.get() == null || mAdPlacement == null || mParam == null || mListener == null) {
            //外部参数不全
            LogUtil.e(() -> "context:" + String.valueOf(mContextSoftReference) + ",adPlacement:" + String.valueOf(mAdPlacement)
                    + ",param:" + String.valueOf(mParam) + ",mListener:" + mListener + "," + String.valueOf(this));

            // Posted so this failure reaches the listener on the UI thread like the load results;
            // mListener is read when the runnable runs, not now.
            ThreadHelper.postUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null)
                        mListener.onFail(AdErrorFactory.create("401"));
                }
            });
            return;
        }

        // Each result is reposted to the UI thread and mListener is rechecked there, since
        // setListener may change it meanwhile.
        final LoadCallback callback = new LoadCallback() {

            @Override
            public void onFail(final AdError error) {
                // The manager learns of the failure before the stat reason is recorded and before
                // the app is notified.
                if (mAdLoadManager != null) {
                    mAdLoadManager.onFail(error);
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

            @Override
            public void onLoad(AdParam.Base param, final AdPlacement.AdUnit adUnit, List<AdNativeBean> adList) {
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            // isPreload is captured from this load call, so the ad fetched by the
                            // reload after close is flagged as preloaded.
                            final BAdInfo info = new BAdInfo(adUnit);
                            info.setPreLoad(isPreload);
                            mListener.onLoad(info);
                        }

                    }
                });
            }

            // Auto-refresh loads are ignored, so the app gets no callback for them.
            @Override
            public void onAutoRefreshLoad() {
                //无需处理
            }
        };

        if (mAdLoadManager != null) {
            //设置标志位
            setShowHasCallback(false);
            mAdLoadManager.load(mContextSoftReference.get(), mAdPlacement, mParam, callback, isPreload);
        } else {
            LogUtil.e(() -> "BVideoPatch loadAd mAdLoadManager:" + String.valueOf(mAdLoadManager) + ",mContextSoftReference:" + String.valueOf(mContextSoftReference));
            // A missing manager is routed through the callback as failure 316, so the app still
            // gets onFail on the UI thread.
            callback.onFail(AdErrorFactory.create("316"));
        }
    }


    /**
     * 主线程显示广告
     *
     * @param activity  activity
     * @param container 视图容器
     * @return boolean true：显示成功 false：显示失败
     */
    private boolean showInMainThread(Activity activity, ViewGroup container) {
        // Impression start is reported before the limit check; a rejected show then adds a fail
        // report.
        AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "start", this);
        boolean showSuccessed = false;
        boolean canShow = checkMeetShowLimit(activity, container, mListener);
        if (!canShow) {//没达到展示条件，返回False
            AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", this);
            return false;
        }
        // The container is stored in the params before the manager's show is called with the same
        // container.
        mParam.setContainer(container);

        // Created per show call; the tracking info it sets on show or render failure is reused by
        // its click, close and skip callbacks.
        final VideoPatchAdEventListener eventListener = new VideoPatchAdEventListener() {
            // Null until onShow, so a click before that skips the material callback.
            MaterialInfo mMaterialInfoBean;
            AdTrackInfo mAdTrackingInfo = null;

            @Override
            public void onClick(BAdInfo bAdInfo) {
                if (mListener != null) {
                    mListener.onClick(bAdInfo);
                }
                // After the app is told, the click is reported, tracked, dispatched as event 6 and
                // passed to the material info; mAdTrackingInfo is null if neither show nor render
                // failure ran.
                AdReportUtil.report(mAdTrackingInfo, "click", "success", "");
                AdClickTracker.track(mAdTrackingInfo, bAdInfo);
                AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).dispatch(6, mAdTrackingInfo);
                if(mMaterialInfoBean != null) {
                    mMaterialInfoBean.onClick();
                }
            }

            @Override
            public void onClose(BAdInfo bAdInfo) {
                mShowing = false;
                if (mListener != null) {
                    mListener.onClose(bAdInfo);
                }
                AdReportUtil.report(mAdTrackingInfo, "close", "success", "");
                // With preLoadNext, a preload request starts 500 ms after close on the UI thread
                // and reuses the current listener and params.
                if (mParam != null && mParam.isPreLoadNext()) {
                    //关闭后再加载下一条
                    ThreadHelper.postUiThread(new Runnable() {
                        @Override
                        public void run() {
                            load(true);
                        }
                    }, 500);
                }
            }

            @Override
            public void onRenderFail(BAdInfo bAdInfo, AdError error) {
                // Cleared first, then the error is flagged as a render error, sent to the app and
                // stored on the tracking info for handleAfterShowFail; a null error is reported
                // with an empty reason.
                mShowing = false;
                if (error != null) {
                    error.setRenderError(true);
                }
                if (mListener != null) {
                    mListener.onFail(error);
                }
                mAdTrackingInfo = getAdTrackInfo(bAdInfo);
                AdReportUtil.report(mAdTrackingInfo, "impression", "fail", error == null ? "" : error.toString());
                if(mAdTrackingInfo != null){
                    mAdTrackingInfo.setAdError(error);
                    handleAfterShowFail(mAdTrackingInfo, bAdInfo);
                }
            }

            @Override
            public void onShow(BAdInfo bAdInfo) {
                if (mListener != null) {
                    mListener.onShow(bAdInfo);
                }
                // Tracking info is fetched again on each show, replacing any set by onRenderFail.
                mAdTrackingInfo = getAdTrackInfo(bAdInfo);
                AdPlacement.AdUnit adUnit = bAdInfo != null ? bAdInfo.getAdUnit() : null;
                AdReportUtil.report(mAdTrackingInfo, "impression", "success", "");
                // handleAfterShow runs through runShowWhenHasNotCallback, whose flag each load
                // resets with setShowHasCallback(false).
                runShowWhenHasNotCallback(new Runnable() {
                    @Override
                    public void run() {
                        handleAfterShow(mAdTrackingInfo, adUnit, bAdInfo);
                    }
                });
                mMaterialInfoBean = MaterialFactory.create(bAdInfo);
                if(mMaterialInfoBean != null) {
                    mMaterialInfoBean.onShow();
                }
            }

            // A skip dispatches events 14 and 106 with whatever tracking info show or render
            // failure left.
            @Override
            public void onSkip(BAdInfo bAdInfo) {
                if (mListener != null) {
                    mListener.onSkip(bAdInfo);
                }
                AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).dispatch(14, mAdTrackingInfo);
                AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).dispatch(106, mAdTrackingInfo);
            }
        };
        if (mAdLoadManager != null) {
            // true marks the ad as showing; false is reported here as render error 313, apart from
            // any onRenderFail the manager raises.
            showSuccessed = mAdLoadManager.show(activity, container, eventListener);
            if (showSuccessed) {
                mShowing = true;
            } else {//渲染失败
                if (mListener != null) {
                    AdError error = AdErrorFactory.create("313");
                    if (error != null) {
                        error.setRenderError(true);
                    }
                    mListener.onFail(error);
                }
            }
        } else {
            //内部错误
            if (mListener != null) {
                // Without a manager the show fails at once with render error 316.
                AdError error = AdErrorFactory.create("316");
                if (error != null) {
                    error.setRenderError(true);
                }
                mListener.onFail(error);
            }
        }
        // One fail report covers both failure branches, pairing with the start report.
        if (!showSuccessed) {
            AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", this);
        }
        return showSuccessed;
    }

    @Override
    public void close(Context activity) {
        LogUtil.iP(mPlacementId, "SDK", () -> "close " + String.valueOf(this));
        // Base cleanup first, then the manager releases with the same context; a missing manager
        // only skips the release.
        super.close(activity);
        if (mAdLoadManager == null) {
            LogUtil.eP(mPlacementId, "SDK", () -> "close mAdLoadManager is null");
            return;
        }
        mAdLoadManager.release(activity);
    }

    /**
     * 获取广告加载管理器
     *
     * @param context     上下文
     * @param placementId 平台单元id
     * @param formatName  广告格式名称
     * @return 加载管理器
     */
    @Override
    protected VideoPatchAdLoadManager getAdLoadManager(Context context, String placementId, String formatName) {
        // Builds the video patch manager from the placement id and format name.
        return VideoPatchAdLoadManager.create(context, placementId, formatName);
    }

    /******************************************向外提供的API*****************************************************/

    /**
     * 加载广告
     */
    public void load(Context context) {
        // Stores the context and starts a non-preload request; results come through the listener.
        this.setContext(context);
        load(false);
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public void setListener(BVideoPatchListener listener) {
        LogUtil.iP(mPlacementId, "SDK", () -> "setListener " + (listener == null ? "" : listener.toString()) + "," + String.valueOf(this));
        // Pending posted callbacks read mListener when they run, so a new or null listener applies
        // to them too.
        mListener = listener;
    }

    /**
     * 显示广告
     *
     * @param activity  activity
     * @param container 视图容器
     * @return boolean  true：显示成功 false：显示失败
     */
    public boolean show(final Activity activity, final ViewGroup container) {
        // Runs showInMainThread on the main thread and returns whether the manager accepted the
        // show.
        return swichToMainThread(() -> showInMainThread(activity, container));
    }
}
