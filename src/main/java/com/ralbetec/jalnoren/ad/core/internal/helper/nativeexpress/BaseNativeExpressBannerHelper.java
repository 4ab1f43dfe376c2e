/*
 * Serves a banner ad through an inner native-express helper. load creates that helper, gives it
 * the placement, unit, refresh and tracking data, converts the banner param, and turns each
 * native-express callback into a banner callback. Which path runs depends on loadShowSplit. When
 * split, onLoad reports loaded and a later show() asks the inner helper to show before the view is
 * inserted. When not split, onLoad shows the inner helper at once, and onRenderSuccess reports
 * load and may insert the view. mHelper and mNativeExpressADView are shared by every step and are
 * cleared together in destroyAd.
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
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseBannerHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeExpressHelper;

public abstract class BaseNativeExpressBannerHelper extends BaseBannerHelper {
    /**
     * View taken from the loaded ad object by getExpressAdViewFromObject; it is null before onLoad
     * and after destroyAd.
     */
    protected View mNativeExpressADView;
    /**
     * Inner helper, created fresh on each load that has an ad unit id; bidding, close and destroy
     * calls are forwarded to it only while it is non-null.
     */
    protected BaseNativeExpressHelper mHelper;
    private AdParam.NativeExpress mNativeExpressParam;

    public BaseNativeExpressBannerHelper(@NonNull Context context) {
        super(context);
    }

    /**
     * load calls this on every load and configures the result right away, so it must not return
     * null.
     */
    public abstract BaseNativeExpressHelper getNativeExpressHelper(Context context);

    /**
     * Maps the ad object given to onLoad to the view placed in the container; a null result keeps
     * isLoaded false.
     */
    public abstract View getExpressAdViewFromObject(Object obj);

    @Override
    public boolean isLoaded() {
        // addBannerView calls setLoaded(false) on the inner helper, so this turns false once the
        // view has been placed.
        return mHelper != null && mHelper.isLoaded() && mNativeExpressADView != null;
    }

    @Override
    public void load(@NonNull Context context, @NonNull AdParam.Banner param, @Nullable IAdListener.BannerListener listener) {
        // The base load runs before the ad-unit check, so it runs even when the request then fails
        // at once.
        super.load(context, param, listener);
        String adCode = param.getAdUnitId();
        ViewGroup container = param.getContainer();
        // A null ad unit id fails with code 50001 before a helper is created, so mHelper from an
        // earlier load is left as it was.
        if (adCode == null) {
            callbackRequestFail(param, listener, 50001);
            return;
        }
        // Identity and tracking data are copied onto the inner helper before its load starts.
        mHelper = getNativeExpressHelper(context);
        mHelper.setPlacementId(getPlacementId());
        mHelper.setAdUnit(getAdUnit());
        mHelper.setRefresh(isRefresh());
        mHelper.setTrackingInfo(getTrackingInfo());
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
                // A null ad object counts as a failed request with code 50005 and leaves
                // mNativeExpressADView unchanged.
                if (adObject == null) {
                    callbackRequestFail(param, listener, 50005);
                    return;
                }
                mNativeExpressADView = getExpressAdViewFromObject(adObject);
                if (mHelper != null) {
                    // In split mode the banner only reports loaded and waits for show(); otherwise
                    // the inner helper is shown now and load is reported later from
                    // onRenderSuccess.
                    if (mHelper.loadShowSplit()) {
                        callbackBannerLoad(param, listener);
                    } else {
                        mHelper.show();
                    }
                }
            }

            @Override
            public void onShow(AdProviderType providerType, Object adObject) {
                runWhenShowOrRenderFailNotInvokedCallback(() -> {
                    callbackBannerShow(param, listener);
                });
            }

            @Override
            public void onClose(AdProviderType providerType, Object adObject) {
                runWhenCloseNotInvokedCallback(() -> {
                    if (param != null) {
                        callbackBannerClose(param, listener, true);
                    }
                });
            }

            @Override
            public void onClick(AdProviderType providerType, Object adObject) {
                callbackBannerClick(param, listener);
            }

            @Override
            public void onRenderSuccess(AdProviderType providerType, Object adObject) {
                // Only the non-split path reports load here, because the split path did so in
                // onLoad; with showAfterLoaded the view is placed at once, otherwise the caller
                // must call show().
                if (mHelper != null && !mHelper.loadShowSplit()) {
                    callbackBannerLoad(param, listener);
                    if (param.isShowAfterLoaded() && mNativeExpressADView != null) {
                        addBannerView(container, mNativeExpressADView);
                    }
                }
            }

            @Override
            public void onRenderFail(AdProviderType providerType, BAdInfo bAdInfo, int statCode, String message) {
                // The render failure is reported every time, and the
                // mShowOrRenderFailInvokedCallback flag read by the show wrapper is then set.
                callbackRenderFail(param, listener, statCode, message);
                mShowOrRenderFailInvokedCallback = true;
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
        // In split mode the inner helper must accept show before the view is inserted; without
        // split it was already shown during load, so the view is inserted directly.
        if (mHelper != null && mHelper.loadShowSplit()) {
            if (!mHelper.show()) {
                return false;
            }
        }
        addBannerView(container, mNativeExpressADView);
        return true;
    }

    /**
     * Marks the inner helper as not loaded, so mHelper is expected to be set, and then moves the
     * view into the container, centred according to the layout type, before the show timeout is
     * posted.
     */
    protected void addBannerView(ViewGroup container, View view) {
        mHelper.setLoaded(false);
        // Detach the ad view from any previous parent before centering it in the container
        if (view != null) {
            if (view.getParent() != null) {
                try {
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A null container skips insertion, but the show timeout is still posted.
        if (container != null) {
            try {
                // After this the container holds only this ad view.
                container.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Centring uses each layout's own params type, for example WRAP_CONTENT with
            // Gravity.CENTER for a FrameLayout, while any other ViewGroup gets addView with its
            // default params.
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
        }
        postShowTimeout();
    }

    @Override
    protected void destroyAd() {
        // The base cleanup runs first; the view and helper are then dropped, so isLoaded is false.
        // The listener captured by the anonymous callback in load is its own argument and is not
        // touched by clearing mListener.
        super.destroyAd();
        mNativeExpressADView = null;
        if (mHelper != null) {
            mHelper.destroy();
            mHelper = null;
        }
        mListener = null;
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

    @Override
    public void close(Context context, boolean isFromCode) {
        // The base close runs first; isFromCode goes only to the base, and the inner helper is
        // closed with just the context.
        super.close(context, isFromCode);
        if (mHelper != null) {
            mHelper.close(context);
        }
    }
}
