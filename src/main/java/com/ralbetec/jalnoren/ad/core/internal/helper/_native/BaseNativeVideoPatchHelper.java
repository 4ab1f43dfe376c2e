/*
 * Plays a video patch ad through a native (self-rendered) ad helper and translates that helper's
 * callbacks into video patch callbacks. The helper is built either by getBiddingPrice during C2S
 * bidding or by load, and load, show, pause, resume, close, bidding and destroy calls are
 * forwarded to it. show picks the ad bean, sets the patch timeout, renders the ad into the
 * caller's container and starts a show timeout. The volatile flags and mCloseInvokedCallback keep
 * show, render failure and close each reported at most once per load or show. They also let
 * destroyAd report a pending close only when a show really reached the listener.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper._native;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener;
import com.ralbetec.jalnoren.ad.core.IC2sGetPriceParam;
import com.ralbetec.jalnoren.ad.core.INativeElementLimit;
import com.ralbetec.jalnoren.ad.core.bean.AdBiddingResult;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseVideoPatchHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 主要实现，用自渲染广告实现的视频贴片，与BaseVideoPatchHelper实现方式不同
 */
public abstract class BaseNativeVideoPatchHelper extends BaseVideoPatchHelper {
    /**
     * Native helper that does the actual loading and rendering; replaced, and the old one
     * destroyed, each time buildHelper runs.
     */
    private BaseNativeHelper mHelper;
    /**
     * Native parameters converted from the patch parameters in buildHelper, with the material
     * limit wrapped so only ads offering type 3 or 4 pass.
     */
    private AdParam.Native mNativeParam;
    /**
     * Pending show timeout task, kept so a repost, destroyAd or destroyAdBeforeLoad can remove it
     * from the UI thread.
     */
    private Runnable mShowTimeoutRunnable;
    //是否走了C2S竞价
    private boolean mC2SBidding = false;
    //是否执行了show或onRenderFail
    private volatile boolean mShowOrRenderFailInvokedCallback = false;
    //是否执行了show
    private volatile boolean mShowInvokedCallback = false;

    public BaseNativeVideoPatchHelper(Context context) {
        super(context);
    }

    /**
     * Does nothing unless a helper and native parameters exist, so it needs buildHelper to have
     * run first. The container is held only through a SoftReference, and every callback checks it
     * before touching views.
     */
    private void addVideoPatchView(Activity activity, ViewGroup container, AdNativeBean nativeBean) {
        if (mHelper != null && mNativeParam != null) {
            // Reset for each show, so the first of onAdShow, a 50006 render failure or the show
            // timeout is the only one reported for this show.
            mShowOrRenderFailInvokedCallback = false;
            SoftReference<ViewGroup> containerSoftReference = new SoftReference<>(container);
            mHelper.show(activity, mNativeParam, container, nativeBean,
                    mHelper.getAdNativeBeanList(),
                    new IBaseNativeViewListener() {
                        @Override
                        public void onAdShow() {
                            // The guard flag is shared with the show timeout, so once the timeout
                            // has reported a render failure, a late onAdShow is dropped, and the
                            // reverse also holds.
                            runWhenShowOrRenderFailNotInvokedCallback(() -> {
                                callbackVideoPatchShow(mParam, mListener, nativeBean);
                                // Set inside the guard, so destroyAd only reports a close for an
                                // impression whose show reached the listener.
                                mShowInvokedCallback = true;
                            });
                        }

                        @Override
                        public void onAdRenderFail(int errorCode, String errorMsg) {
                            // Only error code 50006 goes through the once-only guard; any other
                            // code is reported every time it arrives, even after a show or an
                            // earlier failure.
                            if (errorCode == 50006) {
                                runWhenShowOrRenderFailNotInvokedCallback(() -> {
                                    LogUtil.iP(getPlacementId(), () -> "BaseNativeVideoPatchHelper addVideoPatchView onAdRenderFail");
                                    callbackRenderFail(mParam, mListener, errorCode, errorMsg, nativeBean);
                                });
                            } else {
                                LogUtil.iP(getPlacementId(), () -> "BaseNativeVideoPatchHelper addVideoPatchView onAdRenderFail");
                                callbackRenderFail(mParam, mListener, errorCode, errorMsg, nativeBean);
                            }
                            // Marking the close as done means neither onAdClose nor destroyAd will
                            // report a close after a render failure.
                            mCloseInvokedCallback = true;//不用再调用onClose
                        }

                        @Override
                        public void onAdClick() {
                            callbackVideoPatchClick(mParam, mListener);
                        }

                        @Override
                        public void onAdClose() {
                            //销毁容器的子views
                            if (containerSoftReference != null && containerSoftReference.get() != null) {
                                // Clears the ad views out of the caller's container before the
                                // close is reported; an exception from the view tree is printed
                                // and does not stop the close callback.
                                try {
                                    containerSoftReference.get().removeAllViews();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                LogUtil.eP(getPlacementId(), () -> "BaseNativeVideoPatchHelper addVideoPatchView onAdClose containerSoftReference is null");
                            }

                            // Reports the close and stops the countdown only if no close was
                            // reported yet, so a repeated onAdClose or a later destroyAd does not
                            // report it twice.
                            runWhenCloseNotInvokedCallback(() -> {
                                callbackVideoPatchClose(mParam, mListener);
                                if (mCountDownManager != null) {
                                    mCountDownManager.destroy();
                                }
                            });
                        }

                        @Override
                        public void onEventCallBack(int event) {
                            // Event 1 adds the skip button only when the parameters ask for the
                            // skip view once the material is ready; in the other case show has
                            // already added it.
                            if (event == 1) {
                                if (mParam != null && mParam.isSelfLoadImage() && mParam.isShowSkipViewOnReady()) {
                                    // Posted to the UI thread because the event may arrive off it
                                    // and addSkipView changes the container's views.
                                    ThreadHelper.postUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //添加跳过按钮
                                            if (containerSoftReference != null && containerSoftReference.get() != null) {
                                                addSkipView(mParam, containerSoftReference.get(), mListener, nativeBean);
                                            } else {
                                                LogUtil.eP(getPlacementId(), () -> "BaseNativeVideoPatchHelper onEventCallBack addSkipView containerSoftReference is null");
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
            // Started after the helper's show call, so if neither onAdShow nor a 50006 failure
            // arrives in time, a render failure is reported in their place.
            postShowTimeout(nativeBean);
        }
    }

    /**
     * Builds the helper on the context and parameters of whichever call comes first, the bidding
     * request or load.
     */
    private void buildHelper(Context context, AdParam.Base param) {
        // Destroys the previous helper so its ad and listeners do not outlive the replacement.
        if (mHelper != null) {
            mHelper.destroy();
        }
        mHelper = getNativeHelper(context);
        mHelper.setParentHelper(this);
        mHelper.setPlacementId(getPlacementId());
        mHelper.setAdUnit(getAdUnit());
        mNativeParam = AdParam.convertBaseToNative(param);
        //重写素材限制，要求包含类型3或4
        INativeElementLimit iNativeElementLimit = mNativeParam.getNativeElementLimit();
        mNativeParam.setNativeElementLimit(new INativeElementLimit() {
            @Override
            public boolean isAvailable(List<Integer> types) {
                // The caller's own limit, captured before the wrapper replaces it, still has to
                // pass when one is set; a null limit imposes nothing extra.
                if ((iNativeElementLimit != null) && !iNativeElementLimit.isAvailable(types)) {
                    return false;
                }
                if (types == null) {
                    return false;
                }
                // For example, types [1, 3] pass and [1, 2] fail, as does a null list.
                return types.contains(3) || types.contains(4);
            }

            @Override
            public Pair<Boolean, String> isAvailableCustom(AdNativeContentBean bean) {
                // Returning null adds no custom check of the content bean.
                return null;
            }
        });
    }

    /**
     * Any earlier pending timeout is removed first, so only one timeout task is pending at a time.
     */
    private void postShowTimeout(AdNativeBean nativeBean) {
        if (mShowTimeoutRunnable != null) {
            ThreadHelper.removeUiThread(mShowTimeoutRunnable);
        }
        mShowTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                runWhenShowOrRenderFailNotInvokedCallback(() -> {
                    LogUtil.iP(getPlacementId(), () -> "BaseNativeVideoPatchHelper ShowTimeout");
                    callbackRenderFail(mParam, mListener, getShowError(mBaseVideoPatchContainerSoftReference), "", nativeBean);
                });
            }
        };
        // Waits for the larger of the two timeouts, so with showTimeout 5000 and timeOut 3000 the
        // delay is 5000. getShowError derives the error code from the patch container it is given.
        ThreadHelper.postUiThread(mShowTimeoutRunnable, mParam.getShowTimeout() > mParam.getTimeOut() ? mParam.getShowTimeout() : mParam.getTimeOut());
    }

    /**
     * Closes the base patch first, then asks the native helper to close its ad with the same skip
     * view choice.
     */
    @Override
    public void close(Context context, boolean showSkipView) {
        super.close(context, showSkipView);
        if (mHelper != null) {
            mHelper.close(mNativeParam, showSkipView);
        }
    }

    /**
     * Cancels the show timeout and removes views before destroying the helper, so no timeout fires
     * against a destroyed ad.
     */
    @Override
    protected void destroyAd() {
        if (mShowTimeoutRunnable != null) {
            ThreadHelper.removeUiThread(mShowTimeoutRunnable);
        }
        removeAllViews();
        if (mHelper != null) {
            mHelper.destroy();
        }
        // If a close was already reported, or a render failure marked it done, the listener is
        // only released.
        if (mCloseInvokedCallback) {
            mListener = null;
        } else {
            runWhenCloseNotInvokedCallback(() -> {
                // A close is reported here only after a show reached the listener, so an ad
                // destroyed before showing, or after only a timeout failure, gets no close
                // callback.
                if (mParam != null && mShowInvokedCallback) {
                    callbackVideoPatchClose(mParam, mListener);
                    if (mCountDownManager != null) {
                        mCountDownManager.destroy();
                    }
                }
                mListener = null;
            });
        }
    }

    /**
     * Before load only the show timeout can be pending, so that is all there is to cancel.
     */
    @Override
    protected void destroyAdBeforeLoad() {
        if (mShowTimeoutRunnable != null) {
            ThreadHelper.removeUiThread(mShowTimeoutRunnable);
        }
    }

    /**
     * Marks this instance as bidding and builds the helper here, so the following load reuses this
     * helper and the price it has fetched.
     */
    @Override
    public boolean getBiddingPrice(IC2sGetPriceParam c2SParam) {
        AdParam.Base param = c2SParam.getParam();
        Context context = c2SParam.getContext();
        mC2SBidding = true;
        buildHelper(context, param);
        if (mHelper != null) {
            return mHelper.getBiddingPrice(c2SParam);
        } else {
            return super.getBiddingPrice(c2SParam);
        }
    }

    public abstract BaseNativeHelper getNativeHelper(Context context);

    /**
     * Loaded state comes only from the native helper, so it is false until a helper exists and has
     * loaded an ad.
     */
    @Override
    public boolean isLoaded() {
        return mHelper != null && mHelper.isLoaded();
    }

    /**
     * Clears both show flags before anything else, so a reload starts with no show or render
     * failure recorded.
     */
    @Override
    public void load(Context context, AdParam.VideoPatch param, IAdListener.VideoPatchListener listener) {
        super.load(context, param, listener);
        mShowOrRenderFailInvokedCallback = false;
        mShowInvokedCallback = false;
        // Without an ad unit id the request fails at once with code 50001, before any helper is
        // built or asked to load.
        if (param.getAdUnitId() == null) {
            callbackRequestFail(param, listener, 50001);
            return;
        }
        // With C2S bidding the helper from getBiddingPrice is kept; building a new one would
        // discard the bid.
        if (!mC2SBidding) {//未走C2S竞价时在此构建helper
            buildHelper(context, param);
        }

        mHelper.load(context, mNativeParam
                , new IAdListener.NativeListener() {

                    @Override
                    public void onRequest(AdProviderType providerType) {
                        callbackRequest(param, listener);
                    }

                    @Override
                    public void onLoad(AdProviderType providerType, BAdInfo adInfo) {
                        List<AdNativeBean> lst = adInfo.getAdNativeBeanListForLoad();
                        // A load that yields no native beans is reported as a request failure with
                        // code 50005 rather than as a load.
                        if (lst == null || lst.size() == 0) {
                            callbackRequestFail(param, listener, 50005);
                        } else {
                            //解析到原生广告内容视频长度，设置超时时长
                            AdNativeContentBean contentBean = lst.get(0).getContent();
                            // A video length of 0 means unknown, so the default timeout is used
                            // rather than one left from an earlier load.
                            setTimeOutFromAd(contentBean != null ? contentBean.getVideoTime() : 0);
                            callbackVideoPatchLoad(param, listener, lst);
                        }
                    }

                    @Override
                    public int getAdFormat() {
                        // Tells the native helper that this load is for format 6.
                        return 6;
                    }

                    // The show, click, close and fail callbacks of the load listener are left
                    // empty, since showing goes through the IBaseNativeViewListener passed in
                    // addVideoPatchView.
                    @Override
                    public void onShow(AdProviderType providerType, BAdInfo adInfo) {

                    }

                    @Override
                    public void onClick(AdProviderType providerType, BAdInfo adInfo) {

                    }

                    @Override
                    public void onClose(AdProviderType providerType, BAdInfo adInfo) {

                    }

                    @Override
                    public void onFail(AdProviderType providerType, int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onRequestFail(AdProviderType providerType, int errorCode, String errorMsg) {
                        callbackRequestFail(param, listener, errorCode, errorMsg);
                    }

                    @Override
                    public void onRenderFail(AdProviderType providerType, BAdInfo adInfo, int errorCode, String errorMsg) {
                        // Render failures during load are reported with the bean of the failing
                        // ad, without the once-only guard used while showing.
                        callbackRenderFail(param, listener, errorCode, errorMsg, adInfo.getAdNativeBean());
                    }

                    @Override
                    public void onFailAll(int errorCode, String errorMsg) {
                        // onFailAll goes straight to the caller's listener and is skipped when
                        // that listener is null.
                        if (listener != null) {
                            listener.onFailAll(errorCode, errorMsg);
                        }
                    }
                }
        );
    }

    /**
     * Pauses both the base patch and the native ad; the NoDelivery variants below pause or resume
     * only the base patch and leave the native ad running.
     */
    @Override
    public void pause() {
        super.pause();
        if (mHelper != null) {
            mHelper.pause();
        }
    }

    @Override
    public void pauseNoDelivery() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
        if (mHelper != null) {
            mHelper.resume();
        }
    }

    @Override
    public void resumeNoDelivery() {
        super.resume();
    }

    /**
     * The first call sets the flag and runs its task; later calls do nothing until load or
     * addVideoPatchView resets the flag.
     */
    protected void runWhenShowOrRenderFailNotInvokedCallback(Runnable runnable) {
        if (!mShowOrRenderFailInvokedCallback) {
            mShowOrRenderFailInvokedCallback = true;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Bidding price and result go to the native helper, and are dropped when no helper has been
     * built yet.
     */
    @Override
    public void setBiddingPrice(float price) {
        if (mHelper != null) {
            mHelper.setBiddingPrice(price);
        }
    }

    @Override
    public void setBiddingResult(AdBiddingResult result) {
        if (mHelper != null) {
            mHelper.setBiddingResult(result);
        }
    }

    @Override
    public boolean show(Activity activity, ViewGroup container, AdNativeBean nativeBean) {
        // When the show checks fail, nothing is rendered and false is returned.
        if (checkShowLimitWithContainer(activity, mParam, mListener, container, nativeBean)) {//校验
            return false;
        }
        // Without an explicit bean, the first loaded bean is shown; if none is loaded, the null
        // bean is passed on.
        if (nativeBean == null && mHelper != null && mHelper.getAdNativeBeanList() != null && !mHelper.getAdNativeBeanList().isEmpty()) {
            nativeBean = (AdNativeBean) mHelper.getAdNativeBeanList().get(0);
        }
        // Returns false when neither bidding nor load has built a helper, since there is nothing
        // to render.
        if (mHelper == null || mNativeParam == null) {
            return false;
        }
        // Reset for each show, so the close of this show is reported again even if a previous show
        // was closed.
        mCloseInvokedCallback = false;
        //设置贴片超时时长
        setVideoPatchTimeOut(mParam, mNativeParam, nativeBean);
        // The timeout is set before rendering, because the patch timeout depends on the chosen
        // bean.
        addVideoPatchView(activity, container, nativeBean);
        //未在素材就绪时添加跳过按钮的，此处直接添加
        if (!mParam.isSelfLoadImage() || !mParam.isShowSkipViewOnReady()) {
            addSkipView(mParam, container, mListener, nativeBean);
        }
        return true;
    }
}
