/*
 * Adapts a native-express ad helper to the video-patch ad flow. load creates the helper through
 * getNativeExpressHelper, gives it this helper's placement, unit, refresh flag and tracking info,
 * and turns each native-express callback into the matching video-patch callback. onLoad keeps the
 * ad view taken from the returned object and sets the timeout from the video length. loadShowSplit
 * decides when load is reported: right in onLoad, or only after the helper has shown and rendered
 * the ad. show then places the kept view centred in the caller's container, starts the patch
 * timeout and adds the skip view; destroyAd drops the view and the helper.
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

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdBiddingResult;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeExpressHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseVideoPatchHelper;

/**
 * Description:视频贴片服务的帮助类
 */
public abstract class BaseNativeExpressVideoPatchHelper extends BaseVideoPatchHelper {
    //具体加载广告的helper
    protected BaseNativeExpressHelper mHelper;
    //渠道广告的ad view
    private View mNativeExpressADView;
    //渠道广告的参数
    private AdParam.NativeExpress mNativeExpressParam;

    public BaseNativeExpressVideoPatchHelper(Context context) {
        super(context);
    }

    /**
     * Clears the helper's loaded flag because the ad is now being used. It detaches adView from
     * any earlier parent, since Android throws if a view that already has a parent is added
     * elsewhere. It then empties the container so only the ad remains.
     */
    protected void addVideoPatchView(ViewGroup container, View adView) {
        mHelper.setLoaded(false);
        if (adView != null && adView.getParent() != null) {
            if (adView.getParent() instanceof ViewGroup) {
                try {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            container.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The layout params are built for the container's own class so that centring uses that
        // parent's mechanism: two rules for RelativeLayout, gravity for FrameLayout and
        // LinearLayout.
        ViewGroup.MarginLayoutParams params;
        if (container instanceof RelativeLayout) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_VERTICAL);
        } else if (container instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
        } else if (container instanceof LinearLayout) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER;
        } else {
            container.addView(adView);
            return;
        }
        container.addView(adView, params);
    }

    @Override
    protected void destroyAd() {
        // Dropping the view makes isLoaded false. The helper is destroyed and set to null, so the
        // later bidding setters do nothing.
        mNativeExpressADView = null;
        if (mHelper != null) {
            mHelper.destroy();
            mHelper = null;
        }
        if (mListener != null) {
            mListener = null;
        }
    }

    /**
     * 获取后续的帮助类
     */
    public abstract BaseNativeExpressHelper getNativeExpressHelper(Context context);

    /**
     * 从渠道返回中获取adview
     *
     * @param obj 返回的广告对象
     */
    public abstract View getExpressAdViewFromObject(Object obj);

    /**
     * 获取视频总时长
     *
     * @param obj 返回的广告对象
     */
    public abstract int getVideoTime(Object obj);

    @Override
    public boolean isLoaded() {
        // True only when a helper exists, the helper reports loaded, and onLoad has taken a view
        // from the ad object.
        return mHelper != null && mHelper.isLoaded() && mNativeExpressADView != null;
    }

    @Override
    public void load(Context context, AdParam.VideoPatch param, IAdListener.VideoPatchListener listener) {
        super.load(context, param, listener);
        String adUnit = param.getAdUnitId();
        param.getContainer();
        // A null unit id fails with code 50001 before any helper is made, so no helper is created
        // for this call.
        if (adUnit == null) {
            callbackRequestFail(param, listener, 50001);
            return;
        }
        // The new helper gets this helper's placement, unit, refresh flag and tracking info before
        // its load starts.
        mHelper = getNativeExpressHelper(context);
        mHelper.setPlacementId(getPlacementId());
        mHelper.setAdUnit(getAdUnit());
        mHelper.setRefresh(isRefresh());
        mHelper.setTrackingInfo(getTrackingInfo());
        mNativeExpressParam = AdParam.convertBaseToNativeExpress(param);
        // The callbacks use the param and listener of this load call, except onClose, which reads
        // the mParam and mListener fields.
        mHelper.load(context, mNativeExpressParam, new IAdListener.NativeExpressListener() {
            @Override
            public void onClick(AdProviderType adProviderType, Object obj) {
                callbackVideoPatchClick(param, listener);
            }

            @Override
            public void onClose(AdProviderType providerType, Object obj) {
                removeAllViews();
                runWhenCloseNotInvokedCallback(() -> callbackVideoPatchClose(mParam, mListener));
            }

            @Override
            public void onRequest(AdProviderType adProviderType) {
                callbackRequest(param, listener);
            }

            @Override
            public void onRequestFail(AdProviderType adProviderType, int errorCode, String errorMessage) {
                callbackRequestFail(param, listener, errorCode, errorMessage);
            }

            @Override
            public void onRenderFail(AdProviderType adProviderType, BAdInfo adInfo, int errorCode, String errorMessage) {
                callbackRenderFail(param, listener, errorCode, errorMessage);
            }

            @Override
            public void onRenderSuccess(AdProviderType adProviderType, Object obj) {
                // When load and show are not split, onLoad has already called show, so the load is
                // reported only here, once the ad has rendered. In split mode it was reported in
                // onLoad and is not repeated.
                if (mHelper != null && !mHelper.loadShowSplit()) {
                    callbackVideoPatchLoad(param, listener);
                }
            }

            @Override
            public void onLoad(AdProviderType adProviderType, Object obj) {
                // A null ad object is a request failure with code 50005, and no view is kept.
                if (obj == null) {
                    callbackRequestFail(param, listener, 50005);
                    return;
                }
                mNativeExpressADView = getExpressAdViewFromObject(obj);
                int videoTime = getVideoTime(obj);
                // A video time of 0 means the length is unknown, so the default timeout is used
                // rather than one left from an earlier load.
                setTimeOutFromAd(videoTime);
                // In split mode load is reported now and rendering waits for show(). Otherwise the
                // helper is shown at once, and load is reported from onRenderSuccess.
                if (mHelper != null) {
                    if (mHelper.loadShowSplit()) {
                        callbackVideoPatchLoad(param, listener);
                    } else {
                        mHelper.show();
                    }
                }
            }

            @Override
            public void onShow(AdProviderType adProviderType, Object obj) {
                callbackVideoPatchShow(param, listener);
            }

            @Override
            public void onFail(AdProviderType adProviderType, int errorCode, String errorMessage) {

            }

            @Override
            public void onFailAll(int errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onFailAll(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void setBiddingPrice(float price) {
        // Does nothing before load or after destroyAd, when there is no helper.
        if (mHelper != null) {
            mHelper.setBiddingPrice(price);
        }
    }

    @Override
    public void setBiddingResult(AdBiddingResult biddingResult) {
        if (mHelper != null) {
            mHelper.setBiddingResult(biddingResult);
        }
    }

    @Override
    public boolean show(Activity mActivity, ViewGroup adContainerView, AdNativeBean mAdNativeBean) {
        // When the show limit check returns true, nothing is shown and the result is false.
        if (checkShowLimitWithContainer(mActivity, mParam, mListener, adContainerView, mAdNativeBean)) {
            return false;
        }
        // In split mode the helper must show successfully before its view is placed; a failed show
        // returns false.
        if (mHelper != null && mHelper.loadShowSplit()) {
            if (!mHelper.show()) {
                return false;
            }
        }
        setVideoPatchTimeOut(mParam);
        // The ad view is added before the skip view, because addVideoPatchView removes all views
        // from the container and would also remove a skip view added earlier.
        addVideoPatchView(adContainerView, mNativeExpressADView);
        addSkipView(mParam, adContainerView, mListener);
        return true;
    }

}
