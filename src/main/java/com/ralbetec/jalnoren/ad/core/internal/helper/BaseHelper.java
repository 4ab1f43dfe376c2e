/*
 * Base for ad helpers: holds the placement id, ad unit and tracking info set on it, and turns
 * events of each ad format into calls on a per-format listener and on the global AllAdListener
 * read from the shared ad config. Every callback drops a null request param with a logged stack
 * trace, otherwise posts a Runnable through ThreadHelper.postUiThread that logs and dispatches.
 * Two maps keyed by the param link events: request start times give load durations, and the
 * BAdInfo built on load is reused by later show, click and close callbacks. load resets one-shot
 * show and close guards; checkShowLimit methods report blocked shows.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.CoreErrorCode;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.IC2sGetPriceParam;
import com.ralbetec.jalnoren.ad.core.bean.AdBiddingResult;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.StackTraceUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 所有Helper的父类
 */
public abstract class BaseHelper {

    /**
     * Log tag passed to every LogUtil call that takes one, next to the placement id.
     */
    protected static final String TAG = "Core";

    /**
     * Wrapped into every BAdInfo built here and passed to every AllAdListener call; callbacks that
     * run before setAdUnit pass null in both places.
     */
    private AdPlacement.AdUnit mAdUnit;
    /**
     * First argument of every log call and of each StackTraceUtil.printStack call, so the logs of
     * several helpers can be told apart by placement.
     */
    private String mPlacementId;
    /**
     * Only stored and returned by this class; nothing here reads it.
     */
    private AdTrackInfo mTrackingInfo;
    //param对应的请求发起时间
    private Map<AdParam.Base, Long> mRequestMap = new HashMap<>();
    /**
     * BAdInfo built by a load callback, keyed by its request param, so later callbacks for the
     * same param reuse it through getBAdInfo. Both this map and the request start-time map are
     * plain HashMaps with no locking. They are touched only inside Runnables handed to
     * postUiThread, so they rely on those Runnables not running at the same time. Keys match by
     * AdParam.Base equals/hashCode, and no shown code removes entries from this map.
     */
    private Map<AdParam.Base, BAdInfo> mBAdInfoMap = new HashMap<>();
    // 防止重复回调关闭
    protected volatile boolean mCloseInvokedCallback = false;
    //是否是刷新过来的
    private boolean isRefresh;
    // 防止重复回调展示
    private volatile boolean mShowInvokedCallback = false;

    /**
     * Set once in the constructor; only isScreenOn reads it.
     */
    protected Context mContext;

    /**
     * context must not be null; the application context is kept, so the helper holds no reference
     * to a passed Activity.
     */
    public BaseHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Replaces the unit used for BAdInfo objects built later; BAdInfo objects already stored keep
     * the unit they were built with.
     */
    public void setAdUnit(AdPlacement.AdUnit adUnit) {
        this.mAdUnit = adUnit;
    }

    public void setPlacementId(String placementId) {
        this.mPlacementId = placementId;
    }

    public void setTrackingInfo(AdTrackInfo trackingInfo) {
        this.mTrackingInfo = trackingInfo;
    }

    public AdTrackInfo getTrackingInfo() {
        return mTrackingInfo;
    }

    public AdPlacement.AdUnit getAdUnit() {
        return mAdUnit;
    }

    public String getPlacementId() {
        return mPlacementId;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    /**
     * Only stored and returned here; nothing in this class reads the flag.
     */
    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    /**
     * The checkShowLimit methods call this last; a false result makes them report render failure
     * 50017 and block the show.
     */
    public abstract boolean isLoaded();

    /**
     * 网络请求开始了
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackRequest(final AdParam.Base reqParam, final IAdListener.BaseListener listener) {
        // Every callback in this class starts with this guard: a null param prints a stack trace
        // tagged with the placement and logs an error, and nothing is posted, so neither the
        // per-format listener nor the global one hears of the event.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        // Read on the calling thread before posting, so the Runnable logs the provider type and
        // unit id the param had at call time.
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        final String adClsName = this.getClass().getSimpleName();
        // The start time stored by onRequestInAllListener is taken when this Runnable runs, not
        // when callbackRequest was called, so the load duration covers the time from that run to
        // the load Runnable.
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": 开始请求了"
                        + ", Helper:" + adClsName + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    // The per-format listener hears onRequest before the global listener and
                    // before the start time is stored.
                    listener.onRequest(AdProviderType);
                }
                onRequestInAllListener(reqParam);
            }
        });
    }

    /**
     * 请求成功了
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackBannerLoad(final AdParam.Base reqParam, final IAdListener.BannerListener listener) {
        // Delegates with a new empty list, so the stored BAdInfo carries no native beans and the
        // global listener's onLoad gets an empty list.
        callbackBannerLoad(reqParam, listener, new ArrayList<AdNativeBean>());
    }

    /**
     * 请求成功了
     *
     * @param reqParam
     * @param listener
     * @param adList
     */
    protected final void callbackBannerLoad(final AdParam.Base reqParam, final IAdListener.BannerListener listener,
                                            final List<AdNativeBean> adList) {
        // A null adList is passed through unchanged into the BAdInfo constructor; the empty-list
        // overloads exist so callers without beans never pass null.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "请求成功了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                // Stored under reqParam before either listener runs, so show, click and close
                // callbacks for the same param get this instance from getBAdInfo. A second load
                // for an equal param replaces it.
                BAdInfo info = new BAdInfo(getAdUnit(), adList);
                mBAdInfoMap.put(reqParam, info);
                // The global listener is told before the per-format one; onLoadInAllListener also
                // consumes the request start time for this param.
                onLoadInAllListener(reqParam, info);
                if (listener != null) {
                    listener.onLoad(AdProviderType, info);
                }
            }
        });
    }

    /**
     * 请求成功了
     *
     * @param reqParam
     * @param listener
     * @param adList
     */
    protected final void callbackVideoPatchLoad(final AdParam.Base reqParam, final IAdListener.VideoPatchListener listener,
                                                final List<AdNativeBean> adList) {
        // Same steps as the banner load path, for video patch listeners; the one-argument overload
        // further down calls this with an empty list.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "请求成功了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                // Replaces any BAdInfo stored earlier for this param, so mutations made on the old
                // one by close or show callbacks are no longer seen.
                BAdInfo info = new BAdInfo(getAdUnit(), adList);
                mBAdInfoMap.put(reqParam, info);
                onLoadInAllListener(reqParam, info);
                if (listener != null) {
                    listener.onLoad(AdProviderType, info);
                }
            }
        });
    }

    /**
     * 渲染失败了
     *
     * @param reqParam
     * @param listener
     * @param errorCode 通过错误码获取中文错误信息
     */
    protected final void callbackRenderFail(final AdParam.Base reqParam, final IAdListener.BaseListener listener,
                                            final int errorCode) {
        // An empty message makes the five-argument overload look up the text for errorCode through
        // CoreErrorCode.getErrorMessage.
        callbackRenderFail(reqParam, listener, errorCode, "", null);
    }

    /**
     * 渲染失败了
     *
     * @param reqParam
     * @param listener
     * @param errorCode 错误码
     * @param errorMes  错误信息
     */
    protected final void callbackRenderFail(final AdParam.Base reqParam, final IAdListener.BaseListener listener,
                                            final int errorCode, final String errorMes) {
        // A null or empty errorMes also falls back to the looked-up text in the five-argument
        // overload.
        callbackRenderFail(reqParam, listener, errorCode, errorMes, null);
    }

    /**
     * Example: callbackRenderFail(p, l, 50017) passes "", so realErrorMes becomes
     * CoreErrorCode.getErrorMessage(50017). A non-empty errorMes is used as given. nativeBean may
     * be null, in which case the stored BAdInfo keeps its bean.
     */
    protected final void callbackRenderFail(final AdParam.Base reqParam, final IAdListener.BaseListener listener,
                                            final int errorCode, final String errorMes, AdNativeBean nativeBean) {
        final String realErrorMes = TextUtils.isEmpty(errorMes) ? CoreErrorCode.getErrorMessage(errorCode) : errorMes;
        // Printed for every render failure, including ones with a valid param; with a null param
        // the guard below prints a second trace.
        StackTraceUtil.printStack(getPlacementId());
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        // Unlike the other callbacks, this method has already computed its message before the null
        // check, so the lookup runs even when the call is dropped.
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.eP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "广告渲染失败了," + "错误码：" + errorCode + ",错误信息：" + realErrorMes
                        + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    // A non-null nativeBean is set on the stored BAdInfo for this param before the
                    // listener sees it.
                    final BAdInfo info = getBAdInfo(reqParam, nativeBean);
                    // The listener gets two calls, onRenderFail then onFail, each with a null
                    // message turned into "". Code that handles only onFail therefore also sees
                    // render failures.
                    listener.onRenderFail(AdProviderType, info, errorCode, realErrorMes != null ? realErrorMes : "");
                    listener.onFail(AdProviderType, errorCode, realErrorMes != null ? realErrorMes : "");
                }
                // The global listener likewise gets both onRenderFail and onRequestFail, with
                // realErrorMes passed unchanged and possibly null. The first call drops any
                // pending start time, so a later load for this param reports duration 0.
                onRenderFailInAllListener(reqParam, errorCode, realErrorMes);
                onRequestFailInAllListener(reqParam, errorCode, realErrorMes);
            }
        });
    }

    /**
     * 请求失败了
     *
     * @param reqParam
     * @param listener
     * @param errorCode 通过错误码获取中文错误信息
     */
    protected final void callbackRequestFail(final AdParam.Base reqParam, final IAdListener.BaseListener listener,
                                             final int errorCode) {
        // The message is looked up here; the four-argument overload itself does no lookup, so a
        // caller passing "" there sends "" on to both listeners.
        callbackRequestFail(reqParam, listener, errorCode, CoreErrorCode.getErrorMessage(errorCode));
    }

    /**
     * 请求失败了
     *
     * @param reqParam
     * @param listener
     * @param errorCode 错误码
     * @param errorMes  错误信息
     */
    protected final void callbackRequestFail(final AdParam.Base reqParam, final IAdListener.BaseListener listener,
                                             final int errorCode, final String errorMes) {
        // No stack trace is printed on a valid param here, unlike render failure; only the null
        // guard prints one.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.eP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "请求广告失败了," + "错误码：" + errorCode + ",错误信息：" + errorMes
                        + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    // onRequestFail is followed by onFail with the same code and message; a null
                    // message reaches the per-format listener as "" but the global listener as
                    // null.
                    listener.onRequestFail(AdProviderType, errorCode, errorMes != null ? errorMes : "");
                    listener.onFail(AdProviderType, errorCode, errorMes != null ? errorMes : "");
                }
                // Removes the start time recorded by callbackRequest, so a failed request leaves
                // no timing entry behind.
                onRequestFailInAllListener(reqParam, errorCode, errorMes);
            }
        });
    }

    /**
     * 请求全部监听
     *
     * @param param 参数
     */
    private void onRequestInAllListener(AdParam.Base param) {
        // The global listener is read from the shared config on every call, so a listener
        // installed or removed later is picked up by the next event.
        IAdListener.AllAdListener allAdListener = JalnoRenAd.getInstance().getAdConfig().getAllAdListener();
        if (allAdListener != null) {
            allAdListener.onRequest(param, getAdUnit());
        }
        // Recorded even with no global listener, since onLoadInAllListener needs it for the
        // duration. A repeated request with an equal param overwrites the earlier start time.
        mRequestMap.put(param, System.currentTimeMillis());
    }

    /**
     * 渲染失败
     *
     * @param param     参数
     * @param errorCode 错误ma
     * @param errorMes  错误信息
     */
    private void onRenderFailInAllListener(AdParam.Base param, int errorCode, String errorMes) {
        IAdListener.AllAdListener allAdListener = JalnoRenAd.getInstance().getAdConfig().getAllAdListener();
        // Ends the timing for this param, so a load callback arriving after a render failure
        // reports duration 0.
        if (mRequestMap.containsKey(param)) {
            mRequestMap.remove(param);
        }
        if (allAdListener != null) {
            allAdListener.onRenderFail(param, getAdUnit(), errorCode, errorMes);
        }
    }

    /**
     * 请求失败
     *
     * @param param     参数
     * @param errorCode 错误ma
     * @param errorMes  错误信息
     */
    private void onRequestFailInAllListener(AdParam.Base param, int errorCode, String errorMes) {
        IAdListener.AllAdListener allAdListener = JalnoRenAd.getInstance().getAdConfig().getAllAdListener();
        // Same clean-up as the render-failure path; when callbackRenderFail runs both methods,
        // this one finds the entry already gone.
        if (mRequestMap.containsKey(param)) {
            mRequestMap.remove(param);
        }
        if (allAdListener != null) {
            allAdListener.onRequestFail(param, getAdUnit(), errorCode, errorMes);
        }
    }

    /**
     * 请求成功
     *
     * @param param         参数
     * @param adNativeBeans 广告数据
     */
    private void onLoadInAllListener(AdParam.Base param, BAdInfo adNativeBeans) {
        // Example: a start time of 10000 ms and this call at 10350 ms gives duration 350. With no
        // stored start (no callbackRequest, or a failure or an earlier load already removed it)
        // duration stays 0.
        IAdListener.AllAdListener allAdListener = JalnoRenAd.getInstance().getAdConfig().getAllAdListener();
        long duration = 0;
        if (mRequestMap.containsKey(param)) {
            duration = System.currentTimeMillis() - mRequestMap.get(param);
            // Removing the entry means a second load for the same param without a new request
            // reports 0.
            mRequestMap.remove(param);
        }
        if (allAdListener != null) {
            // Only the bean list from the BAdInfo reaches the global listener, not the BAdInfo
            // itself.
            allAdListener.onLoad(param, getAdUnit(), adNativeBeans.getAdNativeList(), duration);
        }
    }

    /**
     * 展示监听
     *
     * @param param 参数
     */
    private void onShowInAllListener(AdParam.Base param) {
        // Show and click leave the start-time map alone; only request, load and the two failure
        // paths use it.
        IAdListener.AllAdListener allAdListener = JalnoRenAd.getInstance().getAdConfig().getAllAdListener();
        if (allAdListener != null) {
            allAdListener.onShow(param, getAdUnit());
        }
    }

    /**
     * 点击监听
     *
     * @param param 参数
     */
    private void onClickInAllListener(AdParam.Base param) {
        // Each callback that calls this does so whether or not a per-format listener exists.
        IAdListener.AllAdListener allAdListener = JalnoRenAd.getInstance().getAdConfig().getAllAdListener();
        if (allAdListener != null) {
            allAdListener.onClick(param, getAdUnit());
        }
    }

// Banner广告回调 ↓

    /**
     * Banner广告点击
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackBannerClick(final AdParam.Base reqParam, final IAdListener.BannerListener listener) {
        // getBAdInfo runs only when a per-format listener exists, while the global onClick fires
        // either way.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "点击了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam);
                    listener.onClick(AdProviderType, info);
                }
                onClickInAllListener(reqParam);
            }
        });
    }

    /**
     * Banner广告关闭，默认不是手动关闭的
     *
     * @param reqParam
     * @param listener
     */
    protected void callbackBannerClose(final AdParam.Base reqParam, final IAdListener.BannerListener listener) {
        // Banner closes default to manualClose false.
        callbackBannerClose(reqParam, listener, false);
    }

    /**
     * Banner广告关闭
     *
     * @param reqParam
     * @param listener
     */
    protected void callbackBannerClose(final AdParam.Base reqParam, final IAdListener.BannerListener listener, final boolean manualClose) {
        // Close callbacks report to the per-format listener only; the global listener never hears
        // of a close.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG,
                        () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                                "关闭了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    // Without a stored entry getBAdInfo returns a new BAdInfo that is not kept, so
                    // the flag set below lasts only for this call.
                    BAdInfo info = getBAdInfo(reqParam);
                    // With a stored entry the flag is written into the shared BAdInfo and stays
                    // there for later callbacks on the same param.
                    info.setManualClose(manualClose);
                    listener.onClose(AdProviderType, info);
                }
            }
        });
    }

    /**
     * Banner广告展示
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackBannerShow(final AdParam.Base reqParam, final IAdListener.BannerListener listener) {
        // A null bean leaves the stored BAdInfo's bean as it was.
        callbackBannerShow(reqParam, listener, null);
    }

    /**
     * Banner广告展示
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackBannerShow(final AdParam.Base reqParam, final IAdListener.BannerListener listener
            , AdNativeBean adNativeBean) {
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "展示了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    // A non-null adNativeBean replaces the bean on the stored BAdInfo, so the
                    // listener sees the bean passed here.
                    BAdInfo info = getBAdInfo(reqParam, adNativeBean);
                    listener.onShow(AdProviderType, info);
                }
                onShowInAllListener(reqParam);
            }
        });
    }

// Banner广告回调 ↑

// 横幅浮窗广告回调 ↓

    /**
     * 横幅浮窗广告点击
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackFloatingBannerClick(final AdParam.Base reqParam, final IAdListener.FloatingBannerListener listener) {
        // Same steps as the banner click, for floating banner listeners.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "点击了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam);
                    listener.onClick(AdProviderType, info);
                }
                onClickInAllListener(reqParam);
            }
        });
    }

    /**
     * 横幅浮窗广告关闭，默认是手动关闭的
     *
     * @param reqParam
     * @param listener
     */
    public void callbackFloatingBannerClose(final AdParam.Base reqParam, final IAdListener.FloatingBannerListener listener) {
        // Unlike banners, floating banner closes default to manualClose true.
        callbackFloatingBannerClose(reqParam, listener, true);
    }

    /**
     * 横幅浮窗广告关闭
     *
     * @param reqParam
     * @param listener
     * @param manualClose true=手动关闭，false=自动关闭
     */
    public void callbackFloatingBannerClose(final AdParam.Base reqParam, final IAdListener.FloatingBannerListener listener, final boolean manualClose) {
        // Public, unlike the banner close, so callers outside subclasses can report a close; the
        // per-format listener alone is told.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG,
                        () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                                "关闭了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam);
                    // Same rule as the banner close: the flag sticks only when a BAdInfo was
                    // stored for this param.
                    info.setManualClose(manualClose);
                    listener.onClose(AdProviderType, info);
                }
            }
        });
    }

    /**
     * 横幅浮窗广告请求成功
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackFloatingBannerLoad(final AdParam.Base reqParam, final IAdListener.FloatingBannerListener listener) {
        // Delegates with a new empty list, so the stored BAdInfo has no beans.
        callbackFloatingBannerLoad(reqParam, listener, new ArrayList<AdNativeBean>());
    }

    /**
     * 横幅浮窗广告请求成功
     *
     * @param reqParam
     * @param listener
     * @param adList
     */
    protected final void callbackFloatingBannerLoad(final AdParam.Base reqParam, final IAdListener.FloatingBannerListener listener,
                                                    final List<AdNativeBean> adList) {
        // Stores a new BAdInfo under reqParam before notifying, as the banner load does.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "请求成功了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                BAdInfo info = new BAdInfo(getAdUnit(), adList);
                // Replacing the entry here means earlier show or close mutations for this param
                // are lost to later callbacks.
                mBAdInfoMap.put(reqParam, info);
                onLoadInAllListener(reqParam, info);
                if (listener != null) {
                    listener.onLoad(AdProviderType, info);
                }
            }
        });
    }

    /**
     * 横幅浮窗广告展示
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackFloatingBannerShow(final AdParam.Base reqParam, final IAdListener.FloatingBannerListener listener) {
        // Delegates with a null bean, leaving any stored bean unchanged.
        callbackFloatingBannerShow(reqParam, listener, null);
    }

    /**
     * 横幅浮窗广告展示
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackFloatingBannerShow(final AdParam.Base reqParam, final IAdListener.FloatingBannerListener listener,
                                                    final AdNativeBean adnativeBean) {
        // Same steps as the banner show, for floating banner listeners.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "展示了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    // The stored BAdInfo keeps this bean after the call, so a later click or close
                    // reports it too.
                    BAdInfo info = getBAdInfo(reqParam, adnativeBean);
                    listener.onShow(AdProviderType, info);
                }
                onShowInAllListener(reqParam);
            }
        });
    }

// 横幅浮窗广告回调 ↑

// 全屏广告回调 ↓

    /**
     * 全屏广告点击
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackFullVideoClick(final AdParam.Base reqParam, final IAdListener.FullVideoListener listener) {
        // Same steps as the other click callbacks, for full-screen video listeners.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "点击了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam);
                    listener.onClick(AdProviderType, info);
                }
                onClickInAllListener(reqParam);
            }
        });
    }

    /**
     * 全屏广告关闭，默认不是手动关闭的
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackFullVideoClose(final AdParam.Base reqParam, final IAdListener.FullVideoListener listener) {
        // Full-screen video closes default to manualClose false.
        callbackFullVideoClose(reqParam, listener, false);
    }

    /**
     * 全屏广告关闭
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackFullVideoClose(final AdParam.Base reqParam, final IAdListener.FullVideoListener listener, final boolean manualClose) {
        // Reports to the per-format listener only; there is no global close event.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "关闭了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    // The manual-close flag goes into the stored BAdInfo when one exists,
                    // otherwise into a throwaway instance.
                    BAdInfo info = getBAdInfo(reqParam);
                    info.setManualClose(manualClose);
                    listener.onClose(AdProviderType, info);
                }
            }
        });
    }

    /**
     * 全屏广告请求成功
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackFullVideoLoad(final AdParam.Base reqParam, final IAdListener.FullVideoListener listener) {
        // Takes no bean list: the stored BAdInfo always gets an empty list.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "请求成功了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                // Stored so later show, click, skip and cached callbacks share one BAdInfo, even
                // though this load does not hand it to the listener.
                BAdInfo info = new BAdInfo(getAdUnit(), new ArrayList<AdNativeBean>());
                mBAdInfoMap.put(reqParam, info);
                onLoadInAllListener(reqParam, info);
                if (listener != null) {
                    // The listener gets only the provider type here; the BAdInfo first reaches it
                    // through later callbacks.
                    listener.onLoad(AdProviderType);
                }
            }
        });
    }

    /**
     * 全屏广告展示
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackFullVideoShow(final AdParam.Base reqParam, final IAdListener.FullVideoListener listener) {
        // Has no bean overload, so the stored BAdInfo is passed as it is.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "展示了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam);
                    listener.onShow(AdProviderType, info);
                }
                onShowInAllListener(reqParam);
            }
        });
    }

    /**
     * 全屏广告跳过
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackFullVideoSkip(final AdParam.Base reqParam, final IAdListener.FullVideoListener listener) {
        // Logs the same text as a close but calls onSkip; no manual-close flag is set and the
        // global listener is not told.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "关闭了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    // A skip before any load for this param yields a fresh BAdInfo holding only
                    // the current ad unit.
                    BAdInfo info = getBAdInfo(reqParam);
                    listener.onSkip(AdProviderType, info);
                }
            }
        });
    }

    /**
     * 视频缓存成功
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackFullVideoCached(final AdParam.Base reqParam, final IAdListener.FullVideoListener listener) {
        // Per-format listener only; caching is not reported globally.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "视频已缓存" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam);
                    listener.onVideoCached(AdProviderType, info);
                }
            }
        });
    }

// 全屏广告回调 ↑

// 插屏广告回调 ↓

    /**
     * 插屏广告点击
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackInterstitialClick(final AdParam.Base reqParam, final IAdListener.InterstitialListener listener) {
        // Same steps as the other click callbacks, for interstitial listeners.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "点击了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam);
                    listener.onClick(AdProviderType, info);
                }
                onClickInAllListener(reqParam);
            }
        });
    }

    /**
     * 插屏广告关闭，默认是手动关闭的
     *
     * @param reqParam
     * @param listener
     */
    public void callbackInterstitialClose(final AdParam.Base reqParam, final IAdListener.InterstitialListener listener) {
        // Interstitial closes default to manualClose true.
        callbackInterstitialClose(reqParam, listener, true);
    }

    /**
     * 插屏广告关闭
     *
     * @param reqParam
     * @param listener
     * @param manualClose true=手动关闭，false=自动关闭
     */
    public void callbackInterstitialClose(final AdParam.Base reqParam, final IAdListener.InterstitialListener listener, final boolean manualClose) {
        // Public, so callers outside subclasses can report a close; only the per-format listener
        // is told.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG,
                        () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                                "关闭了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam);
                    // Sticks on the stored BAdInfo for this param when one exists.
                    info.setManualClose(manualClose);
                    listener.onClose(AdProviderType, info);
                }
            }
        });
    }

    /**
     * 插屏广告请求成功
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackInterstitialLoad(final AdParam.Base reqParam, final IAdListener.InterstitialListener listener) {
        // Delegates with a new empty list, so the stored BAdInfo has no beans.
        callbackInterstitialLoad(reqParam, listener, new ArrayList<AdNativeBean>());
    }

    /**
     * 插屏广告请求成功
     *
     * @param reqParam
     * @param listener
     * @param adList
     */
    protected final void callbackInterstitialLoad(final AdParam.Base reqParam, final IAdListener.InterstitialListener listener,
                                                  final List<AdNativeBean> adList) {
        // Same steps as the banner load, for interstitial listeners.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "请求成功了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                // Later interstitial show, click and close callbacks for this param receive this
                // instance.
                BAdInfo info = new BAdInfo(getAdUnit(), adList);
                mBAdInfoMap.put(reqParam, info);
                onLoadInAllListener(reqParam, info);
                if (listener != null) {
                    listener.onLoad(AdProviderType, info);
                }
            }
        });
    }

    /**
     * 插屏广告展示
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackInterstitialShow(final AdParam.Base reqParam, final IAdListener.InterstitialListener listener) {
        // Delegates with a null bean, leaving any stored bean unchanged.
        callbackInterstitialShow(reqParam, listener, null);
    }

    /**
     * 插屏广告展示
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackInterstitialShow(final AdParam.Base reqParam, final IAdListener.InterstitialListener listener,
                                                  final AdNativeBean adNativeBean) {
        // Same steps as the banner show, for interstitial listeners.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "展示了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam, adNativeBean);
                    listener.onShow(AdProviderType, info);
                }
                onShowInAllListener(reqParam);
            }
        });
    }

// 插屏广告回调 ↑

// 信息流广告回调 ↓

    /**
     * 信息流广告点击
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackNativeClick(final AdParam.Base reqParam, final IAdListener.NativeListener listener) {
        // Delegates with a null bean, so the click reports whatever bean the stored BAdInfo
        // already holds.
        callbackNativeClick(reqParam, listener, null);
    }

    /**
     * 信息流广告点击
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackNativeClick(final AdParam.Base reqParam, final IAdListener.NativeListener listener,
                                             final AdNativeBean adNativeBean) {
        // Unlike most click callbacks, this one can attach a bean, so a click on one bean of a
        // loaded list can be reported with that bean.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "点击了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    // A non-null bean is written into the stored BAdInfo and remains there for
                    // later callbacks on this param.
                    BAdInfo info = getBAdInfo(reqParam, adNativeBean);
                    listener.onClick(AdProviderType, info);
                }
                onClickInAllListener(reqParam);
            }
        });
    }

    /**
     * 信息流广告关闭，默认不是手动关闭的
     *
     * @param reqParam
     * @param listener
     */
    public void callbackNativeClose(final AdParam.Base reqParam, final IAdListener.NativeListener listener) {
        // Native closes default to manualClose false.
        callbackNativeClose(reqParam, listener, false);
    }

    /**
     * 信息流广告关闭
     *
     * @param reqParam
     * @param listener
     * @param manualClose true=手动关闭，false=自动关闭
     */
    public void callbackNativeClose(final AdParam.Base reqParam, final IAdListener.NativeListener listener, final boolean manualClose) {
        // Close is reported to the per-format listener only.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG,
                        () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                                "关闭了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam);
                    // Sticks on the stored BAdInfo for this param when one exists.
                    info.setManualClose(manualClose);
                    listener.onClose(AdProviderType, info);
                }
            }
        });
    }

    /**
     * 信息流广告请求成功
     *
     * @param reqParam
     * @param listener
     * @param adList
     */
    protected void callbackNativeLoad(final AdParam.Base reqParam, final IAdListener.NativeListener listener,
                                      final List<AdNativeBean> adList) {
        // Not final, so subclasses may override it. adList must not be null: it goes into the
        // BAdInfo and its size is part of the log message.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "请求成功了" + ", 请求到" + adList.size() + "个广告, param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                // Replaces any earlier BAdInfo for this param; the global listener receives this
                // same list through getAdNativeList.
                BAdInfo info = new BAdInfo(getAdUnit(), adList);
                mBAdInfoMap.put(reqParam, info);
                onLoadInAllListener(reqParam, info);
                if (listener != null) {
                    listener.onLoad(AdProviderType, info);
                }
            }
        });
    }

    /**
     * 信息流广告展示
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackNativeShow(final AdParam.Base reqParam, final IAdListener.NativeListener listener) {
        // Delegates with a null bean, leaving the stored bean unchanged.
        callbackNativeShow(reqParam, listener, null);
    }

    /**
     * 信息流广告展示
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackNativeShow(final AdParam.Base reqParam, final IAdListener.NativeListener listener, final AdNativeBean adNativeBean) {
        // Same steps as the banner show, for native listeners.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "展示了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam, adNativeBean);
                    listener.onShow(AdProviderType, info);
                }
                onShowInAllListener(reqParam);
            }
        });
    }

// 信息流广告回调 ↑

// 信息流二次渲染广告回调 ↓

    /**
     * 信息流广告二次渲染点击
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackNativeExpressClick(final AdParam.Base reqParam, final Object adObject,
                                                    final IAdListener.NativeExpressListener listener) {
        // Express callbacks hand the raw ad object to the listener instead of a BAdInfo; click
        // still reaches the global listener.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "点击了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    listener.onClick(AdProviderType, adObject);
                }
                onClickInAllListener(reqParam);
            }
        });
    }

    /**
     * 信息流广告二次渲染关闭
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackNativeExpressClose(final AdParam.Base reqParam, final Object adObject,
                                                    final IAdListener.NativeExpressListener listener) {
        // No BAdInfo is looked up and the global listener is not told; only the raw ad object is
        // passed on.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "关闭了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    listener.onClose(AdProviderType, adObject);
                }
            }
        });
    }

    /**
     * 信息流广告二次渲染请求成功
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackNativeExpressLoad(final AdParam.Base reqParam, final Object adObject,
                                                   final IAdListener.NativeExpressListener listener) {
        // The global listener's onLoad still fires, with an empty list and the usual duration.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "请求成功了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                // Stored with an empty list so the param has an entry like other formats, though
                // express callbacks here never read it back.
                BAdInfo info = new BAdInfo(getAdUnit(), new ArrayList<AdNativeBean>());
                mBAdInfoMap.put(reqParam, info);
                onLoadInAllListener(reqParam, info);
                if (listener != null) {
                    // The listener gets the raw ad object rather than the stored BAdInfo.
                    listener.onLoad(AdProviderType, adObject);
                }
            }
        });
    }

    /**
     * 信息流广告二次渲染展示
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackNativeExpressShow(final AdParam.Base reqParam, final Object adObject,
                                                   final IAdListener.NativeExpressListener listener) {
        // Show is reported to the global listener too, without any BAdInfo.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "展示了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    listener.onShow(AdProviderType, adObject);
                }
                onShowInAllListener(reqParam);
            }
        });
    }

    /**
     * 信息流广告二次渲染渲染成功
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackNativeExpressRenderSuccess(final AdParam.Base reqParam, final Object adObject,
                                                            final IAdListener.NativeExpressListener listener) {
        // Per-format listener only; render success is not reported globally.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "渲染成功" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    listener.onRenderSuccess(AdProviderType, adObject);
                }
            }
        });
    }

// 信息流二次渲染广告回调 ↑

// 启动广告 ↓

    /**
     * 启动广告点击
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackSplashClick(final AdParam.Base reqParam, final IAdListener.SplashListener listener) {
        // Same steps as the other click callbacks, for splash listeners.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "点击了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam);
                    listener.onClick(AdProviderType, info);
                }
                onClickInAllListener(reqParam);
            }
        });
    }

    /**
     * 启动广告关闭，默认不是手动关闭的
     *
     * @param reqParam
     * @param listener
     */
    public void callbackSplashClose(final AdParam.Base reqParam, final IAdListener.SplashListener listener) {
        // Splash closes default to manualClose false.
        callbackSplashClose(reqParam, listener, false);
    }

    /**
     * 启动广告关闭
     *
     * @param reqParam
     * @param listener
     * @param manualClose true=手动关闭，false=自动关闭
     */
    public void callbackSplashClose(final AdParam.Base reqParam, final IAdListener.SplashListener listener, final boolean manualClose) {
        // Close is reported to the per-format listener only.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG,
                        () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                                "关闭了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam);
                    // Sticks on the stored BAdInfo for this param when one exists.
                    info.setManualClose(manualClose);
                    listener.onClose(AdProviderType, info);
                }
            }
        });
    }

    /**
     * 启动广告请求成功
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackSplashLoad(final AdParam.Base reqParam, final IAdListener.SplashListener listener) {
        // Delegates with a new empty list, so the stored BAdInfo has no beans.
        callbackSplashLoad(reqParam, listener, new ArrayList<AdNativeBean>());
    }

    /**
     * 启动广告请求成功
     *
     * @param reqParam
     * @param listener
     * @param adList
     */
    protected final void callbackSplashLoad(final AdParam.Base reqParam, final IAdListener.SplashListener listener,
                                            final List<AdNativeBean> adList) {
        // Same steps as the banner load, for splash listeners.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "请求成功了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                // Later splash show, click, skip, time-over and close callbacks for this param
                // receive this instance.
                BAdInfo info = new BAdInfo(getAdUnit(), adList);
                mBAdInfoMap.put(reqParam, info);
                onLoadInAllListener(reqParam, info);
                if (listener != null) {
                    listener.onLoad(AdProviderType, info);
                }
            }
        });
    }

    /**
     * 启动广告展示
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackSplashShow(final AdParam.Base reqParam, final IAdListener.SplashListener listener) {
        // Delegates with a null bean, leaving the stored bean unchanged.
        callbackSplashShow(reqParam, listener, null);
    }

    /**
     * 启动广告展示
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackSplashShow(final AdParam.Base reqParam, final IAdListener.SplashListener listener,
                                            final AdNativeBean adNativeBean) {
        // Same steps as the banner show, for splash listeners.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "展示了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam, adNativeBean);
                    listener.onShow(AdProviderType, info);
                }
                onShowInAllListener(reqParam);
            }
        });
    }

    /**
     * 启动广告跳过
     *
     * @param reqParam
     * @param listener
     */
    public final void callbackSplashSkip(final AdParam.Base reqParam, final IAdListener.SplashListener listener) {
        // Public and final; calls onSkip on the per-format listener only, with no manual-close
        // flag.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG,
                        () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                                "跳过了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam);
                    listener.onSkip(AdProviderType, info);
                }
            }
        });
    }

    /**
     * 启动广告超时
     *
     * @param reqParam
     * @param listener
     */
    public final void callbackSplashTimeOver(final AdParam.Base reqParam, final IAdListener.SplashListener listener) {
        // Reports onTimeOver to the per-format listener only; timing is not cleared here.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "超时了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    // With no stored entry this is a fresh BAdInfo holding only the current ad
                    // unit.
                    BAdInfo info = getBAdInfo(reqParam);
                    listener.onTimeOver(AdProviderType, info);
                }
            }
        });
    }

// 启动广告回调 ↑

// 视频贴片广告回调 ↓

    /**
     * 视频贴片广告点击
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackVideoPatchClick(final AdParam.Base reqParam, final IAdListener.VideoPatchListener listener) {
        // Same steps as the other click callbacks, for video patch listeners.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "点击了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam);
                    listener.onClick(AdProviderType, info);
                }
                onClickInAllListener(reqParam);
            }
        });
    }

    /**
     * 视频贴片广告关闭，默认不是手动关闭的
     *
     * @param reqParam
     * @param listener
     */
    public void callbackVideoPatchClose(final AdParam.Base reqParam, final IAdListener.VideoPatchListener listener) {
        // Video patch closes default to manualClose false.
        callbackVideoPatchClose(reqParam, listener, false);
    }

    /**
     * 视频贴片广告关闭
     *
     * @param reqParam
     * @param listener
     * @param manualClose true=手动关闭，false=自动关闭
     */
    public void callbackVideoPatchClose(final AdParam.Base reqParam, final IAdListener.VideoPatchListener listener, final boolean manualClose) {
        // Close is reported to the per-format listener only.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG,
                        () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                                "关闭了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam);
                    // Sticks on the stored BAdInfo for this param when one exists.
                    info.setManualClose(manualClose);
                    listener.onClose(AdProviderType, info);
                }
            }
        });
    }

    /**
     * 视频贴片广告请求成功
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackVideoPatchLoad(final AdParam.Base reqParam, final IAdListener.VideoPatchListener listener) {
        // Delegates with an empty list to the list overload declared near the banner callbacks.
        callbackVideoPatchLoad(reqParam, listener, new ArrayList<AdNativeBean>());
    }

    /**
     * 视频贴片广告展示
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackVideoPatchShow(final AdParam.Base reqParam, final IAdListener.VideoPatchListener listener) {
        // Delegates with a null bean, leaving the stored bean unchanged.
        callbackVideoPatchShow(reqParam, listener, null);
    }

    /**
     * 视频贴片广告展示
     *
     * @param reqParam
     * @param listener
     */
    protected final void callbackVideoPatchShow(final AdParam.Base reqParam, final IAdListener.VideoPatchListener listener,
                                                final AdNativeBean adNativeBean) {
        // Same steps as the banner show, for video patch listeners.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "展示了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam, adNativeBean);
                    listener.onShow(AdProviderType, info);
                }
                onShowInAllListener(reqParam);
            }
        });
    }

    /**
     * 视频贴片广告跳过
     *
     * @param reqParam
     * @param listener
     */
    public final void callbackVideoPatchSkip(final AdParam.Base reqParam, final IAdListener.VideoPatchListener listener) {
        // Per-format onSkip only; no manual-close flag and no global event.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG,
                        () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                                "跳过了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam);
                    listener.onSkip(AdProviderType, info);
                }
            }
        });
    }

// 视频贴片广告回调 ↑

// 激励广告回调 ↓

    /**
     * 激励广告点击
     *
     * @param reqParam
     * @param listener
     */
    public final void callbackRewardVideoClick(final AdParam.Base reqParam, final IAdListener.RewardVideoListener listener) {
        // Public and final, unlike most click callbacks; otherwise the same steps, for reward
        // video listeners.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "点击了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam);
                    listener.onClick(AdProviderType, info);
                }
                onClickInAllListener(reqParam);
            }
        });
    }

    /**
     * 激励广告关闭，默认是手动关闭的
     *
     * @param reqParam
     * @param listener
     */
    public void callbackRewardVideoClose(final AdParam.Base reqParam, final IAdListener.RewardVideoListener listener) {
        // Reward video closes default to manualClose true.
        callbackRewardVideoClose(reqParam, listener, true);
    }

    /**
     * 激励广告关闭
     *
     * @param reqParam
     * @param listener
     * @param manualClose true=手动关闭，false=自动关闭
     */
    public void callbackRewardVideoClose(final AdParam.Base reqParam, final IAdListener.RewardVideoListener listener, final boolean manualClose) {
        // Close is reported to the per-format listener only.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG,
                        () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                                "关闭了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam);
                    // Sticks on the stored BAdInfo for this param when one exists.
                    info.setManualClose(manualClose);
                    listener.onClose(AdProviderType, info);
                }
            }
        });
    }

    /**
     * 激励广告请求成功
     *
     * @param reqParam
     * @param listener
     */
    public final void callbackRewardVideoLoad(final AdParam.Base reqParam, final IAdListener.RewardVideoListener listener) {
        // Delegates with a new empty list.
        callbackRewardVideoLoad(reqParam, listener, new ArrayList<AdNativeBean>());
    }

    /**
     * 激励广告请求成功
     *
     * @param reqParam
     * @param listener
     */
    public final void callbackRewardVideoLoad(final AdParam.Base reqParam, final IAdListener.RewardVideoListener listener,
                                              final List<AdNativeBean> adList) {
        // adList is stored and sent to the global listener, but the per-format listener only
        // receives the provider type.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "请求成功了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                // Later reward, complete, skip, cached, show and close callbacks for this param
                // receive this instance.
                BAdInfo info = new BAdInfo(getAdUnit(), adList);
                mBAdInfoMap.put(reqParam, info);
                onLoadInAllListener(reqParam, info);
                if (listener != null) {
                    listener.onLoad(AdProviderType);
                }
            }
        });
    }

    /**
     * 激励广告展示
     *
     * @param reqParam
     * @param listener
     */
    public final void callbackRewardVideoShow(final AdParam.Base reqParam, final IAdListener.RewardVideoListener listener) {
        // Delegates with a null bean, leaving the stored bean unchanged.
        callbackRewardVideoShow(reqParam, listener, null);
    }

    /**
     * 激励广告展示
     *
     * @param reqParam
     * @param listener
     */
    public final void callbackRewardVideoShow(final AdParam.Base reqParam, final IAdListener.RewardVideoListener listener,
                                              final AdNativeBean adNativeBean) {
        // Same steps as the banner show, for reward video listeners.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "展示了" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam, adNativeBean);
                    listener.onShow(AdProviderType, info);
                }
                onShowInAllListener(reqParam);
            }
        });
    }

    /**
     * 激励广告跳过
     *
     * @param reqParam
     * @param listener
     */
    public final void callbackRewardVideoSkip(final AdParam.Base reqParam, final IAdListener.RewardVideoListener listener) {
        // Per-format onSkip only; no global event.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG,
                        () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                                "播放跳过" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam);
                    listener.onSkip(AdProviderType, info);
                }
            }
        });
    }

    /**
     * 激励广告视频缓存成功
     *
     * @param reqParam
     * @param listener
     */
    public final void callbackRewardVideoCached(final AdParam.Base reqParam, final IAdListener.RewardVideoListener listener) {
        // Per-format onVideoCached only; caching is not reported globally.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "视频已缓存" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam);
                    listener.onVideoCached(AdProviderType, info);
                }
            }
        });
    }

    /**
     * 激励广告奖励校验
     *
     * @param reqParam
     * @param listener
     */
    public final void callbackRewardVideoVerify(final AdParam.Base reqParam, final IAdListener.RewardVideoListener listener) {
        // Calls onReward on the per-format listener only; the global listener does not hear of
        // rewards.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "激励授予" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam);
                    listener.onReward(AdProviderType, info);
                }
            }
        });
    }

    /**
     * 激励广告播放完成
     *
     * @param reqParam
     * @param listener
     */
    public final void callbackRewardVideoComplete(final AdParam.Base reqParam, final IAdListener.RewardVideoListener listener) {
        // Calls onVideoComplete on the per-format listener only.
        if (reqParam == null) {
            StackTraceUtil.printStack(getPlacementId());
            LogUtil.eP(mPlacementId, TAG, () -> "callback param is null");
            return;
        }
        final AdProviderType AdProviderType = reqParam.getAdProviderType();
        final String adUnitId = reqParam.getAdUnitId();
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.iP(mPlacementId, TAG, () -> AdProviderType + " " + adUnitId + " " + BaseHelper.this.getClass().getSimpleName() + ": " +
                        "播放完成" + ", param:" + reqParam + ",listener:" + (listener != null ? listener.toString() : ""));
                if (listener != null) {
                    BAdInfo info = getBAdInfo(reqParam);
                    listener.onVideoComplete(AdProviderType, info);
                }
            }
        });
    }

// 激励广告回调 ↑
    private BAdInfo getBAdInfo(AdParam.Base base) {
        // Shorthand for the lookup without a bean; the stored bean, if any, is left in place.
        return getBAdInfo(base, null);
    }

    /**
     * Used only inside the posted Runnables. Returns the BAdInfo stored by the last load for this
     * param, else a new one holding just the current ad unit. The new one is not stored, so each
     * call without a stored entry returns a different object.
     */
    private BAdInfo getBAdInfo(AdParam.Base base, AdNativeBean adNativeBean) {
        BAdInfo adInfo = mBAdInfoMap.get(base);
        if (adInfo == null) {
            adInfo = new BAdInfo(getAdUnit());
        }
        // A stored instance is changed in place, so a bean set here is seen by every later
        // callback for the same param; a null bean changes nothing.
        if (adNativeBean != null) {
            adInfo.setAdNativeBean(adNativeBean);
        }
        return adInfo;
    }

    /**
     * 只执行一次展示回调，防止重复回调
     *
     * @param runnable
     */
    protected void runWhenShowNotInvokedCallback(Runnable runnable) {
        // The flag is set before the runnable runs, so a call made from inside it is ignored, and
        // a null runnable still uses up the one shot. It stays set until load clears it.
        if (!mShowInvokedCallback) {
            mShowInvokedCallback = true;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * 只执行一次关闭回调，防止重复回调
     *
     * @param runnable
     */
    public void runWhenCloseNotInvokedCallback(Runnable runnable) {
        // Same one-shot rule for close; the flag is protected, so subclasses can also read or
        // clear it directly, and load clears it.
        if (!mCloseInvokedCallback) {
            mCloseInvokedCallback = true;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Picks a show-error code: 50023 when isScreenOn is false; with the screen on, 50006 when the
     * config's isInBackground is false, else 50024.
     */
    protected int getShowError() {
        if (!isScreenOn()) {
            return 50023;
        } else if (!JalnoRenAd.getInstance().getAdConfig().isInBackground()) {
            return 50006;
        } else {
            return 50024;
        }
    }

    /**
     * Checks the container first: a null reference, a cleared reference or a container not VISIBLE
     * gives 50026 whatever the screen state. Example: a GONE container returns 50026; a VISIBLE
     * one with the screen off returns 50023.
     */
    protected int getShowError(SoftReference<ViewGroup> bannerContainer) {
        if (bannerContainer == null || bannerContainer.get() == null || bannerContainer.get().getVisibility() != View.VISIBLE) {
            return 50026;
        }
        if (!isScreenOn()) {
            return 50023;
        } else if (!JalnoRenAd.getInstance().getAdConfig().isInBackground()) {
            return 50006;
        } else {
            return 50024;
        }
    }

    /**
     * Any exception while querying the power service is printed and treated as screen on, so
     * getShowError then picks from the foreground/background codes.
     */
    private boolean isScreenOn() {
        try {
            PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            return powerManager.isScreenOn();
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 加载广告
     *
     * @param reqParam
     */
    protected void load(AdParam.Base reqParam) {
        // Both one-shot guards are cleared before the new ad is requested; without this a second
        // ad's show or close would be swallowed. Subclasses overriding load need to call this to
        // keep that reset.
        mCloseInvokedCallback = false;
        mShowInvokedCallback = false;
        // Runs after the flags are reset, so a close reported while destroying the old ad can
        // still fire once.
        destroyAdBeforeLoad();
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Delegates straight to the subclass's destroyAd; none of the maps or flags here are
        // cleared.
        destroyAd();
    }

    /**
     * 子类销毁当前的广告
     */
    protected abstract void destroyAd();

    /**
     * 请求之前销毁之前的广告，默认不处理，由子类实现
     */
    protected void destroyAdBeforeLoad() {

    }

    /**
     * Empty default; subclasses override the lifecycle hooks they need.
     */
    public void pause() {

    }

    public void resume() {

    }

    public void pauseNoDelivery() {

    }

    public void resumeNoDelivery() {

    }

    /**
     * Bidding hooks default to doing nothing.
     */
    public void setBiddingResult(AdBiddingResult adBiddingResult) {

    }

    public void setBiddingPrice(float price) {

    }

    /**
     * Default reports false, meaning no price was obtained.
     */
    public boolean getBiddingPrice(IC2sGetPriceParam priceParam) {
        return false;
    }

    /**
     * Returns true when the show must stop, after a render failure has already been reported.
     * Checks run in order: null activity gives 50018, a destroyed activity gives 50028 with a
     * message built from its class name, isLoaded false gives 50017. Returns false when all pass.
     */
    protected boolean checkShowLimit(Activity activity, AdParam.Base param, IAdListener.BaseListener baseListener, AdNativeBean adNativeBean) {
        if (activity == null) {
            callbackRenderFail(param, baseListener, 50018, "", adNativeBean);
            return true;
        } else if (activity.isDestroyed()) {
            // The message is built here because callbackRenderFail would only look up the text
            // without the activity name.
            callbackRenderFail(param, baseListener, 50028,
                    CoreErrorCode.getErrorMessage(50028, activity.getLocalClassName()), adNativeBean);
            return true;
        } else if (!isLoaded()) {
            callbackRenderFail(param, baseListener, 50017, "", adNativeBean);
            return true;
        }
        return false;
    }

    /**
     * Same order as checkShowLimit, with a container check between the activity checks and
     * isLoaded. Example: live activity, null container, bean of another provider type yields
     * render failure 50019 and true.
     */
    protected boolean checkShowLimitWithContainer(Activity activity, AdParam.Base param, IAdListener.BaseListener baseListener,
                                                  ViewGroup container, AdNativeBean adNativeBean) {
        if (activity == null) {
            callbackRenderFail(param, baseListener, 50018, "", adNativeBean);
            return true;
        } else if (activity.isDestroyed()) {
            callbackRenderFail(param, baseListener, 50028,
                    CoreErrorCode.getErrorMessage(50028, activity.getLocalClassName()), adNativeBean);
            return true;
        } else if (container == null) {
            // A null container is accepted only for a bean of the provider type named here; this
            // returns false without checking isLoaded or reporting anything.
            if (adNativeBean != null && adNativeBean.getAdProviderType() == AdProviderType.WEMEDIA) {
                LogUtil.iP(mPlacementId, () -> "checkShowLimitWithContainer maybe " +
                        "isBaseNativeViewMode=false, container=null");
                return false;
            }
            callbackRenderFail(param, baseListener, 50019, "", adNativeBean);
            return true;
        } else if (!isLoaded()) {
            callbackRenderFail(param, baseListener, 50017, "", adNativeBean);
            return true;
        }
        return false;
    }

    /**
     * Container-only version for native shows: a null container gives 50019 unless the bean is of
     * the exempt provider type, then isLoaded false gives 50017. No activity is checked.
     */
    protected boolean checkShowLimitForNative(AdParam.Base param, IAdListener.BaseListener baseListener,
                                              ViewGroup container, AdNativeBean adNativeBean) {
        if (container == null) {
            if (adNativeBean != null && adNativeBean.getAdProviderType() == AdProviderType.WEMEDIA) {
                LogUtil.iP(mPlacementId, () -> "checkShowLimitForNative maybe " +
                        "isBaseNativeViewMode=false, container=null");
                // Skips the isLoaded check as well, so the caller proceeds whether or not the ad
                // is loaded.
                return false;
            }
            callbackRenderFail(param, baseListener, 50019, "", adNativeBean);
            return true;
        } else if (!isLoaded()) {
            callbackRenderFail(param, baseListener, 50017, "", adNativeBean);
            return true;
        }
        return false;
    }
}
