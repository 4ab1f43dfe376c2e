/*
 * Drives one splash ad placement through load and show. load checks the context, placement, params
 * and listener, then gives the SplashAdLoadManager a SplashAdLoadListener; each result is reposted
 * to the UI thread for the BSplashListener. show switches to the main thread and checks the show
 * limits inherited from BBaseAd. It then passes the manager an event listener that forwards show,
 * click, skip, close and render failure to the app, and reports them through AdReportUtil and
 * AdEventManager using one shared tracking info. mShowing is set when the manager accepts a show
 * and cleared on close or render failure. A listener must be set before load(Context), because
 * load stops early without one.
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
import com.ralbetec.jalnoren.ad.strategy.manager.AdEventManager;
import com.ralbetec.jalnoren.ad.strategy.material.MaterialFactory;
import com.ralbetec.jalnoren.ad.strategy.material.MaterialInfo;
import com.ralbetec.jalnoren.ad.strategy.type.splash.SplashAdEventListener;
import com.ralbetec.jalnoren.ad.strategy.type.splash.SplashAdLoadListener;
import com.ralbetec.jalnoren.ad.strategy.type.splash.SplashAdLoadManager;
import com.ralbetec.jalnoren.ad.strategy.util.AdClickTracker;
import com.ralbetec.jalnoren.ad.strategy.util.AdReportUtil;

import java.util.List;

/**
 *   概述：开屏广告
 */
public class BSplash extends BBaseAd<SplashAdLoadManager, AdParam.Splash> implements IBaseAd {
    /**
     * 外部广告回调
     */
    private BSplashListener mListener;

    /**
     * 开始请求广告
     *
     * @param isPreload 是否是预加载
     */
    private void load(final boolean isPreload) {
        // Resets the stored failure reason before a new request; failToAppStatReason records it
        // again if this attempt fails.
        cleanAppStatFailReason();
        // Request start is reported before validation, so calls rejected below also count as
        // started; isPreload separates the reload after close from an app call.
        AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "request", "start", isPreload, this);
        // The context is read back through a reference that can be empty by now, so a collected
        // context ends the request here just like a missing placement, param or listener.
        if (this.mContextSoftReference == null || this.mContextSoftReference.get() == null || mAdPlacement == null || mParam == null || mListener == null) {
            //外部参数不全
            LogUtil.e(() -> "context:" + String.valueOf(mContextSoftReference) + ",adPlacement:" + String.valueOf(mAdPlacement)
                    + ",param:" + String.valueOf(mParam) + ",mListener:" + mListener + "," + String.valueOf(this));

            // Posted rather than called directly so the listener gets this failure on the UI
            // thread like every other load result; mListener is read again when the runnable runs.
            ThreadHelper.postUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null)
                        mListener.onFail(AdErrorFactory.create("401"));
                }
            });
            return;
        }

        // Bridges manager results to the app, reposting each one to the UI thread and rechecking
        // mListener there, since setListener may replace or clear it in between.
        final SplashAdLoadListener loadListener = new SplashAdLoadListener() {
            @Override
            public void onFail(final AdError error) {
                // Order on failure: the manager is told first, then the stat reason is recorded,
                // then the app is notified.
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
                            // BAdInfo is built only when a listener exists; isPreload comes from
                            // this load call, so an ad fetched by the reload after close arrives
                            // flagged as preloaded.
                            final BAdInfo info = new BAdInfo(adUnit);
                            info.setPreLoad(isPreload);
                            mListener.onLoad(info);
                        }

                    }
                });
            }

            @Override
            public void onTimeout(String message) {
                // A timeout reaches the app as an ordinary failure with code 301, and the manager
                // gets the raw message afterwards.
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onFail(AdErrorFactory.create("301"));
                        }
                    }
                });
                if (mAdLoadManager != null) {
                    mAdLoadManager.onTimeout(message);
                }
            }
        };

        // A timeout of zero or less starts no countdown, so the request waits on the manager
        // alone; the countdown starts before load so it covers the whole request.
        if (mParam.getLoadTimeOut() > 0) {
            //开始倒计时
            loadListener.startCountDown(mParam.getLoadTimeOut());
        }

        if (mAdLoadManager != null) {
            //设置标志位
            setShowHasCallback(false);
            // Resets the flag read by runShowWhenHasNotCallback before each request, then starts
            // loading with the current context.
            mAdLoadManager.load(mContextSoftReference.get(), mAdPlacement, mParam, loadListener, isPreload);
        } else {
            LogUtil.e(() -> "BSplash loadAd mAdLoadManager:" + String.valueOf(mAdLoadManager) + ",mContextSoftReference:" + String.valueOf(mContextSoftReference));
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
         // Impression start is reported before the limit check, so a rejected show produces a
         // start report followed by a fail report.
         AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "start", this);
        boolean showSuccessed = false;
        boolean canShow = checkMeetShowLimit(activity, container, mListener);
        if (!canShow) {//没达到展示条件，返回False
          AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", this);
        return false;
        }

        // Created for each show call; its two fields are shared by the callbacks of this one ad,
        // so tracking info set on show or render failure is reused by click and skip.
        SplashAdEventListener splashAdEventListener = new SplashAdEventListener() {

            // Set in onShow; until then it is null and a click skips the material callback.
            MaterialInfo mMaterialInfoBean;
            AdTrackInfo mAdTrackingInfo = null;
            @Override
            public void onClick(BAdInfo info) {
                if (mListener != null) {
                    mListener.onClick(info);
                }
                // The app hears of the click first, then it is reported, tracked, dispatched as
                // event 6 and passed to the material info; before any show or render failure
                // mAdTrackingInfo is still null here.
                AdReportUtil.report(mAdTrackingInfo, "click", "success", "");
                AdClickTracker.track(mAdTrackingInfo, info);
                AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).dispatch(6, mAdTrackingInfo);
                if(mMaterialInfoBean != null) {
                    mMaterialInfoBean.onClick();
                }
            }

            @Override
            public void onClose(BAdInfo info) {
                mShowing = false;
                if (mListener != null) {
                    mListener.onClose(info);
                }
                AdReportUtil.report(mAdTrackingInfo, "close", "success", "");
                // With preLoadNext set, a new preload request starts 500 ms after close on the UI
                // thread; it uses the same listener and its onLoad arrives with the preload flag
                // set.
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
            public void onRenderFail(BAdInfo info, AdError error) {
                // The error is marked as a render error before the app sees it, then stored on the
                // tracking info for handleAfterShowFail; a null error still reaches the app and is
                // reported with an empty reason.
                mShowing = false;
                if (error != null) {
                    error.setRenderError(true);
                }
                if (mListener != null) {
                    mListener.onFail(error);
                }
                mAdTrackingInfo = getAdTrackInfo(info);
                AdReportUtil.report(mAdTrackingInfo, "impression", "fail", error == null ? "" : error.toString());
                if(mAdTrackingInfo != null){
                    mAdTrackingInfo.setAdError(error);
                    handleAfterShowFail(mAdTrackingInfo, info);
                }
            }

            @Override
            public void onShow(BAdInfo bAdInfo) {
                if (mListener != null) {
                    mListener.onShow(bAdInfo);
                }
                // Looked up only when onRenderFail has not already set it for this listener.
                if(mAdTrackingInfo == null) {
                    mAdTrackingInfo = getAdTrackInfo(bAdInfo);
                }
                AdPlacement.AdUnit adUnit = bAdInfo != null ? bAdInfo.getAdUnit() : null;
                AdReportUtil.report(mAdTrackingInfo, "impression", "success", "");
                // handleAfterShow goes through runShowWhenHasNotCallback, whose flag load resets
                // with setShowHasCallback(false) before each request.
                runShowWhenHasNotCallback(new Runnable() {
                    @Override
                    public void run() {
                        handleAfterShow(mAdTrackingInfo, adUnit, bAdInfo);
                    }
                });
                // Built from the shown ad and kept so onClick can pass the click on.
                mMaterialInfoBean = MaterialFactory.create(bAdInfo);
                if(mMaterialInfoBean != null) {
                    mMaterialInfoBean.onShow();
                }
            }

            @Override
            public void onSkip(BAdInfo info) {
                if (mListener != null) {
                    mListener.onSkip(info);
                }
                // A skip dispatches events 14 and 106 with the same tracking info, which is null
                // if onShow and onRenderFail never ran.
                AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).dispatch(14, mAdTrackingInfo);
                AdEventManager.getInstance(JalnoRenAd.getInstance().getContext()).dispatch(106, mAdTrackingInfo);
            }

            // Only forwarded; nothing is reported or dispatched for time-over.
            @Override
            public void onTimeOver(BAdInfo info) {
                if (mListener != null) {
                    mListener.onTimeOver(info);
                }
            }
        };
        LogUtil.iP_debug(mPlacementId,() -> "BSplash show SplashAdEventListener " + System.identityHashCode(splashAdEventListener));
        if (mAdLoadManager != null) {
            // The manager's return value decides the outcome: true marks the ad as showing, false
            // reaches the app here as render error 313, separate from any later onRenderFail.
            showSuccessed = mAdLoadManager.show(activity, container, splashAdEventListener);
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
                // With no manager the show fails at once with render error 316.
                AdError error = AdErrorFactory.create("316");
                if (error != null) {
                    error.setRenderError(true);
                }
                mListener.onFail(error);
            }
        }
        // One fail report covers both the manager-rejected and missing-manager cases, pairing with
        // the start report above.
        if(!showSuccessed){
            AdReportUtil.report(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", this);
        }
        return showSuccessed;
    }

    @Override
    public void close(Context activity) {
        LogUtil.iP(mPlacementId, "SDK", () -> "close " + String.valueOf(this));
        // Base cleanup runs first, then the manager releases with the same context; without a
        // manager only the base part runs.
        super.close(activity);
        if (mAdLoadManager == null) {
            LogUtil.eP(mPlacementId, "SDK", () -> "close mAdLoadManager is null");
            return;
        }
        mAdLoadManager.release(activity);
    }

    /**
     * 获取加载管理器
     *
     * @param context     上下文
     * @param placementId 平台单元id
     * @param formatName  广告格式名称
     * @return 加载管理器
     */
    @Override
    protected SplashAdLoadManager getAdLoadManager(Context context, String placementId, String formatName) {
        // Builds the splash manager from the placement id and format name; BBaseAd's type
        // parameter makes mAdLoadManager this type.
        return SplashAdLoadManager.create(context, placementId, formatName);
    }


    /******************************************向外提供的API*****************************************************/

    /**
     * 加载广告
     */
    public void load(Context context) {
        // Stores the context read back through mContextSoftReference and starts a non-preload
        // request; results arrive on the listener, not as a return value.
        this.setContext(context);
        load(false);
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public void setListener(BSplashListener listener) {
        // Takes effect for callbacks still pending, since each posted runnable reads mListener
        // when it runs; null silences them.
        LogUtil.iP(mPlacementId, "SDK", () -> "setListener " + (listener == null ? "" : listener.toString()) + "," + String.valueOf(this));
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
        // swichToMainThread runs showInMainThread on the main thread and returns its boolean.
        return swichToMainThread(() -> showInMainThread(activity, container));
    }
}
