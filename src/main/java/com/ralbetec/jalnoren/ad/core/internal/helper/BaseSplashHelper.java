/*
 * Abstract base for splash ad helpers. load resets the one-shot failure guard and stores the param
 * and listener. show records the container in a soft reference, attaches the event listener and
 * delegates to the subclass's three-argument show. A CountDownManager drives the skip view: pause
 * and resume forward to it, while close and destroyAd tear it down together with the container's
 * child views. close and removeAllViews hand their work to ThreadHelper.postUiThread instead of
 * acting on the calling thread.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.skipview.CountDownManager;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

import java.lang.ref.SoftReference;

/**
 * 开屏广告 Helper 抽象类
 */
public abstract class BaseSplashHelper extends BaseHelper {
    protected IAdListener.SplashListener mListener;
    protected AdParam.Splash mParam;
    /**
     * Set in show and cleared by removeAllViews once the container has been emptied, so this
     * helper does not hold the container strongly.
     */
    protected SoftReference<ViewGroup> mBaseSplashContainerSoftReference;
    protected CountDownManager mCountDownManager;

    /**
     * Guard used by runWhenShowOrRenderFailNotInvokedCallback and reset on every load; volatile so
     * a write made on one thread is seen on others.
     */
    protected volatile boolean mShowOrRenderFailInvokedCallback = false;

    public BaseSplashHelper(Context context) {
        super(context);
    }

    /**
     * Replaces any existing manager, destroying the old one first, then attaches a skip view for
     * this container, param and listener.
     */
    protected void addSkipView(final ViewGroup container, AdParam.Splash splashParam, IAdListener.SplashListener listener){
        if(mCountDownManager != null) {
            mCountDownManager.destroy();
        }
        mCountDownManager = new CountDownManager();
        mCountDownManager.addSkipViewForSplash(container, splashParam, this, listener);
    }

    public void close(Context context, boolean isDestroy) {
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                // removeAllViews posts again, so the container is emptied in a later UI-thread
                // pass, not inside this runnable.
                removeAllViews();

                //停掉计时器
                pause();

                // The countdown is paused on every close, but the close callback, countdown
                // teardown and skip-view reset happen only when close is not part of a destroy.
                if(!isDestroy) {
                    callbackSplashClose(mParam, mListener);

                    if(mCountDownManager != null) {
                        mCountDownManager.destroy();
                    }

                    if(mParam != null) {
                        mParam.setSkipView(null);
                    }
                }
            }
        });
    }

    @Override
    protected void destroyAd() {
        // Unlike close, this also drops the manager reference, so later pause or resume calls skip
        // the countdown.
        if(mCountDownManager != null) {
            mCountDownManager.destroy();
            mCountDownManager = null;
        }

        if(mParam != null) {
            mParam.setSkipView(null);
        }

        removeAllViews();
    }

    public IAdListener.SplashListener getListener() {
        return mListener;
    }

    public void load(Context context, AdParam.Splash splashParam, IAdListener.SplashListener listener) {
        super.load(splashParam);

        // Reset before storing the new param so the failure callback can fire again for this load.
        mShowOrRenderFailInvokedCallback = false;

        this.mParam = splashParam;
        this.mListener = listener;
    }

    @Override
    public void pause() {
        super.pause();

        LogUtil.iP(getPlacementId(), () -> "BaseSplashHelper pause");

        if(mCountDownManager != null) {
            mCountDownManager.pause();
        }
    }

    public void removeAllViews() {
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Checked through get() because the soft reference may already have been
                    // cleared; the field is nulled afterwards so a repeated call does nothing.
                    if(mBaseSplashContainerSoftReference!= null && mBaseSplashContainerSoftReference.get() != null) {
                        mBaseSplashContainerSoftReference.get().removeAllViews();
                        mBaseSplashContainerSoftReference = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void resume() {
        super.resume();

        LogUtil.iP(getPlacementId(), () -> "BaseSplashHelper resume");

        if(mCountDownManager != null) {
            mCountDownManager.resume();
        }
    }

    public abstract boolean show(Activity activity, ViewGroup container, AdNativeBean adNativeBean);

    /**
     * The listener is linked only when both it and adEventListener are non-null; the container is
     * recorded before delegating so removeAllViews can find it later.
     */
    public boolean show(final Activity activity, final ViewGroup container, final BaseAdEventListener adEventListener, AdNativeBean adNativeBean) {
        if(mListener != null && adEventListener != null) {
            mListener.setAdEventListener(adEventListener);
        }

        mBaseSplashContainerSoftReference = new SoftReference<>(container);
        return show(activity, container, adNativeBean);
    }

    /**
     * Runs the runnable only on the first call after load; later calls are ignored, even when the
     * first runnable was null.
     */
    protected void runWhenShowOrRenderFailNotInvokedCallback(Runnable runnable){
        if(!mShowOrRenderFailInvokedCallback){
            mShowOrRenderFailInvokedCallback = true;

            if(runnable != null) {
                runnable.run();
            }
        }
    }
}
