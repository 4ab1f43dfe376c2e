/*
 * Turns a native ad into a full-screen interstitial. Loading and bidding are delegated to a
 * BaseNativeHelper that the subclass supplies. Showing inflates an overlay layout, has the native
 * helper render into its content container, attaches the overlay to the activity and maps native
 * view events to interstitial show, click, close and render-fail callbacks. mHelper and
 * mNativeParam are built by buildHelper, either during C2S bidding or in load, and show needs
 * both. Volatile flags make the show report one-shot and let destroyAd report a close only after a
 * show; a countdown skip view and a show-timeout runnable are torn down on close or destroy.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper._native;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.BaseNativeView;
import com.ralbetec.jalnoren.ad.core.ExtraConfig;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener;
import com.ralbetec.jalnoren.ad.core.IC2sGetPriceParam;
import com.ralbetec.jalnoren.ad.core.INativeElementLimit;
import com.ralbetec.jalnoren.ad.core.R;
import com.ralbetec.jalnoren.ad.core.bean.AdBiddingResult;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;
import com.ralbetec.jalnoren.ad.core.common.OnLimitClickHelper;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseInterstitialHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeHelper;
import com.ralbetec.jalnoren.ad.core.internal.skipview.CountDownManager;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.StackTraceUtil;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * Subclasses only provide the concrete native helper through getNativeHelper; everything else is
 * shared here.
 */
public abstract class BaseNativeInterstitialHelper extends BaseInterstitialHelper {
    /**
     * The native helper that performs the request and rendering; replaced on each buildHelper and
     * null after destroyAd.
     */
    protected BaseNativeHelper mHelper;
    /**
     * Set once getBiddingPrice runs and never reset here, so later loads reuse the helper built
     * for bidding while it exists.
     */
    private boolean mC2SBidding = false;
    private volatile boolean mShowOrRenderFailInvokedCallback = false;// show成功或渲染失败的只会进行一次回调，保证不会多次回调
    /**
     * True only after the show callback has been delivered for the current show.
     */
    private volatile boolean mShowInvokedCallback = false;

    /**
     * Owns the countdown skip view; recreated by addSkipView and destroyed on close or destroy.
     */
    private CountDownManager mCountDownManager;
    /**
     * Root of the inflated overlay while it is attached; cleared by the posted task in
     * removeAllViews.
     */
    private ViewGroup mInterstitialView;
    /**
     * Pending show-timeout task; kept so it can be cancelled on destroy or replaced on the next
     * show.
     */
    private Runnable mShowTimeoutRunnable;

    public BaseNativeInterstitialHelper(Context context) {
        super(context);
    }

    /**
     * Tears down in order: countdown, native helper, pending show timeout (so it cannot report a
     * render fail later), then the overlay removal is posted. A close is then requested only if
     * none was reported and the ad actually showed.
     */
    @Override
    protected void destroyAd() {
        if (mCountDownManager != null) {
            mCountDownManager.destroy();
            mCountDownManager = null;
        }
        if (mHelper != null) {
            mHelper.destroy();
        }
        mHelper = null;
        if (mShowTimeoutRunnable != null) {
            ThreadHelper.removeUiThread(mShowTimeoutRunnable);
        }
        removeAllViews();
        if (!mCloseInvokedCallback) {
            runWhenCloseNotInvokedCallback(() -> {
                if (mParam != null && mShowInvokedCallback) {
                    callbackInterstitialClose(mParam, mListener, false);
                    if (mCountDownManager != null) {
                        mCountDownManager.destroy();
                    }
                    mParam.setBaseSkipView(null);
                }
                mListener = null;
            });
        }
        // The listener is dropped after the close callback has been requested, so no later event
        // reaches it.
        mListener = null;
    }

    /**
     * Native form of the request param, converted by buildHelper, with its element limit wrapped.
     */
    private AdParam.Native mNativeParam;

    /**
     * Destroys any previous helper before creating a new one, then passes it the parent, placement
     * id and ad unit.
     */
    private void buildHelper(Context context, AdParam.Base base) {
        if (mHelper != null) {
            mHelper.destroy();
        }
        mHelper = getNativeHelper(context);
        mHelper.setParentHelper(this);
        mHelper.setPlacementId(getPlacementId());
        mHelper.setAdUnit(getAdUnit());
        mNativeParam = AdParam.convertBaseToNative(base);
        final INativeElementLimit iNativeElementLimit = mNativeParam.getNativeElementLimit();
        // The wrapper accepts an element list only if the caller's limit (when present) accepts it
        // and the list contains 3 or 4. For example [1, 3] passes, [1, 2] fails and a null list
        // fails.
        mNativeParam.setNativeElementLimit(new INativeElementLimit() {
            @Override
            public boolean isAvailable(List<Integer> list) {
                boolean result;
                if (iNativeElementLimit != null) {
                    result = iNativeElementLimit.isAvailable(list);
                } else {
                    result = true;
                }
                if (!result) {
                    return false;
                }
                if (list == null) {
                    return false;
                }
                return list.contains(3) || list.contains(4);
            }

            // No custom content check is added; null is returned for every bean.
            @Override
            public Pair<Boolean, String> isAvailableCustom(AdNativeContentBean adNativeContentBean) {
                return null;
            }
        });
    }

    /**
     * Called on every buildHelper; the returned helper is destroyed when replaced or on destroyAd.
     */
    public abstract BaseNativeHelper getNativeHelper(Context context);

    /**
     * Marks C2S bidding and builds the helper from the bidding param, so the following load reuses
     * this helper and its native param instead of rebuilding.
     */
    @Override
    public boolean getBiddingPrice(IC2sGetPriceParam callback) {
        AdParam.Base param = callback.getParam();
        Context context = callback.getContext();
        mC2SBidding = true;
        buildHelper(context, param);
        if (mHelper != null) {
            return mHelper.getBiddingPrice(callback);
        }
        return super.getBiddingPrice(callback);
    }

    /**
     * Both bidding setters are no-ops until a helper has been built.
     */
    @Override
    public void setBiddingResult(AdBiddingResult adBiddingResult) {
        if (mHelper != null) {
            mHelper.setBiddingResult(adBiddingResult);
        }
    }

    @Override
    public void setBiddingPrice(float biddingPrice) {
        if (mHelper != null) {
            mHelper.setBiddingPrice(biddingPrice);
        }
    }

    /**
     * False before any helper is built and after destroyAd.
     */
    @Override
    public boolean isLoaded() {
        return mHelper != null && mHelper.isLoaded();
    }

    /**
     * Both show flags are reset on every load, so a new load starts with no show or render fail
     * reported.
     */
    @Override
    public void load(Context context, AdParam.Interstitial param, IAdListener.InterstitialListener listener) {
        super.load(context, param, listener);
        mShowOrRenderFailInvokedCallback = false;
        mShowInvokedCallback = false;
        // A null ad unit id fails the request with 50001 before any helper is built or loaded.
        if (param.getAdUnitId() == null) {
            callbackRequestFail(param, listener, 50001);
            return;
        }
        // After C2S bidding, mHelper and mNativeParam come from getBiddingPrice(); without bidding,
        // or once destroyAd has cleared the helper, they are built here from this request's param.
        if (!mC2SBidding || mHelper == null) {
            buildHelper(context, param);
        }
        // Adapts native load events to interstitial callbacks. Show, click and close are reported
        // through the view listener passed in addInterstitialView, so those methods and onFail
        // stay empty here.
        mHelper.load(context, mNativeParam, new IAdListener.NativeListener() {
            @Override
            public void onRequest(AdProviderType type) {
                callbackRequest(param, listener);
            }

            @Override
            public void onLoad(AdProviderType type, BAdInfo adInfo) {
                List<AdNativeBean> list = adInfo.getAdNativeBeanListForLoad();
                // A load that yields a null or empty bean list is reported as a request failure
                // with 50005 instead of a load.
                if (list != null && list.size() != 0) {
                    callbackInterstitialLoad(param, listener, list);
                } else {
                    callbackRequestFail(param, listener, 50005);
                }
            }

            @Override
            public void onShow(AdProviderType type, BAdInfo adInfo) {

            }

            @Override
            public void onClick(AdProviderType type, BAdInfo adInfo) {

            }

            @Override
            public void onClose(AdProviderType type, BAdInfo adInfo) {

            }

            @Override
            public void onRenderFail(AdProviderType type, BAdInfo adInfo, int errorCode, String errorMsg) {
                // The overlay is removed before the failure is reported.
                removeAllViews();
                callbackRenderFail(param, listener, errorCode, errorMsg, adInfo.getAdNativeBean());
            }

            @Override
            public void onRequestFail(AdProviderType type, int errorCode, String errorMsg) {
                callbackRequestFail(param, listener, errorCode, errorMsg);
            }

            @Override
            public void onFail(AdProviderType type, int errorCode, String errorMsg) {

            }

            @Override
            public int getAdFormat() {
                return 2;
            }

            @Override
            public void onFailAll(int errorCode, String errorMsg) {
                // onFailAll goes straight to the listener rather than through a callback helper.
                if (listener != null) {
                    listener.onFailAll(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Returns false when checkShowLimit blocks the show or no helper or native param exists.
     * Otherwise it returns true once the overlay is being built, and later render failures arrive
     * only through callbacks.
     */
    @Override
    public boolean show(Activity activity, AdNativeBean adNativeBean) {
        if (checkShowLimit(activity, mParam, mListener, adNativeBean)) {
            return false;
        }
        AdNativeBean requestBanner = adNativeBean;
        // With no bean given, the first bean in the helper's loaded list is used; if that list is
        // empty, null is passed on.
        if (requestBanner == null) {
            if (mHelper != null && mHelper.getAdNativeBeanList() != null && !mHelper.getAdNativeBeanList().isEmpty()) {
                requestBanner = (AdNativeBean) mHelper.getAdNativeBeanList().get(0);
            }
        }
        if (mHelper == null || mNativeParam == null) {
            return false;
        }
        // Re-arms the close report for this new show.
        this.mCloseInvokedCallback = false;
        addInterstitialView(activity, requestBanner);
        return true;
    }

    /**
     * One-shot guard: the first runnable passed runs, and later calls do nothing until load or
     * addInterstitialView resets the flag. The show callback, the 50006 render fail and the show
     * timeout share it, so only the first of them is reported.
     */
    protected void runWhenShowOrRenderFailNotInvokedCallback(Runnable runnable) {
        if (!mShowOrRenderFailInvokedCallback) {
            mShowOrRenderFailInvokedCallback = true;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    private void addInterstitialView(Activity activity, AdNativeBean requestBanner) {
        // Without a built helper and native param nothing is shown and no callback fires; show()
        // then returns false.
        if (mHelper == null || mNativeParam == null) {
            return;
        }
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(JalnoRenAd.getInstance().getContext());
        int layoutId;
        // A global setting picks the overseas layout over the default margined one.
        if (ExtraConfig.Interstitial.disableInterstitialMargin) {
            layoutId = R.layout.ad_core_view_interstitial_overseas;
        } else {
            layoutId = R.layout.ad_core_view_interstitial;
        }
        // Inflated without a root; showView sets its layout params before it is attached.
        mInterstitialView = (ViewGroup) inflater.inflate(layoutId, null);
        ViewGroup viewGroup = mInterstitialView.findViewById(R.id.ad_core_interstitial_content);
        // The clickable content consumes taps, so only taps outside it reach the overlay's close
        // listener below.
        viewGroup.setClickable(true);
        // The guard is reset for this show, independent of any earlier show.
        mShowOrRenderFailInvokedCallback = false;
        // The skip-view task below posts later; the soft reference lets it find the container
        // without holding it strongly.
        SoftReference containerSoftReference = new SoftReference<>(viewGroup);
        mHelper.show(activity, mNativeParam, viewGroup, requestBanner,
                mHelper.getAdNativeBeanList(), new IBaseNativeViewListener() {
                    @Override
                    public void onAdShow() {
                        runWhenShowOrRenderFailNotInvokedCallback(() -> {
                            callbackInterstitialShow(mParam, mListener, requestBanner);
                            // Set inside the guarded show callback. destroyAd only reports a close
                            // when this is true, so an ad whose show was dropped produces no close.
                            mShowInvokedCallback = true;
                        });
                    }

                    @Override
                    public void onAdRenderFail(int errorCode, String msg) {
                        // Only 50006 goes through the one-shot guard. Other codes always remove
                        // the overlay and report, even after a show was reported. Either way the
                        // close report is then disabled.
                        if (errorCode == 50006) {
                            runWhenShowOrRenderFailNotInvokedCallback(() -> {
                                LogUtil.iP(getPlacementId(), () -> "BaseNativeInterstitialHelper addInterstitialView onAdRenderFail");
                                removeAllViews();
                                callbackRenderFail(mParam, mListener, errorCode, msg, requestBanner);
                            });
                        } else {
                            LogUtil.iP(getPlacementId(), () -> "BaseNativeInterstitialHelper addInterstitialView onAdRenderFail");
                            removeAllViews();
                            callbackRenderFail(mParam, mListener, errorCode, msg, requestBanner);
                        }
                        mCloseInvokedCallback = true;// 渲染失败，不需要进行close回调
                    }

                    @Override
                    public void onAdClose() {
                        // The overlay is removed on every close event, but the close callback and
                        // countdown teardown happen only once.
                        removeAllViews();
                        runWhenCloseNotInvokedCallback(() -> {
                            callbackInterstitialClose(mParam, mListener);
                            if (mCountDownManager != null) {
                                mCountDownManager.destroy();
                            }
                        });
                    }

                    @Override
                    public void onAdClick() {
                        callbackInterstitialClick(mParam, mListener);
                    }

                    @Override
                    public void onEventCallBack(int code) {
                        // With auto-close, self-loaded images and skip-view-on-ready all set, the
                        // skip view waits for event code 1. The opposite condition at the
                        // auto-close branch below adds it immediately, so at most one path adds it
                        // per show.
                        if (code == 1) {
                            if (mParam != null
                                    && mParam.isAutoClose()
                                    && mParam.isSelfLoadImage()
                                    && mParam.isShowSkipViewOnReady()) {
                                ThreadHelper.postUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // If the container has already been collected, no skip
                                        // view is added and only an error is logged.
                                        if (containerSoftReference.get() != null) {
                                            Context context = null;
                                            if (containerSoftReference.get() != null) {
                                                context = ((ViewGroup) containerSoftReference.get()).getContext();
                                            }
                                            Context _context = context;
                                            addSkipView(mParam, (ViewGroup) containerSoftReference.get(), mListener, () -> close(_context, false));
                                        } else {
                                            LogUtil.eP(getPlacementId(),
                                                    () -> "BaseNativeInterstitialHelper onEventCallBack addSkipView containerSoftReference is null");
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
        // Tapping the overlay outside the content closes the ad through close(activity, false).
        mInterstitialView.setOnClickListener(new OnLimitClickHelper(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(activity, false);
            }
        }));
        showView(activity, mInterstitialView);
        // With auto-close, the skip view is added now unless it is deferred to event code 1, and
        // the native view's own close views are hidden.
        if (mParam.isAutoClose()) {
            if (!mParam.isSelfLoadImage() || !mParam.isShowSkipViewOnReady()) {
                addSkipView(mParam, viewGroup, mListener, new Runnable() {
                    @Override
                    public void run() {
                        close(viewGroup.getContext(), false);
                    }
                });
            }
            BaseNativeView baseNativeView = null;
            if (getAdUnit() != null) {
                baseNativeView = mNativeParam.getCurrentBaseNativeView(getAdUnit().getAdProviderType());
            }
            if (baseNativeView != null) {
                setCloseViewGone(baseNativeView);
            }
        }
        // The timeout is armed after the overlay is attached, whether or not rendering has
        // started.
        postShowTimeout(requestBanner);
    }

    /**
     * Null views in the close-view list are skipped; a null list leaves everything visible.
     */
    private void setCloseViewGone(BaseNativeView baseNativeView) {
        if (baseNativeView == null) {
            return;
        }
        List<View> list = baseNativeView.getCloseViewList();
        if (list == null) {
            return;
        }
        for (View view: list) {
            if (view == null) {
                continue;
            }
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any earlier timeout task. The delay is the larger of the show timeout and the load
     * timeout, so 5000 and 3000 give 5000. If the show callback fired first, the guard makes the
     * task do nothing; otherwise the overlay is removed and getShowError is reported as a render
     * fail.
     */
    private void postShowTimeout(AdNativeBean adNativeBean) {
        //show超时，回调失败
        if (mShowTimeoutRunnable != null) {
            ThreadHelper.removeUiThread(mShowTimeoutRunnable);
        }
        mShowTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                runWhenShowOrRenderFailNotInvokedCallback(() -> {
                    LogUtil.iP(getPlacementId(), () -> "BaseNativeInterstitialHelper ShowTimeout");
                    removeAllViews();
                    callbackRenderFail(mParam, mListener, getShowError(), "", adNativeBean);
                });
            }
        };
        ThreadHelper.postUiThread(mShowTimeoutRunnable, mParam.getShowTimeout() > mParam.getTimeOut()
                ? mParam.getShowTimeout() : mParam.getTimeOut());
    }

    /**
     * Attaches the overlay to the activity's content view, falling back to the window decor view.
     * A null overlay, a missing parent or any exception is reported as a render fail with
     * Integer.MIN_VALUE, after a view removal is posted.
     */
    private void showView(Activity activity, ViewGroup viewGroup) {
        try {
            if (viewGroup == null) {
                removeAllViews();
                callbackRenderFail(mParam, mListener, Integer.MIN_VALUE,
                        "BaseNativeInterstitialHelper showView container is null");
                return;
            }
            ViewGroup viewGroup2 = activity.findViewById(android.R.id.content);
            if (viewGroup2 == null && activity.getWindow() != null) {
                viewGroup2 = (ViewGroup) activity.getWindow().getDecorView();
            }
            if (viewGroup2 == null) {
                removeAllViews();
                callbackRenderFail(mParam, mListener, Integer.MIN_VALUE,
                        "BaseNativeInterstitialHelper showView viewGroup is null");
                return;
            }
            // Fills the parent and centres, since the view was inflated without layout params.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            viewGroup.setLayoutParams(layoutParams);
            viewGroup2.addView(viewGroup);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(() -> "BaseNativeInterstitialHelper showView", e);
            removeAllViews();
            callbackRenderFail(mParam, mListener, Integer.MIN_VALUE,
                    "BaseNativeInterstitialHelper showView:" + StackTraceUtil.getString(e));
        }
    }

    /**
     * The stack is logged for the placement, then detaching is posted to the UI thread, so callers
     * on any thread may use it. With no attached overlay the task only clears the reference, so
     * repeated calls are harmless.
     */
    private void removeAllViews() {
        StackTraceUtil.printStack(getPlacementId());
        //在主线程移除view
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialView != null
                        && mInterstitialView.getParent() != null
                        && mInterstitialView.getParent() instanceof ViewGroup) {
                    LogUtil.iP(getPlacementId(), () -> "removeAllViews");
                    try {
                        ((ViewGroup) mInterstitialView.getParent()).removeView(mInterstitialView);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                mInterstitialView = null;
            }
        });
    }

    /**
     * Any previous countdown is destroyed first, so only one skip view timer runs. The countdown
     * uses param.getTimeOut() and runs clickSkip as its skip action, which each caller here builds
     * as close(context, false).
     */
    protected void addSkipView(AdParam.Interstitial param, ViewGroup containerViewGroup, IAdListener.InterstitialListener listener, Runnable clickSkip) {
        if (mCountDownManager != null) {
            mCountDownManager.destroy();
        }
        mCountDownManager = new CountDownManager();
        mCountDownManager.addSkipViewForInterstitial(containerViewGroup,
                param, param.getTimeOut(), this, listener,
                clickSkip);
    }

    /**
     * The native helper is closed at once. View removal, pause and the close callback are posted
     * to the UI thread. With fromDestroy true, the guarded block still runs but reports nothing
     * and leaves the countdown and skip view as they are.
     */
    @Override
    public void close(Context context, boolean fromDestroy) {
        if (mHelper != null) {
            mHelper.close();
        }
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                pause();
                runWhenCloseNotInvokedCallback(() -> {
                    if (!fromDestroy) {
                        callbackInterstitialClose(mParam, mListener, false);
                        if (mCountDownManager != null) {
                            mCountDownManager.destroy();
                        }
                        if (mParam != null) {
                            mParam.setSkipView(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Pauses the countdown and the native helper; exceptions are printed and swallowed so a pause
     * never throws to the caller.
     */
    @Override
    public void pause() {
        super.pause();
        LogUtil.iP(getPlacementId(), () -> "BaseNativeInterstitialHelper pause");
        try {
            if (mCountDownManager != null) {
                mCountDownManager.pause();
            }
            if (mHelper != null) {
                mHelper.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resume() {
        super.resume();
        LogUtil.iP(getPlacementId(), () -> "BaseNativeInterstitialHelper resume");
        try {
            if (mCountDownManager != null) {
                mCountDownManager.resume();
            }
            if (mHelper != null) {
                mHelper.resume();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Calls super.pause() and pauses only the countdown, leaving the native helper running; it
     * logs the same message as pause.
     */
    @Override
    public void pauseNoDelivery() {
        super.pause();
        LogUtil.iP(getPlacementId(), () -> "BaseNativeInterstitialHelper pause");
        if (mCountDownManager != null) {
            mCountDownManager.pause();
        }
    }

    /**
     * Mirror of pauseNoDelivery: calls super.resume() and resumes only the countdown, not the
     * native helper.
     */
    @Override
    public void resumeNoDelivery() {
        super.resume();
        LogUtil.iP(getPlacementId(), () -> "BaseNativeInterstitialHelper resume");
        if (mCountDownManager != null) {
            mCountDownManager.resume();
        }
    }
}
