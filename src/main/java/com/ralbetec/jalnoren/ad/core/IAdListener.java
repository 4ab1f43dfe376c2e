/*
 * Groups the callback interfaces an ad caller implements to follow each format's life cycle:
 * splash, rewarded video, interstitial, banner, floating banner, full-screen video, native, native
 * express and video patch. Each format interface extends BaseListener, so every implementation
 * also receives the shared request, request-failure, failure and render-failure callbacks
 * alongside its own load, show, click and close events. AllAdListener stands apart: it does not
 * extend BaseListener and reports events per request parameter and ad unit rather than per
 * provider type. IBiddingListener adds the client-side bid result on top of BaseListener.
 */
package com.ralbetec.jalnoren.ad.core;

import com.ralbetec.jalnoren.ad.core.bean.AdBiddingResult;
import com.ralbetec.jalnoren.ad.core.bean.AdFormat;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;

import java.util.List;

/**
 * Description:广告回包事件监听
 */

public class IAdListener {


    /**
     * 开屏事件监听
     */

    public interface SplashListener extends BaseListener {

        void onLoad(AdProviderType providerType, BAdInfo adInfo);

        void onShow(AdProviderType providerType, BAdInfo adInfo);

        void onClick(AdProviderType providerType, BAdInfo adInfo);

        void onClose(AdProviderType providerType, BAdInfo adInfo);

        void onSkip(AdProviderType providerType, BAdInfo adInfo);

        void onTimeOver(AdProviderType providerType, BAdInfo adInfo);
    }


    /**
     * 激励视频事件监听
     */

    public interface RewardVideoListener extends BaseListener {

        /**
         * Unlike the splash, interstitial and banner listeners, load here carries only the
         * provider type, so no BAdInfo is available through this interface at load time.
         */
        void onLoad(AdProviderType providerType);

        void onReward(AdProviderType providerType, BAdInfo adInfo);

        void onShow(AdProviderType providerType, BAdInfo adInfo);

        void onClick(AdProviderType providerType, BAdInfo adInfo);

        void onClose(AdProviderType providerType, BAdInfo adInfo);

        void onVideoCached(AdProviderType providerType, BAdInfo adInfo);

        void onVideoComplete(AdProviderType providerType, BAdInfo adInfo);

        void onSkip(AdProviderType providerType, BAdInfo adInfo);
    }


    /**
     * 插屏广告事件监听
     */

    public interface InterstitialListener extends BaseListener {
        void onLoad(AdProviderType providerType, BAdInfo adInfo);

        void onShow(AdProviderType providerType, BAdInfo adInfo);

        void onClick(AdProviderType providerType, BAdInfo adInfo);

        void onClose(AdProviderType providerType, BAdInfo adInfo);
    }


    /**
     * 横幅事件监听
     */

    public interface BannerListener extends BaseListener {
        void onLoad(AdProviderType providerType, BAdInfo adInfo);

        void onShow(AdProviderType providerType, BAdInfo adInfo);

        void onClick(AdProviderType providerType, BAdInfo adInfo);

        void onClose(AdProviderType providerType, BAdInfo adInfo);
    }

    /**
     * 悬浮浮标事件监听
     */

    public interface FloatingBannerListener extends BaseListener {
        void onLoad(AdProviderType providerType, BAdInfo adInfo);

        void onShow(AdProviderType providerType, BAdInfo adInfo);

        void onClick(AdProviderType providerType, BAdInfo adInfo);

        void onClose(AdProviderType providerType, BAdInfo adInfo);
    }

    /**
     * 整屏视频事件监听
     */

    public interface FullVideoListener extends BaseListener {

        /**
         * As with rewarded video, load reports only the provider type, with no BAdInfo.
         */
        void onLoad(AdProviderType providerType);

        void onShow(AdProviderType providerType, BAdInfo adInfo);

        void onClick(AdProviderType providerType, BAdInfo adInfo);

        void onClose(AdProviderType providerType, BAdInfo adInfo);

        void onVideoCached(AdProviderType providerType, BAdInfo adInfo);

        void onSkip(AdProviderType providerType, BAdInfo adInfo);
    }

    /**
     * Native事件监听
     */
    public interface NativeListener extends BaseListener {

        void onLoad(AdProviderType providerType, BAdInfo adInfo);

        void onShow(AdProviderType providerType, BAdInfo adInfo);

        void onClick(AdProviderType providerType, BAdInfo adInfo);

        void onClose(AdProviderType providerType, BAdInfo adInfo);

        /**
         * The default implementation reports AdFormat.NATIVE (5); an implementing class can
         * override it to report a different format code.
         */
        default int getAdFormat() {
            return AdFormat.NATIVE;
        }
    }

    /**
     * NativeExpress事件监听
     */
    public interface NativeExpressListener extends BaseListener {

        /**
         * Express callbacks pass the provider's view as a plain Object instead of BAdInfo, so a
         * receiver has to cast it to the provider's own view type before using it.
         */
        void onLoad(AdProviderType providerType, Object adView);

        void onRenderSuccess(AdProviderType providerType, Object adView);

        void onShow(AdProviderType providerType, Object adView);

        void onClick(AdProviderType providerType, Object adView);

        void onClose(AdProviderType providerType, Object adView);
    }

    /**
     * VideoPatch广告事件监听
     */

    public interface VideoPatchListener extends BaseListener {
        void onLoad(AdProviderType providerType, BAdInfo adInfo);

        void onShow(AdProviderType providerType, BAdInfo adInfo);

        void onClick(AdProviderType providerType, BAdInfo adInfo);

        void onClose(AdProviderType providerType, BAdInfo adInfo);

        void onSkip(AdProviderType providerType, BAdInfo adInfo);
    }

    /**
     * 所有广告事件监听
     */
    public interface AllAdListener {
        /**
         * Every callback here takes the request parameters and the ad unit instead of a provider
         * type, so one listener can receive events for any AdParam.Base subtype.
         */
        void onRequest(AdParam.Base adParam, AdPlacement.AdUnit adUnit);

        void onRequestFail(AdParam.Base adParam, AdPlacement.AdUnit adUnit, int errorCode, String errorMessage);

        void onLoad(AdParam.Base adParam, AdPlacement.AdUnit adUnit, List<AdNativeBean> adNativeList, long adShownDuration);

        void onRenderFail(AdParam.Base adParam, AdPlacement.AdUnit adUnit, int errorCode, String errorMessage);

        void onShow(AdParam.Base adParam, AdPlacement.AdUnit adUnit);

        void onClick(AdParam.Base adParam, AdPlacement.AdUnit adUnit);
    }


    /**
     * 基本广告事件监听类
     */
    public interface BaseListener {
        void onRequest(AdProviderType providerType);

        void onRequestFail(AdProviderType providerType, int errorCode, String errorMessage);

        /**
         * onFail names a provider while onFailAll carries none, so onFailAll reports a failure
         * that is not tied to a single provider.
         */
        void onFail(AdProviderType providerType, int errorCode, String errorMessage);

        void onFailAll(int errorCode, String errorMessage);

        void onRenderFail(AdProviderType providerType, BAdInfo adInfo, int errorCode, String errorMessage);

        /**
         * The body is empty, so implementations that have no use for the event listener need not
         * override it.
         */
        default void setAdEventListener(BaseAdEventListener baseAdEventListener) {

        }
    }

    /**
     * 竞价事件监听类
     */
    public interface IBiddingListener extends BaseListener{
        /**
         * Delivers the client-to-server bid outcome; AdBiddingResult carries the win flag, both
         * prices, the winning provider and the loss-reason code.
         */
        void onC2SBidResult(AdBiddingResult bidResult);
    }


}
