/*
 * Serves a banner slot with a native ad by forwarding each call to a BaseNativeHelper that a
 * subclass supplies through getNativeHelper. The helper's native callbacks are turned into banner
 * callbacks on the inherited mParam and mListener. Both load and getBiddingPrice can build the
 * helper and convert the parameters. Once bidding has set mC2SBidding, load reuses the helper that
 * bidding built. Display always goes through addBannerView, which resets the shared
 * show-or-render-fail flag and then starts a show timeout. The pause, resume and destroy calls
 * also reach the helper, while the NoDelivery and before-load variants touch only the base class.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper._native;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener;
import com.ralbetec.jalnoren.ad.core.IC2sGetPriceParam;
import com.ralbetec.jalnoren.ad.core.bean.AdBiddingResult;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseBannerHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.UIUtil;

import java.util.List;

/**
 * <p>使用信息流代替bannner的实现</p>
 */
public abstract class BaseNativeBannerHelper extends BaseBannerHelper {
    /**
     * Each buildHelper call replaces this after destroying the previous one, and destroyAd sets it
     * to null, after which isLoaded, show and the bidding setters return false or do nothing.
     */
    private BaseNativeHelper mHelper;//实际执行者
    /**
     * This is rebuilt in buildHelper from the banner or bidding parameters, and addBannerView and
     * show refuse to run while it is null.
     */
    private AdParam.Native mNativeParam;//请求广告所需的参数
    /**
     * This class only ever sets it to true, so once bidding has run, later loads keep the existing
     * helper unless it is null.
     */
    private boolean mC2SBidding = false;//当前是否是C2S

    public BaseNativeBannerHelper(Context context) {
        super(context);
    }

    /**
     * 添加广告视图到指定容器中。
     *
     * @param activity 活动上下文。
     * @param container 广告容器视图。
     * @param adNativeBeanForShow 要展示的原生广告数据。
     */
    private void addBannerView(Activity activity, ViewGroup container, AdNativeBean adNativeBeanForShow) {
        // Without a built helper and converted params the call returns silently, and no fail
        // callback is sent.
        if (mHelper == null || mNativeParam == null) {
            return;
        }
        // 重置展示或渲染失败回调标记
        mShowOrRenderFailInvokedCallback = false;
        // The helper receives the chosen bean together with its whole loaded bean list.
        mHelper.show(activity, mNativeParam, container, adNativeBeanForShow, mHelper.getAdNativeBeanList(), new IBaseNativeViewListener() {
            @Override
            public void onEventCallBack(int eventType) {
            }

            @Override
            public void onAdClick() {
                // 广告点击事件回调
                callbackBannerClick(mParam, mListener);
            }

            @Override
            public void onAdClose() {
                // 广告关闭事件回调
                runWhenCloseNotInvokedCallback(() -> {
                    // The close callback is skipped when mParam is null.
                    if (mParam != null) {
                        callbackBannerClose(mParam, mListener, true);
                    }
                });
            }

            @Override
            public void onAdRenderFail(int code, String msg) {
                // 广告渲染失败回调
                if (code == 50006) {
                    // 如果是特定错误码，处理展示或渲染失败未调用回调的逻辑
                    runWhenShowOrRenderFailNotInvokedCallback(() -> {
                        LogUtil.iP(BaseNativeBannerHelper.this.getPlacementId(), () -> "BaseNativeBannerHelper addBannerView onAdRenderFail");
                        callbackRenderFail(mParam, mListener, code, msg, adNativeBeanForShow);
                    });
                } else {
                    // 普通渲染失败处理
                    LogUtil.iP(BaseNativeBannerHelper.this.getPlacementId(), () -> "BaseNativeBannerHelper addBannerView onAdRenderFail");
                    // Any other code is reported without the gate, even if a failure was already
                    // reported for this display.
                    callbackRenderFail(mParam, mListener, code, msg, adNativeBeanForShow);
                }
                // This is set after both branches and stays true until the next addBannerView
                // resets it.
                mShowOrRenderFailInvokedCallback = true;
            }

            @Override
            public void onAdShow() {
                // 广告展示回调
                runWhenShowOrRenderFailNotInvokedCallback(() -> callbackBannerShow(mParam, mListener, adNativeBeanForShow));
            }
        });

        // 启动超时检测
        postShowTimeout(adNativeBeanForShow);
    }

    /**
     * 构建广告帮助类。
     * @param context 上下文。
     * @param param 广告参数。
     */
    private void buildHelper(Context context, AdParam.Base param) {
        // 如果已经存在帮助类，先销毁
        if (mHelper != null) {
            mHelper.destroy();
        }
        // Each build asks the subclass for a new helper and copies this instance, its placement id
        // and its ad unit into it.
        mHelper = getNativeHelper((context));
        mHelper.setParentHelper(this);
        mHelper.setPlacementId(getPlacementId());
        mHelper.setAdUnit(getAdUnit());
        // This is recomputed from whichever parameters triggered the build, those of the bidding
        // request or those of the banner load.
        mNativeParam = AdParam.convertBaseToNative(param);
    }

    @Override
    protected void destroyAd() {
        // The listener is cleared but mNativeParam and mC2SBidding are kept, so with mHelper now
        // null a later load builds a fresh helper even after bidding.
        super.destroyAd();
        if (mHelper != null) {
            mHelper.destroy();
        }
        mHelper = null;
        mListener = null;
    }

    @Override
    protected void destroyAdBeforeLoad() {
        // Only base cleanup runs here, so a helper built during bidding survives for the load that
        // follows.
        super.destroyAd();
    }

    @Override
    public boolean getBiddingPrice(IC2sGetPriceParam c2sParam) {
        AdParam.Base param = c2sParam.getParam();
        Context context = c2sParam.getContext();
        // The flag is set before building, so the following load keeps this helper and its bid
        // instead of replacing it.
        mC2SBidding = true;
        buildHelper(context, param);
        if (mHelper != null) {
            return mHelper.getBiddingPrice(c2sParam);
        }
        return super.getBiddingPrice(c2sParam);
    }

    /**
     * 获取对应类型的helper
     * 此方法由子类实现，返回对应类型的helper.
     *
     * @param context 上下文
     * @return BaseNativeHelper对象
     */
    public abstract BaseNativeHelper getNativeHelper(Context context);

    @Override
    public boolean isLoaded() {
        // This returns false before any build and after destroyAd, and otherwise returns what the
        // helper reports.
        return mHelper != null && mHelper.isLoaded();
    }

    @Override
    public void load(Context context, AdParam.Banner param, IAdListener.BannerListener listener) {
        super.load(context, param, listener);
        String adUnitId = param.getAdUnitId();
        ViewGroup container = param.getContainer();
        // A null ad unit id ends the load with request-fail code 50001 before any helper is built
        // or reused.
        if (adUnitId == null) {
            callbackRequestFail(param, listener, 50001);
            return;
        }
        // After getBiddingPrice the flag is true and mHelper exists, so the helper from the bid is
        // loaded; without bidding, or after destroyAd, a new one is built.
        if (!mC2SBidding || mHelper == null) {
            buildHelper(context, param);
        }
        // Only load, request, request-fail, fail-all and render-fail events are forwarded from
        // here; display clicks, closes and shows come through the view listener in addBannerView
        // instead.
        mHelper.load(context, mNativeParam, new IAdListener.NativeListener() {
            @Override
            public void onLoad(AdProviderType type, BAdInfo adInfo) {
                // 广告加载成功回调
                List<AdNativeBean> adNativeBeanListForLoad = adInfo.getAdNativeBeanListForLoad();
                // A null or empty bean list counts as a failure and is reported with code 50005,
                // even though the helper called onLoad.
                if (adNativeBeanListForLoad != null && adNativeBeanListForLoad.size() != 0) {
                    callbackBannerLoad(param, listener, adNativeBeanListForLoad);
                    // 是否需要在加载完成后立即展示广告
                    if (param.isShowAfterLoaded()) {
                        // The first loaded bean is shown in the activity from UIUtil, inside the
                        // container taken from the banner parameters.
                        addBannerView(UIUtil.getCurrentActivity(), container, adNativeBeanListForLoad.get(0));
                    }
                } else {
                    // 广告加载失败回调
                    callbackRequestFail(param, listener, 50005);
                }
            }

            @Override
            public void onClick(AdProviderType type, BAdInfo adInfo) {
            }

            @Override
            public void onClose(AdProviderType type, BAdInfo adInfo) {
            }

            @Override
            public void onFail(AdProviderType type, int code, String msg) {

            }

            @Override
            public void onFailAll(int code, String msg) {
                // This goes straight to the listener without the callback helpers, and is skipped
                // when no listener was given.
                if (listener != null) {
                    listener.onFailAll(code, msg);
                }
            }

            @Override
            public void onRenderFail(AdProviderType type, BAdInfo adInfo, int code, String msg) {
                // 广告渲染失败回调
                callbackRenderFail(param, listener, code, msg, adInfo.getAdNativeBean());
            }

            @Override
            public void onRequest(AdProviderType type) {
                // 广告请求事件回调
                callbackRequest(param, listener);
            }

            @Override
            public void onRequestFail(AdProviderType type, int code, String msg) {
                callbackRequestFail(param, listener, code, msg);
            }

            @Override
            public void onShow(AdProviderType type, BAdInfo adInfo) {
            }

            @Override
            public int getAdFormat() {
                return 0;
            }
        });
    }

    @Override
    public void pause() {
        super.pause();
        if (mHelper != null) {
            mHelper.pause();
        }
    }

    @Override
    public void pauseNoDelivery() {
        // This pauses only the base class, and unlike pause the helper keeps running.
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
        // This resumes only the base class and leaves the helper untouched.
        super.resume();
    }

    @Override
    public void setBiddingPrice(float price) {
        if (mHelper != null) {
            // Bidding input is dropped when no helper has been built.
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
    public boolean show(Activity activity, ViewGroup container, AdNativeBean adNativeBean) {
        // When the show-limit check returns true, show returns false before any bean is chosen.
        if (checkShowLimitWithContainer(activity, mParam, mListener, container, adNativeBean)) {
            return false;
        }
        // A null bean falls back to the helper's first loaded bean; if that list is null or empty
        // the bean stays null and is still passed on.
        if (adNativeBean == null) {
            // 如果没有提供具体的原生广告数据，尝试从helper中获取
            if (mHelper != null && mHelper.getAdNativeBeanList() != null && !mHelper.getAdNativeBeanList().isEmpty()) {
                adNativeBean = mHelper.getAdNativeBeanList().get(0);
            }
        }
        // This is checked after the fallback, so a missing helper or missing native params make
        // show return false.
        if (mHelper == null || mNativeParam == null) {
            return false;
        }
        addBannerView(activity, container, adNativeBean);
        // True means the display was dispatched, and the actual appearance is reported later
        // through onAdShow.
        return true;
    }
}
