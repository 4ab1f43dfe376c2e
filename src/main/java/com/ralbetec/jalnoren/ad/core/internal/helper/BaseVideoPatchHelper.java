/*
 * Abstract base for video patch ad helpers. load stores the param and listener, and show records
 * the container in a soft reference before delegating to the subclass. A countdown length is
 * derived by combining the timeout set through setTimeOutFromAd with the param's own timeout, show
 * times and provider type; it is written onto the param and each ancestor reached through
 * getParentParam. The private addSkipView passes that length to a fresh CountDownManager, and
 * pause, resume, close and destroy manage that countdown and the container's child views.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.skipview.CountDownManager;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

import java.lang.ref.SoftReference;

/**
 * 视频贴片广告 Helper 抽象类
 */
public abstract class BaseVideoPatchHelper extends BaseHelper {
    protected IAdListener.VideoPatchListener mListener;
    protected AdParam.VideoPatch mParam;
    protected SoftReference<ViewGroup> mBaseVideoPatchContainerSoftReference;
    protected CountDownManager mCountDownManager;

    /**
     * Timeout set through setTimeOutFromAd, where 0 means unset. A non-zero value also makes the
     * three-argument addSkipView and setVideoPatchTimeOut(param) pick the video settings over the
     * picture ones.
     */
    private int mTimeOut;

    public BaseVideoPatchHelper(Context context) {
        super(context);
    }

    private void addSkipView(AdParam.VideoPatch videoPatchParam, final ViewGroup container, IAdListener.VideoPatchListener listener, boolean isVideo, int skipShowTime, final AdProviderType adProviderType){
        // If either value is 0 the other is used; if both are set, OWN and WEMEDIA providers take
        // the larger and any other or null provider takes the smaller. Example: mTimeOut 5 and
        // param timeout 8 give 8 for OWN but 5 for a null provider.
        int timeOut = mTimeOut == 0 ? videoPatchParam.getTimeOut() : (videoPatchParam.getTimeOut() == 0 ? mTimeOut : ((AdProviderType.OWN.equals(adProviderType)||AdProviderType.WEMEDIA.equals(adProviderType)) ? Math.max(mTimeOut, videoPatchParam.getTimeOut()) : Math.min(mTimeOut, videoPatchParam.getTimeOut())));
        // A zero result adds no countdown and returns before any existing manager is destroyed.
        if(timeOut == 0){
            return;
        }
        if(mCountDownManager != null) {
            mCountDownManager.destroy();
        }
        mCountDownManager = new CountDownManager();
        // The chosen timeout is copied onto the param and every ancestor so the whole chain
        // agrees.
        if(videoPatchParam != null) {
            videoPatchParam.setTimeOut(timeOut);
            AdParam.Base parentParam = videoPatchParam.getParentParam();
            while (parentParam != null) {
                parentParam.setTimeOut(timeOut);
                parentParam = parentParam.getParentParam();
            }
        }

        LogUtil.iP(getPlacementId(), () -> "BaseVideoPatchHelper addSkipView timeOut:" + timeOut);

        mCountDownManager.addSkipViewForVideoPatch(container, videoPatchParam, timeOut, this, listener, isVideo, skipShowTime);
    }

    /**
     * No ad bean here, so the provider is null and the min rule applies; the skip flag is the
     * video one when mTimeOut is set, otherwise the picture one.
     */
    public void addSkipView(AdParam.VideoPatch videoPatchParam, final ViewGroup container, IAdListener.VideoPatchListener listener){
        int skipShowTime = videoPatchParam.getSkipShowTime();
        addSkipView(videoPatchParam, container, listener, mTimeOut != 0 ? videoPatchParam.isVideoIsSkip() : videoPatchParam.isPicIsSkip(), skipShowTime, null);
    }

    public void addSkipView(AdParam.VideoPatch videoPatchParam, final ViewGroup container, IAdListener.VideoPatchListener listener, AdNativeBean adNativeBean){
        int skipShowTime = videoPatchParam.getSkipShowTime();
        // mode 4 为视频广告
        addSkipView(videoPatchParam, container, listener, adNativeBean != null ? (adNativeBean.getMode() == 4 ? videoPatchParam.isVideoIsSkip() : videoPatchParam.isPicIsSkip()) : false, skipShowTime, adNativeBean != null ? adNativeBean.getAdProviderType() : null);
    }

    public void close(Context context, boolean isDestroy) {
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                removeAllViews();

                //停掉计时器
                pause();

                // As in the splash helper, the close callback and countdown teardown run only when
                // close is not part of a destroy.
                if(!isDestroy) {
                    callbackVideoPatchClose(mParam, mListener);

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
    public void destroy() {
        // The superclass destroy runs first; the log line appears only when a manager exists, and
        // the manager reference is then dropped.
        super.destroy();

        if(mCountDownManager != null) {
            LogUtil.iP(getPlacementId(), () -> "BaseVideoPatchHelper destroy");
            mCountDownManager.destroy();
            mCountDownManager = null;
        }
        removeAllViews();
    }

    public IAdListener.VideoPatchListener getListener() {
        return mListener;
    }

    public void load(Context context, AdParam.VideoPatch videoPatchParam, IAdListener.VideoPatchListener listener) {
        super.load(videoPatchParam);
        this.mParam = videoPatchParam;
        this.mListener = listener;
    }

    @Override
    public void pause() {
        super.pause();

        if(mCountDownManager != null) {
            LogUtil.iP(getPlacementId(), () -> "BaseVideoPatchHelper pause");
            mCountDownManager.pause();
        }
    }

    public void removeAllViews() {
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(mBaseVideoPatchContainerSoftReference!= null && mBaseVideoPatchContainerSoftReference.get() != null) {
                        mBaseVideoPatchContainerSoftReference.get().removeAllViews();
                        mBaseVideoPatchContainerSoftReference = null;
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

        if(mCountDownManager != null) {
            LogUtil.iP(getPlacementId(), () -> "BaseVideoPatchHelper resume");
            mCountDownManager.resume();
        }
    }

    public void setTimeOutFromAd(int timeOut) {
        this.mTimeOut = timeOut;
    }

    public void setVideoPatchTimeOut(AdParam.VideoPatch videoPatchParam){
        AdParam.Base param = videoPatchParam;
        // Takes the larger of the show time and the param timeout, capped by mTimeOut when set.
        // Example: mTimeOut 10, video show time 15, timeout 8 give 15, capped to 10; with mTimeOut
        // 0, picture time 5 and timeout 3 give 5.
        int timeOut = Math.max(mTimeOut != 0 ? videoPatchParam.getVideoShowTime() : videoPatchParam.getPicShowTime(), videoPatchParam.getTimeOut());
        if(mTimeOut != 0) {
            timeOut = Math.min(mTimeOut, timeOut);
        }
        // A do-while, so videoPatchParam itself is always written and must be non-null.
        do {
            param.setTimeOut(timeOut);
            param = param.getParentParam();
        }while (null != param);
    }

    public void setVideoPatchTimeOut(AdParam.VideoPatch videoPatchParam, AdParam.Native nativeParam, AdNativeBean adNativeBean) {
        AdParam.Base param = videoPatchParam;
        // Starts from the param timeout, raises it to the show time for the bean's mode, raises it
        // to nativeParam's timeout, then caps it by mTimeOut. Example: 3, mode 4 video time 6,
        // native 8 and mTimeOut 7 go 3 to 6 to 8, then 7.
        int timeout = videoPatchParam.getTimeOut();
        if(adNativeBean != null) {
            timeout = Math.max(timeout, (adNativeBean.getMode() == 4 ? videoPatchParam.getVideoShowTime() : videoPatchParam.getPicShowTime()));
        }
        if(nativeParam != null) {
            timeout = Math.max(timeout, nativeParam.getTimeOut());
        }
        if(mTimeOut != 0) {
            timeout = Math.min(mTimeOut, timeout);
        }
        do{
            param.setTimeOut(timeout);
            param = param.getParentParam();
        }while (null != param);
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

        mBaseVideoPatchContainerSoftReference = new SoftReference<>(container);
        return show(activity, container, adNativeBean);
    }

}
