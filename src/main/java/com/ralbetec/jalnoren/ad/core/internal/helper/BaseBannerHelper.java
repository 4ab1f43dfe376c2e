/*
 * Base class for banner helpers. It keeps the load parameters and listener, the container the
 * banner was shown in, and a render timeout. load resets per-load state. show attaches the
 * strategy's event listener, remembers the container through a SoftReference, and hands off to the
 * subclass's show. postShowTimeout arms a delayed render-fail callback, which goes through the
 * once-per-load gate runWhenShowOrRenderFailNotInvokedCallback, so it is dropped if another path
 * has already passed that gate. close and destroyAd clear the container's views on the UI thread,
 * and destroyAd also cancels a pending timeout.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

import java.lang.ref.SoftReference;

/**
 * banner辅助类
 */
public abstract class BaseBannerHelper extends BaseHelper {
    /**
     * Cleared by load and set by the first call through runWhenShowOrRenderFailNotInvokedCallback.
     * It is volatile so a value set on one thread is seen on others.
     */
    protected volatile boolean mShowOrRenderFailInvokedCallback = false;
    protected AdParam.Banner mParam;
    protected IAdListener.BannerListener mListener;
    /**
     * Held softly so the helper does not keep the host view alive. It is cleared once its views
     * are removed.
     */
    protected SoftReference<ViewGroup> mBaseBannerContainerSoftReference;
    private Runnable mShowTimeoutRunnable;

    public BaseBannerHelper(Context context) {
        super(context);
    }

    public void load(Context context, AdParam.Banner adParam, IAdListener.BannerListener listener) {
        super.load(adParam);
        // Reset so that a new load can again report one show result or render failure.
        mShowOrRenderFailInvokedCallback = false;
        this.mParam = adParam;
        this.mListener = listener;
    }

    public boolean show(Activity activity, ViewGroup viewGroup, BaseAdEventListener baseAdEventListener,
            AdNativeBean adNativeBean) {
        if (mListener != null && baseAdEventListener != null) {
            mListener.setAdEventListener(baseAdEventListener);
        }
        // The reference is replaced before the subclass show runs, so the timeout and
        // removeAllViews act on this container.
        mBaseBannerContainerSoftReference = new SoftReference<>(viewGroup);
        return show(activity, viewGroup, adNativeBean);
    }

    public abstract boolean show(Activity activity, ViewGroup viewGroup, AdNativeBean adNativeBean);

    public void close(Context context, boolean isDestroy) {
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                pause();
                // Views are removed and the ad is paused in both cases. The close callback is sent
                // only when isDestroy is false, and runWhenCloseNotInvokedCallback keeps it to a
                // single call.
                if (!isDestroy) {
                    runWhenCloseNotInvokedCallback(() -> {
                        if (mParam != null) {
                            callbackBannerClose(mParam,
                                    mListener);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void destroyAd() {
        // Cancels a pending show timeout so it cannot report a render failure after destruction.
        if (mShowTimeoutRunnable != null) {
            ThreadHelper.removeUiThread(mShowTimeoutRunnable);
        }
        removeAllViews();
    }

    protected void runWhenShowOrRenderFailNotInvokedCallback(Runnable runnable) {
        // The flag is checked and set before the runnable runs, so a nested call from inside the
        // runnable does nothing.
        if (!mShowOrRenderFailInvokedCallback) {
            mShowOrRenderFailInvokedCallback = true;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public void removeAllViews() {
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mBaseBannerContainerSoftReference != null) {
                        // get() is checked because the referent may have been reclaimed. The field
                        // is cleared only when the container was still present.
                        if (mBaseBannerContainerSoftReference.get() != null) {
                            mBaseBannerContainerSoftReference.get().removeAllViews();
                            mBaseBannerContainerSoftReference = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void postShowTimeout() {
        postShowTimeout(null);
    }

    protected void postShowTimeout(AdNativeBean adNativeBean) {
        // When the global disable flag is set, the timeout is never armed.
        if (JalnoRenAd.getInstance().getAdConfig().isDisableShowNativeTimeout()) {
            return;
        }
        // Only one timeout is pending at a time; re-arming removes the previous one.
        if (mShowTimeoutRunnable != null) {
            ThreadHelper.removeUiThread(mShowTimeoutRunnable);
        }
        mShowTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                runWhenShowOrRenderFailNotInvokedCallback(() -> {
                    LogUtil.iP(getPlacementId(), () -> "BaseBannerHelper ShowTimeout");
                    removeAllViews();
                    // Without a native bean the shorter callback is used. With one, an empty
                    // string and the bean are passed along as well.
                    if (adNativeBean == null) {
                        callbackRenderFail(mParam,
                                mListener,
                                getShowError(mBaseBannerContainerSoftReference));
                    } else {
                        callbackRenderFail(mParam,
                                mListener,
                                getShowError(mBaseBannerContainerSoftReference), "", adNativeBean);
                    }
                });
            }
        };
        // The delay is the larger of the two values. For example, a timeout of 5000 and a show
        // timeout of 8000 give 8000, while 5000 and 3000 give 5000.
        long maxShowTimeout = mParam.getTimeOut();
        if (mParam.getShowTimeout() > mParam.getTimeOut()) {
            maxShowTimeout = mParam.getShowTimeout();
        }
        // When the ad is shown immediately after loading, the runnable is created but not
        // scheduled.
        if (!mParam.isShowAfterLoaded()) {
            ThreadHelper.postUiThread(mShowTimeoutRunnable, maxShowTimeout);
        }
    }

    public IAdListener.BannerListener getListener() {
        return mListener;
    }

}
