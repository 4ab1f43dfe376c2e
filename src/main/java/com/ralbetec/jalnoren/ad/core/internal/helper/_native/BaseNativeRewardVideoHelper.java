/*
 * Shows a native ad as a full-screen reward video: it wraps a native helper supplied by a
 * subclass, forwards load, bidding and lifecycle calls to it, and turns its native callbacks into
 * reward-video callbacks. The helper is built by load, or earlier by getBiddingPrice in
 * client-side bidding. show then inflates a reward layout and has the helper render into its
 * content container. It attaches the layout over the activity's content, adds a count-down skip
 * view and arms a show timeout. The show callback, render failure code 50006 and the timeout race
 * through one guard flag so only the first reports, and views are always detached later on the UI
 * thread.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper._native;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener;
import com.ralbetec.jalnoren.ad.core.IC2sGetPriceParam;
import com.ralbetec.jalnoren.ad.core.INativeElementLimit;
import com.ralbetec.jalnoren.ad.core.IRewardSkip;
import com.ralbetec.jalnoren.ad.core.R;
import com.ralbetec.jalnoren.ad.core.bean.AdBiddingResult;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseRewardVideoHelper;
import com.ralbetec.jalnoren.ad.core.internal.skipview.CountDownManager;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.StackTraceUtil;

import java.lang.ref.SoftReference;
import java.util.List;

public abstract class BaseNativeRewardVideoHelper extends BaseRewardVideoHelper {
    /**
     * The inflated reward layout; removeAllViews clears it only if it is still the same instance
     * when the posted removal runs.
     */
    private ViewGroup mRewardVideoView;
    /**
     * Does the actual request and rendering; replaced by buildHelper and set to null in destroyAd,
     * so every use checks for null.
     */
    protected BaseNativeHelper mHelper;
    /**
     * Native form of the reward param with the wrapped element limit; show and addRewardVideoView
     * return early while it is null.
     */
    private AdParam.Native mNativeParam;
    /**
     * Set by getBiddingPrice so that load keeps the helper built for the bid.
     */
    private boolean mC2SBidding = false;
    /**
     * Guard shared by onAdShow, render failure 50006 and the show timeout; reset by load and by
     * each addRewardVideoView.
     */
    private volatile boolean mShowOrRenderFailInvokedCallback = false;
    /**
     * True only after the show callback was actually delivered; destroyAd sends close only in that
     * case.
     */
    private volatile boolean mShowInvokedCallback = false;
    /**
     * Count-down skip view; replaced on each addSkipView and destroyed with the ad.
     */
    private CountDownManager mCountDownManager;
    /**
     * Kept so a new show, destroyAd or destroyAdBeforeLoad can remove the pending timeout.
     */
    private Runnable mShowTimeoutRunnable;
    /**
     * Video time reported by the loaded ad, where 0 means none; combined with the param timeout in
     * addSkipView.
     */
    private int mTimeOut;

    public void setTimeOutFromAd(int timeOut) {
        mTimeOut = timeOut;
    }

    public BaseNativeRewardVideoHelper(Context context) {
        super(context);
    }

    @Override
    public void pause() {
        super.pause();
        LogUtil.iP(getPlacementId(), () -> "BaseNativeRewardVideoHelper pause");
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
    public void pauseNoDelivery() {
        super.pause();
        LogUtil.iP(getPlacementId(), () -> "BaseNativeRewardVideoHelper pause");
        if (mCountDownManager != null) {
            mCountDownManager.pause();
        }
    }

    @Override
    public void resume() {
        super.resume();
        LogUtil.iP(getPlacementId(), () -> "BaseNativeRewardVideoHelper resume");
        try {
            if (mCountDownManager != null) {
                mCountDownManager.resume();
            }
            if (mHelper != null) {
                mHelper.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resumeNoDelivery() {
        super.resume();
        LogUtil.iP(getPlacementId(), () -> "BaseNativeRewardVideoHelper resume");
        if (mCountDownManager != null) {
            mCountDownManager.resume();
        }
    }

    @Override
    public void setBiddingPrice(float bestPrice) {
        if (mHelper != null) {
            mHelper.setBiddingPrice(bestPrice);
        }
    }

    @Override
    public void setBiddingResult(AdBiddingResult result) {
        if (mHelper != null) {
            mHelper.setBiddingResult(result);
        }
    }

    @Override
    protected void destroyAdBeforeLoad() {
        if (mShowTimeoutRunnable != null) {
            ThreadHelper.removeUiThread(mShowTimeoutRunnable);
        }
    }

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
        // Close already delivered: just drop the listener. Otherwise close is reported only if
        // show was reported, and the listener is dropped either way.
        if (mCloseInvokedCallback) {
            mListener = null;
        } else {
            runWhenCloseNotInvokedCallback(() -> {
                if (mParam != null && mShowInvokedCallback) {
                    callbackRewardVideoClose(mParam, mListener);
                }
                mListener = null;
            });
        }
    }

    @Override
    public boolean getBiddingPrice(IC2sGetPriceParam param) {
        AdParam.Base base = param.getParam();
        Context context = param.getContext();
        mC2SBidding = true;
        buildHelper(context, base);
        if (mHelper != null) {
            return mHelper.getBiddingPrice(param);
        }
        return super.getBiddingPrice(param);
    }

    /**
     * Destroys any previous helper first, so at most one helper is alive per instance, then links
     * the new one to this parent and its placement and ad unit.
     */
    private void buildHelper(Context context, AdParam.Base param) {
        if (mHelper != null) {
            mHelper.destroy();
        }
        mHelper = getNativeHelper(context);
        mHelper.setParentHelper(this);
        mHelper.setPlacementId(getPlacementId());
        mHelper.setAdUnit(getAdUnit());
        mNativeParam = AdParam.convertBaseToNative(param);

        // wrap the original limit and additionally require element 3 or 4
        INativeElementLimit iNativeElementLimit = mNativeParam.getNativeElementLimit();
        // Example: with no original limit, a whitelist [1, 3] passes, [1, 2] fails, and null
        // fails; an original limit that rejects vetoes it first.
        mNativeParam.setNativeElementLimit(new INativeElementLimit() {

            @Override
            public boolean isAvailable(List<Integer> adNativeWhiteList) {
                boolean isAvailable = true;
                if (iNativeElementLimit != null) {
                    isAvailable = iNativeElementLimit.isAvailable(adNativeWhiteList);
                }
                if (!isAvailable) {
                    return false;
                }
                if (adNativeWhiteList == null) {
                    return false;
                }
                return adNativeWhiteList.contains(3) ||
                        adNativeWhiteList.contains(4);
            }

            @Override
            public Pair<Boolean, String> isAvailableCustom(AdNativeContentBean adNativeContentBean) {
                return null;
            }
        });
    }

    /**
     * Called on every buildHelper, for both bidding and load.
     */
    public abstract BaseNativeHelper getNativeHelper(Context context);

    @Override
    public boolean isLoaded() {
        return mHelper != null && mHelper.isLoaded();
    }

    @Override
    public void load(Context context, AdParam.RewardVideo param, IAdListener.RewardVideoListener listener) {
        super.load(context, param, listener);
        mShowOrRenderFailInvokedCallback = false;
        mShowInvokedCallback = false;
        if (param.getAdUnitId() == null) {
            callbackRequestFail(param, listener, 50001);
            return;
        }
        // In client-side bidding, getBiddingPrice has already built mHelper and mNativeParam, and
        // rebuilding here would destroy the bid helper. mC2SBidding is never reset, so later loads
        // on this instance reuse the bid helper, unless destroyAd has cleared it.
        if (!mC2SBidding || mHelper == null) {
            buildHelper(context, param);
        }
        // mHelper is non-null here: buildHelper ran either just above or through getBiddingPrice.
        mHelper.load(context, mNativeParam, new IAdListener.NativeListener() {
            @Override
            public int getAdFormat() {
                return 4;
            }

            // Click, show and close for this ad are reported from the view listener passed in
            // addRewardVideoView; these load-stage hooks do nothing.
            @Override
            public void onClick(AdProviderType adProviderType, BAdInfo bAdInfo) {

            }

            @Override
            public void onShow(AdProviderType adProviderType, BAdInfo bAdInfo) {
            }

            @Override
            public void onClose(AdProviderType adProviderType, BAdInfo bAdInfo) {
            }

            @Override
            public void onLoad(AdProviderType adProviderType, BAdInfo adInfo) {
                List<AdNativeBean> adNativeBeanList = adInfo.getAdNativeBeanListForLoad();
                // A provider load with a null or empty bean list is still reported as request
                // failure 50005.
                if (adNativeBeanList == null || adNativeBeanList.size() == 0) {
                    callbackRequestFail(param, listener, 50005);
                    return;
                }
                // Only the first bean's video time is used for the count-down, though the whole
                // list is passed on at load.
                AdNativeBean adNativeBean = adNativeBeanList.get(0);

                AdNativeContentBean adNativeContentBean = adNativeBean.getContent();
                // A video time of 0 means none was reported, so no mTimeOut from an earlier load
                // is kept.
                setTimeOutFromAd(adNativeContentBean != null ? adNativeContentBean.getVideoTime() : 0);

                callbackRewardVideoLoad(param, listener, adNativeBeanList);
            }

            @Override
            public void onRequestFail(AdProviderType adProviderType, int errorCode, String message) {
                callbackRequestFail(param, listener, errorCode, message);
            }

            @Override
            public void onRequest(AdProviderType adProviderType) {
                callbackRequest(param, listener);
            }

            // Per-provider failures are ignored; only onRequestFail and onFailAll reach the
            // listener.
            @Override
            public void onFail(AdProviderType adProviderType, int errorCode, String message) {
            }

            @Override
            public void onFailAll(int errorCode, String message) {
                if (listener != null) {
                    listener.onFailAll(errorCode, message);
                }
            }

            @Override
            public void onRenderFail(AdProviderType adProviderType, BAdInfo adInfo, int errorCode, String message) {
                // Detaches any view already shown before reporting, so a failed render leaves
                // nothing over the activity.
                removeAllViews();
                callbackRenderFail(param, listener, errorCode, message, adInfo.getAdNativeBean());
            }
        });
    }

    @Override
    public void close(Context context, boolean fromDestroy) {
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                pause();
                runWhenCloseNotInvokedCallback(() -> {
                    if (!fromDestroy) {
                        callbackRewardVideoClose(mParam, mListener);
                    }
                });
            }
        });

    }

    @Override
    public boolean show(Activity activity, AdNativeBean adNativeBean) {
        // A true result means the show limit blocked this show, so nothing is shown.
        if (checkShowLimit(activity, mParam, mListener, adNativeBean)) {
            return false;
        }
        // Without a bean, the helper's first loaded bean is used.
        if (adNativeBean == null) {
            if (mHelper != null && mHelper.getAdNativeBeanList() != null && !mHelper.getAdNativeBeanList().isEmpty()) {
                adNativeBean = mHelper.getAdNativeBeanList().get(0);
            }
        }
        if (mHelper == null || mNativeParam == null) {
            return false;
        }
        // Cleared so a close from this new show can be reported.
        mCloseInvokedCallback = false;
        addRewardVideoView(activity, adNativeBean);

        // Example: param timeout 5 and native timeout 15 gives 15; addRewardVideoView above has
        // already read the earlier value for the count-down and show timeout.
        mParam.setTimeOut(Math.max(mParam.getTimeOut(), mNativeParam.getTimeOut()));
        return true;
    }

    private void postShowTimeout(AdNativeBean bean) {
        // Only one timeout is pending at a time; a new show replaces the old one.
        if (mShowTimeoutRunnable != null) {
            ThreadHelper.removeUiThread(mShowTimeoutRunnable);
        }
        mShowTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // If neither show nor render failure 50006 has been reported when this fires, the
                // view is removed and a render failure with getShowError is sent instead.
                runWhenShowOrRenderFailNotInvokedCallback(() -> {
                    LogUtil.iP(getPlacementId(), () -> "BaseNativeRewardVideoHelper ShowTimeout");
                    removeAllViews();
                    callbackRenderFail(mParam, mListener, getShowError(), "", bean);
                });
            }
        };
        // Delay is the larger of show timeout and timeout, e.g. 8 and 30 gives 30.
        ThreadHelper.postUiThread(mShowTimeoutRunnable, mParam.getShowTimeout() > mParam.getTimeOut() ? mParam.getShowTimeout() : mParam.getTimeOut());
    }

    protected void runWhenShowOrRenderFailNotInvokedCallback(Runnable runnable) {
        // Test-and-set: the first call sets the flag and runs; later calls skip their runnable.
        // Even a null runnable consumes the flag.
        if (!mShowOrRenderFailInvokedCallback) {
            mShowOrRenderFailInvokedCallback = true;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    private void addRewardVideoView(Activity activity, AdNativeBean bean) {
        if (mHelper == null || mNativeParam == null) {
            return;
        }
        // Any previous reward view is detached first, so repeated shows do not stack layouts.
        removeAllViews();
        // Inflated with the SDK's stored context, not the activity passed in.
        mRewardVideoView = (ViewGroup) LayoutInflater.from(JalnoRenAd.getInstance().getContext()).inflate(R.layout.ad_core_view_reward, null);
        ViewGroup container = mRewardVideoView.findViewById(R.id.ad_core_reward_content);
        // A clickable container consumes touches, so taps do not reach the activity beneath.
        container.setClickable(true);
        // Each show gets a fresh race between its show callback, render failure and timeout.
        mShowOrRenderFailInvokedCallback = false;
        // Lets the delayed skip-view post check that the container is still reachable before using
        // it.
        SoftReference<ViewGroup> containerSoftReference = new SoftReference<>(container);
        mHelper.show(activity, mNativeParam, container, bean, mHelper.getAdNativeBeanList(), new IBaseNativeViewListener() {
            @Override
            public void onAdClick() {
                callbackRewardVideoClick(mParam, mListener);
            }

            @Override
            public void onAdShow() {
                // mShowInvokedCallback is set only inside the guarded callback, so it stays false
                // when the guard dropped the show callback because a timeout came first. destroyAd
                // uses it to decide whether to send close.
                runWhenShowOrRenderFailNotInvokedCallback(() -> {
                    mShowInvokedCallback = true;
                    callbackRewardVideoShow(mParam, mListener, bean);
                });
            }

            @Override
            public void onAdRenderFail(int errorCode, String message) {
                // Only 50006 goes through the guard and can lose to show or timeout; any other
                // code is always reported.
                if (errorCode == 50006) {
                    runWhenShowOrRenderFailNotInvokedCallback(() -> {
                        LogUtil.iP(getPlacementId(), () -> "BaseNativeRewardVideoHelper addRewardVideoView onAdRenderFail");
                        removeAllViews();
                        callbackRenderFail(mParam, mListener, errorCode, message, bean);
                    });
                } else {
                    LogUtil.iP(getPlacementId(), () -> "BaseNativeRewardVideoHelper addRewardVideoView onAdRenderFail");
                    removeAllViews();
                    callbackRenderFail(mParam, mListener, errorCode, message, bean);
                }
                // Marks close as handled, so destroyAd drops the listener without sending close.
                mCloseInvokedCallback = true;
            }

            @Override
            public void onAdClose() {
                removeAllViews();
                // Shares the close guard with close() and destroyAd, so the close callback is sent
                // at most once through these paths.
                runWhenCloseNotInvokedCallback(() -> callbackRewardVideoClose(mParam, mListener));
            }

            @Override
            public void onEventCallBack(int eventType) {
                // Event 1 adds the skip view once the ad is ready, but only when the app loads
                // images itself and asked for the skip view on ready; event 2 calls the mute hook.
                if (eventType == 1) {
                    if (mParam != null && mParam.isSelfLoadImage() && mParam.isShowSkipViewOnReady()) {
                        ThreadHelper.postUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (containerSoftReference != null && containerSoftReference.get() != null) {
                                    addSkipView(mParam, container, mListener, bean.getRewardSkip(), new Runnable() {
                                        @Override
                                        public void run() {
                                            removeAllViews();
                                        }
                                    });
                                } else {
                                    LogUtil.eP(getPlacementId(), () -> "BaseNativeRewardVideoHelper onEventCallBack addSkipView containerSoftReference is null");
                                }
                            }
                        });
                    }
                } else if (eventType == 2) {
                    mute();
                }
            }
        });
        // Attached after helper rendering begins; attach failures report render failure from
        // showView.
        showView(activity, mRewardVideoView);

        // The exact complement of the event-1 condition, so for a given param only one of the two
        // paths adds the skip view.
        if (!mParam.isSelfLoadImage() || !mParam.isShowSkipViewOnReady()) {
            addSkipView(mParam, container, mListener, bean.getRewardSkip(), new Runnable() {
                @Override
                public void run() {
                    removeAllViews();
                }
            });
        }
        // Armed last, after the view is attached and the skip view may be added.
        postShowTimeout(bean);
    }

    /**
     * Empty hook for subclasses, called on event type 2.
     */
    protected void mute() {
    }

    protected void addSkipView(AdParam.RewardVideo param, ViewGroup container, IAdListener.RewardVideoListener listener, IRewardSkip rewardSkip, Runnable closeRunnable) {
        // Zero means unset. Examples: mTimeOut 0, param 5 gives 5; mTimeOut 30, param 0 gives 30;
        // 30 and 5 gives 30.
        int timeOut;
        if (mTimeOut == 0) {
            timeOut = param.getTimeOut();
        } else if (param.getTimeOut() == 0) {
            timeOut = mTimeOut;
        } else {
            timeOut = Math.max(mTimeOut, param.getTimeOut());
        }
        if (timeOut == 0) {
            // if timeOut == 0, not show count down
            return;
        }
        // Replacing the count-down destroys the old one, so only one timer drives the skip view.
        if (mCountDownManager != null) {
            mCountDownManager.destroy();
        }
        mCountDownManager = new CountDownManager();
        mCountDownManager.addSkipViewForRewardVideo(container, param, timeOut, this, listener, rewardSkip, closeRunnable, new Runnable() {
            @Override
            public void run() {
                // When the count-down's end runnable runs, the end card is shown through the
                // helper if it still exists.
                if (mHelper != null) {
                    mHelper.showEndCard();
                }
            }
        });
    }

    private void removeAllViews() {
        // Always posted to the UI thread, so the view is detached later, not when this method
        // returns. Only the view present at the call is removed, so a view inflated after the
        // call but before the post runs is kept.
        final ViewGroup rewardVideoView = mRewardVideoView;
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardVideoView != null && rewardVideoView.getParent() != null) {
                    if (rewardVideoView.getParent() instanceof ViewGroup) {
                        LogUtil.iP(getPlacementId(), () -> "removeAllViews");
                        try {
                            ((ViewGroup) rewardVideoView.getParent()).removeView(rewardVideoView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (mRewardVideoView == rewardVideoView) {
                    mRewardVideoView = null;
                }
            }
        });
    }

    private void showView(Activity activity, ViewGroup container) {
        // Every failure here detaches the view and reports render failure with Integer.MIN_VALUE,
        // bypassing the show guard.
        try {
            if (container == null) {
                removeAllViews();
                callbackRenderFail(mParam, mListener, Integer.MIN_VALUE, "BaseNativeRewardVideoHelper showView container is null");
                return;
            }
            ViewGroup viewGroup = activity.findViewById(android.R.id.content);
            // Falls back to the decor view when the activity has no content view.
            if (viewGroup == null && activity.getWindow() != null) {
                viewGroup = (ViewGroup) activity.getWindow().getDecorView();
            }
            if (viewGroup == null) {
                removeAllViews();
                callbackRenderFail(mParam, mListener, Integer.MIN_VALUE, "BaseNativeRewardVideoHelper showView viewGroup is null");
                return;
            }
            // The layout fills its parent and is centered, covering the whole content area.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            container.setLayoutParams(params);
            viewGroup.addView(container);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(() -> "BaseNativeRewardVideoHelper showView", e);
            removeAllViews();
            // The stack trace is appended to the message so the listener receives the cause.
            callbackRenderFail(mParam, mListener, Integer.MIN_VALUE, "BaseNativeRewardVideoHelper showView:" + StackTraceUtil.getString(e));
        }
    }
}
