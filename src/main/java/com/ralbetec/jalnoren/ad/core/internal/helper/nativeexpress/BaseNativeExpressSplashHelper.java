/*
 * Serves a splash ad through an inner native-express helper, with the same load, callback and
 * split or non-split show flow as the banner variant. Unlike the banner, it requires a container
 * up front when showAfterLoaded is set, adds a skip view after the ad view, and runs its own show
 * timeout. That timeout reports a render failure if no show callback wins first. destroyAd drops
 * the helper and view and cancels any pending timeout.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper.nativeexpress;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdBiddingResult;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeExpressHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseSplashHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

public abstract class BaseNativeExpressSplashHelper extends BaseSplashHelper {
    private View mNativeExpressADView;
    private BaseNativeExpressHelper mHelper;
    private AdParam.NativeExpress mNativeExpressParam;
    /**
     * Pending timeout task; it is kept so that a new post, or destroyAd, can remove it from the UI
     * thread.
     */
    private Runnable mShowTimeoutRunnable;

    public BaseNativeExpressSplashHelper(@NonNull Context context) {
        super(context);
    }

    public abstract BaseNativeExpressHelper getNativeExpressHelper(Context context);


    /**
     * Maps the ad object given to onLoad to the view placed in the container.
     */
    public abstract View getExpressAdViewFromObject(Object obj);


    @Override
    public boolean isLoaded() {
        // Unlike the banner, this ignores the inner helper's loaded flag, so once a view is taken
        // the splash counts as loaded until destroyAd, even after addSplashView clears that flag.
        return mHelper != null && mNativeExpressADView != null;
    }

    @Override
    public void load(@NonNull Context context, @NonNull AdParam.Splash param, @Nullable IAdListener.SplashListener listener) {
        super.load(context, param, listener);
        String adCode = param.getAdUnitId();
        ViewGroup container = param.getContainer();
        // With showAfterLoaded the view goes straight into the container on render, so a missing
        // container also fails, with code 50000; otherwise only a null ad unit id fails, with
        // 50001.
        if (param.isShowAfterLoaded()) {
            if (adCode == null || container == null) {
                callbackRequestFail(param, listener, 50000);
                return;
            }
        } else {
            if (adCode == null) {
                callbackRequestFail(param, listener, 50001);
                return;
            }
        }

        mHelper = getNativeExpressHelper(context);
        mHelper.setPlacementId(getPlacementId());
        mHelper.setAdUnit(getAdUnit());
        mHelper.setRefresh(isRefresh());
        mHelper.setTrackingInfo(getTrackingInfo());

        // The splash param is converted once per load and passed to the inner helper as a
        // native-express param.
        mNativeExpressParam = AdParam.convertBaseToNativeExpress(param);
        mHelper.load(context, mNativeExpressParam, new IAdListener.NativeExpressListener() {
            @Override
            public void onRequest(AdProviderType providerType) {
                callbackRequest(param, listener);
            }

            @Override
            public void onRequestFail(AdProviderType providerType, int statCode, String message) {
                callbackRequestFail(param, listener, statCode, message);
            }

            @Override
            public void onLoad(AdProviderType providerType, Object adObject) {
                // A null ad object counts as a failed request with code 50005 and leaves the view
                // unchanged.
                if (adObject == null) {
                    callbackRequestFail(param, listener, 50005);
                    return;
                }
                mNativeExpressADView = getExpressAdViewFromObject(adObject);
                if (mHelper != null) {
                    // Split mode only reports loaded and waits for show(); otherwise the inner
                    // helper is shown now and load is reported from onRenderSuccess.
                    if (mHelper.loadShowSplit()) {
                        callbackSplashLoad(param, listener);
                    } else {
                        mHelper.show();
                    }
                }
            }

            @Override
            public void onShow(AdProviderType providerType, Object adObject) {
                runWhenShowOrRenderFailNotInvokedCallback(() -> {
                    callbackSplashShow(param, listener);
                });
            }

            @Override
            public void onClose(AdProviderType providerType, Object adObject) {
                callbackSplashClose(param, listener);
            }

            @Override
            public void onClick(AdProviderType providerType, Object adObject) {
                callbackSplashClick(param, listener);
            }

            @Override
            public void onRenderSuccess(AdProviderType providerType, Object adObject) {
                // Only the non-split path reports load here; with showAfterLoaded the view goes
                // into the container that load already checked for null.
                if (mHelper != null && !mHelper.loadShowSplit()) {
                    callbackSplashLoad(param, listener);
                    if (param.isShowAfterLoaded() && mHelper != null) {
                        addSplashView(container, mNativeExpressADView);
                    }
                }
            }

            @Override
            public void onRenderFail(AdProviderType providerType, BAdInfo bAdInfo, int statCode, String message) {
                // Unlike the banner, the render failure goes through
                // runWhenShowOrRenderFailNotInvokedCallback, the same wrapper used by onShow and
                // by the show timeout.
                runWhenShowOrRenderFailNotInvokedCallback(() -> {
                    callbackRenderFail(param, listener, statCode, message);
                });
            }

            @Override
            public void onFail(AdProviderType providerType, int statCode, String message) {

            }

            @Override
            public void onFailAll(int statCode, String message) {
                // The listener may be null, as the load signature allows.
                if (listener != null) {
                    listener.onFailAll(statCode, message);
                }
            }
        });

    }

    @Override
    public boolean show(Activity activity, ViewGroup container, AdNativeBean adBean) {
        // A true result from checkShowLimitWithContainer blocks the show and returns false.
        if (checkShowLimitWithContainer(activity, mParam, mListener, container, adBean)) {
            return false;
        }
        // In split mode the inner helper must accept show first; without split it was already
        // shown during load.
        if (mHelper != null && mHelper.loadShowSplit()) {
            if (!mHelper.show()) {
                return false;
            }
        }
        addSplashView(container, mNativeExpressADView);
        return true;
    }

    /**
     * Clears the inner loaded flag, replaces the container's children with the centred ad view,
     * then adds the skip view and starts the timeout; it expects a non-null container and does not
     * detach the view from an old parent.
     */
    private void addSplashView(ViewGroup container, View view) {
        if (mHelper != null) {
            mHelper.setLoaded(false);
        }
        try {
            container.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (container instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            container.addView(view, layoutParams);
        } else if (container instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            container.addView(view, layoutParams);
        } else if (container instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            container.addView(view, layoutParams);
        } else {
            container.addView(view);
        }

        // The skip view is added after the ad view, so it is the last child and draws above it.
        addSkipView(container, mParam, mListener);
        postShowTimeout();
    }

    // Reports a render failure if no show callback arrives within the longer of the show and load timeouts
    private void postShowTimeout() {
        // Any earlier pending timeout is removed first, so repeated shows leave only one timer.
        if (mShowTimeoutRunnable != null) {
            ThreadHelper.removeUiThread(mShowTimeoutRunnable);
        }
        mShowTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                runWhenShowOrRenderFailNotInvokedCallback(() -> {
                    LogUtil.iP(getPlacementId(), () -> "BaseNativeExpressSplashHelper ShowTimeout");
                    callbackRenderFail(mParam, mListener, getShowError(mBaseSplashContainerSoftReference));
                });
            }
        };
        if (!mParam.isShowAfterLoaded()) {
            // The delay is the larger of the show timeout and timeOut, so 3000 and 5000 give 5000;
            // nothing is posted when showAfterLoaded is set.
            ThreadHelper.postUiThread(mShowTimeoutRunnable, mParam.getShowTimeout() > mParam.getTimeOut() ? mParam.getShowTimeout() : mParam.getTimeOut());
        }
    }

    @Override
    protected void destroyAd() {
        super.destroyAd();
        // Dropping the view and helper makes isLoaded false.
        mNativeExpressADView = null;
        if (mHelper != null) {
            mHelper.destroy();
            mHelper = null;
        }
        // Cancels the pending timeout so it cannot report a render failure after destruction.
        if (mShowTimeoutRunnable != null) {
            ThreadHelper.removeUiThread(mShowTimeoutRunnable);
        }

    }

    @Override
    public void setBiddingResult(AdBiddingResult adBiddingResult) {
        // Before the first load, or after destroyAd, there is no inner helper, so the bidding data
        // is ignored.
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

}
