/*
 * Binds a native ad's data onto a host-supplied BaseNativeView. It wires the close views, gathers
 * the views that count as ad clicks, fills in the app download compliance text and links, and
 * shows or hides the provider logo. prepare is the entry point. It fills mCloseViewList and
 * mClickViewList, which subclasses can read and which stay filled until close or destroy clears
 * them. When the view offers a splash action container, prepare adds a shake action bar and keeps
 * a wrapping listener, which getNativeViewCallback then hands out in place of the caller's; pause,
 * resume, close and destroy forward to that bar.
 */
package com.ralbetec.jalnoren.ad.core.internal.render;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.BaseNativeView;
import com.ralbetec.jalnoren.ad.core.CoreErrorCode;
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeAppInfo;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.common.OnLimitClickHelper;
import com.ralbetec.jalnoren.ad.core.internal.activity.BBAdWebViewActivity;
import com.ralbetec.jalnoren.ad.core.internal.splash.ISplashActionBar;
import com.ralbetec.jalnoren.ad.core.internal.splash.SplashShakeActionBar;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BaseNativeViewRender {

    public String mAdUnitId;
    /**
     * Views whose click closes the ad. Because prepare adds to this list without clearing it, the
     * list builds up over repeated prepare calls until close or destroy empties it.
     */
    protected List<View> mCloseViewList = new ArrayList<>();
    /**
     * Views that count as ad clicks. addActionView and prepare fill it; addActionView clears it
     * first, and prepare only adds to it or removes from it.
     */
    protected List<View> mClickViewList = new ArrayList<>();
    private boolean mIsMute = true;
    private boolean mShowLogo = false;
    /**
     * Set only when prepare adds a splash action bar. close and destroy leave it set.
     */
    private IBaseNativeViewListener proxyNativeViewCallback;
    private ISplashActionBar splashActionBar;
    protected String mPlacementId;

    /**
     * A null adParam keeps the defaults: muted, no logo, and null placement and ad unit ids.
     */
    public BaseNativeViewRender(AdParam.Native adParam) {
        if (adParam != null) {
            this.mIsMute = adParam.isMute();
            this.mShowLogo = adParam.isShowLogo();
            mPlacementId = adParam.getPlacementId();
            this.mAdUnitId = adParam.getAdUnitId();
        }
    }

    /**
     * Tears down the action bar and empties both view lists. The proxy listener is kept.
     */
    public void destroy() {
        if (splashActionBar != null) {
            splashActionBar.destroy();
        }

        if (mCloseViewList != null) {
            mCloseViewList.clear();
        }

        if (mClickViewList != null) {
            mClickViewList.clear();
        }
    }

    /**
     * Creates a new shake action bar, destroying any earlier one first. The
     * returned listener forwards to the caller's callback and also tells the bar about clicks and
     * tears it down on close or render failure.
     */
    private IBaseNativeViewListener addActionView(Context context, ViewGroup action_container, IBaseNativeViewListener nativeViewCallback) {
        IBaseNativeViewListener splashActionListener;
        if (splashActionBar != null) {
            splashActionBar.destroy();
        }
        splashActionBar = new SplashShakeActionBar();
        splashActionListener = new IBaseNativeViewListener() {

            @Override
            public void onAdClick() {
                if (nativeViewCallback != null) {
                    nativeViewCallback.onAdClick();
                }
                if (splashActionBar != null) {
                    splashActionBar.onClick(false, null);
                }
            }

            @Override
            public void onAdShow() {
                if (nativeViewCallback != null) {
                    nativeViewCallback.onAdShow();
                }
            }

            @Override
            public void onAdClose() {
                if (nativeViewCallback != null) {
                    nativeViewCallback.onAdClose();
                }
                if (splashActionBar != null) {
                    splashActionBar.destroy();
                }
            }

            @Override
            public void onAdRenderFail(int code, String msg) {
                if (nativeViewCallback != null) {
                    nativeViewCallback.onAdRenderFail(code, msg);
                }
                if (splashActionBar != null) {
                    splashActionBar.destroy();
                }
            }

            @Override
            public void onEventCallBack(int type) {
                if (nativeViewCallback != null) {
                    nativeViewCallback.onEventCallBack(type);
                }
            }
        };
        // The bar receives the wrapper rather than the caller's listener, so events the bar raises
        // also run the teardown logic above.
        splashActionBar.init(context, splashActionListener);
        View actionView = splashActionBar.getRootView();
        List<View> clickList = splashActionBar.getClickViewList();
        // Clearing here drops click views left from an earlier bar before the new bar's views go
        // in. prepare calls this before it adds the host's click views, so those are not lost.
        mClickViewList.clear();
        mClickViewList.addAll(clickList);
        action_container.addView(actionView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return splashActionListener;
    }

    /**
     * When isApp is true, adLayout fills the container in both dimensions; otherwise it wraps its
     * content. The layout params are built to match the container's type. A container that is not
     * a RelativeLayout, FrameLayout or LinearLayout gets nothing added, although adLayout's
     * gravity is still set.
     */
    protected void addLayoutInCenter(ViewGroup action_container, LinearLayout adLayout, boolean isApp) {
        int width = isApp ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = isApp ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (action_container instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            action_container.addView(adLayout, layoutParams);
        } else if (action_container instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.gravity = Gravity.CENTER;
            action_container.addView(adLayout, layoutParams);
        } else if (action_container instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.gravity = Gravity.CENTER;
            action_container.addView(adLayout, layoutParams);
        }
        adLayout.setGravity(Gravity.CENTER);
    }

    /**
     * The existing params are cast to the parent's type, so view must already be attached and hold
     * params of that type. A view with no parent, or with a parent of another type, is left
     * unchanged.
     */
    protected void setViewSize(View view, int width, int height) {
        if (view.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } else if (view.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } else if (view.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        }
    }

    /**
     * Zero means there is no default logo. prepare falls back to this value only when the view
     * itself supplies none.
     */
    public int getLogoRes() {
        return 0;
    }

    /**
     * Once prepare has built an action bar, this returns the bar's wrapper, so clicks and closes
     * also reach the bar. Otherwise the argument is returned unchanged.
     */
    public IBaseNativeViewListener getNativeViewCallback(IBaseNativeViewListener nativeViewCallback) {
        return proxyNativeViewCallback != null ? proxyNativeViewCallback : nativeViewCallback;
    }

    public boolean isMute() {
        return mIsMute;
    }

    public boolean isShowLogo() {
        return mShowLogo;
    }

    /**
     * When visible is true, the video is shown and every image is hidden. When it is false, the
     * video is hidden and the images are left as they are. Then every view that is not currently
     * VISIBLE, including any image just hidden, is removed from clickableList in place. Example:
     * with visible true and three images that are all in clickableList, all three become GONE and
     * all three are removed.
     */
    protected void changeVideoAndImageVisible(List<ImageView> imageViewList, ViewGroup videoView, List<View> clickableList, boolean visible) {
        if (videoView != null) {
            videoView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (imageViewList != null && !imageViewList.isEmpty()) {
            for (ImageView imageView : imageViewList) {
                if (imageView == null) continue;

                if (visible) {
                    imageView.setVisibility(View.GONE);
                }
            }
        }
        if (clickableList != null) {
            List<View> goneViewList = new ArrayList<>();
            for (View v : clickableList) {
                if (v == null) continue;
                if (v.getVisibility() != View.VISIBLE) {
                    goneViewList.add(v);
                }
            }
            LogUtil.eP(mPlacementId, () -> "BaseNativeViewRender changeVideoAndImageVisible remove " + goneViewList.size() + " views which are not VISIBLE.");
            clickableList.removeAll(goneViewList);
        }
    }

    /**
     * pause and resume only reach the action bar; without one they do nothing.
     */
    public void pause() {
        if (splashActionBar != null) {
            splashActionBar.pause();
        }
    }

    public void resume() {
        if (splashActionBar != null) {
            splashActionBar.resume();
        }
    }

    /**
     * Clears the same state as destroy. getNativeViewCallback still returns the wrapper
     * afterwards.
     */
    public void close() {
        if (splashActionBar != null) {
            splashActionBar.destroy();
        }

        if (mCloseViewList != null) {
            mCloseViewList.clear();
        }

        if (mClickViewList != null) {
            mClickViewList.clear();
        }
    }

    /**
     * Returns true when rendering cannot go on, after reporting error 50004 to the callback along
     * with the reason. Returns false when every check passes. The checks run in this order: view
     * and bean first, then the container, then a usable context.
     */
    protected boolean checkNull(Activity activity, BaseNativeView baseNativeView, AdNativeBean adNativeBean, ViewGroup container, IBaseNativeViewListener nativeViewCallback) {
        if (baseNativeView == null || adNativeBean == null) {
            if (nativeViewCallback != null) {
                nativeViewCallback.onAdRenderFail(50004, CoreErrorCode.
                        getErrorMessage(50004, "checkNull baseNativeView == null || adNativeBean == null"));
            }
            return true;
        }

        // A WEMEDIA ad may go through without a container, but every other provider needs one.
        if (adNativeBean.getAdProviderType() != AdProviderType.WEMEDIA) {
            if (container == null) {
                if (nativeViewCallback != null) {
                    nativeViewCallback.onAdRenderFail(50004, CoreErrorCode.
                            getErrorMessage(50004, "checkNull container == null"));
                }
                return true;
            }
        }

        // For WEMEDIA with a null container and no global context, the context is null and
        // rendering fails below.
        Context mContext = JalnoRenAd.getInstance().getContext() != null ? JalnoRenAd.getInstance().getContext() : (container != null ? container.getContext() : null);
        if (mContext == null) {
            if (nativeViewCallback != null) {
                nativeViewCallback.onAdRenderFail(50004, CoreErrorCode.
                        getErrorMessage(50004, "checkNull context is null"));
            }
            return true;
        }
        return false;
    }

    /**
     * An empty url hides the view. Otherwise the view is shown, and a click goes to the app-wide
     * api click callback, which does nothing when that callback is unset. The provider type is
     * read from adNativeBean at click time.
     */
    private void permissionUrlHandle(View view, AdNativeBean adNativeBean, String webUrl) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(webUrl)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdConfig.IApiClickCallBack apiClickCallBack = JalnoRenAd.getInstance().getAdConfig().getApiClickCallBack();
                if (apiClickCallBack != null) {
                    apiClickCallBack.toCommonWebView(mPlacementId,
                            adNativeBean.getAdProviderType(), mAdUnitId, null, webUrl, false, true);
                }
            }
        });
    }

    /**
     * appInfo must be non-null. Any of the three views may be null and is then left alone.
     */
    protected void setPrivacyViewClick(Context context, View permissionView, View privacyView, View functionDescView, AdNativeBean adNativeBean, AdNativeAppInfo appInfo) {
        toPermissionUrl(context, permissionView, adNativeBean, appInfo);
        toPrivacyUrl(privacyView, adNativeBean, appInfo);
        toFunctionDescUrl(functionDescView, adNativeBean, appInfo);
    }

    private void toFunctionDescUrl(View functionDescView, AdNativeBean adNativeBean, AdNativeAppInfo appInfo) {
        permissionUrlHandle(functionDescView, adNativeBean, appInfo.getFunctionDescUrl());
    }

    /**
     * A url takes precedence. Permission data alone opens the permission page on click and
     * leaves the view's visibility as it was.
     */
    private void toPermissionUrl(Context context, View permissionView, AdNativeBean adNativeBean, AdNativeAppInfo appInfo) {
        if (!TextUtils.isEmpty(appInfo.getPermissionUrl())) {
            permissionUrlHandle(permissionView, adNativeBean, appInfo.getPermissionUrl());
        } else if (!TextUtils.isEmpty(appInfo.getPermissionData())) {
            if (permissionView != null) {
                permissionView.setOnClickListener(v -> BBAdWebViewActivity.showPermissionPage(context, appInfo.getPermissionData()));
            }
        }
    }

    private void toPrivacyUrl(View privacyView, AdNativeBean adNativeBean, AdNativeAppInfo appInfo) {
        permissionUrlHandle(privacyView, adNativeBean, appInfo.getPrivacyUrl());
    }

    /**
     * A subclass can return false to keep the compliance block hidden even for download ads.
     */
    protected boolean supportAppDownloadCompliance() {
        return true;
    }

    /**
     * baseNativeView, adNativeBean and action_container are used without null checks, so run
     * checkNull first. A clickViewEnable of zero turns off the fallback click views.
     */
    public void prepare(Activity activity, BaseNativeView baseNativeView, AdNativeBean adNativeBean, ViewGroup action_container, IBaseNativeViewListener nativeViewCallback, int clickViewEnable) {
        // 初始化控件
        ImageView logoView = baseNativeView.getLogoView();
        ViewGroup videoView = baseNativeView.getVideoLayout();
        TextView descView = baseNativeView.getDescView();
        TextView titleView = baseNativeView.getTitleView();
        List<View> clickViewList = baseNativeView.getClickViewList();
        List<View> toLandingPageClickViewList = baseNativeView.getToLandingPageClickViewList();
        List<ImageView> imageViewList = baseNativeView.getImageViewList();
        ViewGroup nativeAdView = baseNativeView.getRootView();

        adNativeBean.getMode();
        adNativeBean.getContent();

        // 关闭事件处理
        List<View> tempCloseViewList = baseNativeView.getCloseViewList();
        // The host's close views are added to any left from earlier calls. The dislike view is
        // used only when the list is still empty after that.
        if (tempCloseViewList != null && !tempCloseViewList.isEmpty()) {
            mCloseViewList.addAll(tempCloseViewList);
        }
        if (mCloseViewList.isEmpty()) {
            ImageView baseNativeViewDislikeView = baseNativeView.getDislikeView();
            if (baseNativeViewDislikeView != null) {
                mCloseViewList.add(baseNativeViewDislikeView);
            }
        }
        if (!mCloseViewList.isEmpty()) {
            // The container is held weakly, so these listeners do not keep it reachable. If it has
            // been collected, a click only reports the close.
            WeakReference<ViewGroup> containerWeakReference = new WeakReference<ViewGroup>(action_container);
            for (View closeView : mCloseViewList) {
                if (closeView != null) {
                    closeView.setOnClickListener(new OnLimitClickHelper(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if ((containerWeakReference != null && containerWeakReference.get() != null)) {
                                    // Emptying the container takes the ad off screen before the
                                    // callback runs. If that fails, the error is printed and the
                                    // close is still reported.
                                    containerWeakReference.get().removeAllViews();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (nativeViewCallback != null) {
                                nativeViewCallback.onAdClose();
                            }
                        }
                    }));
                }
            }
        }

        // The global context takes precedence over the container's context.
        Context context = JalnoRenAd.getInstance().getContext() != null ? JalnoRenAd.getInstance().getContext() : action_container.getContext();

        // This must run before the click views are gathered, because it clears mClickViewList and
        // fills it with the bar's views.
        if (baseNativeView.getSplashActionContainer() != null) {
            this.proxyNativeViewCallback = addActionView(context, baseNativeView.getSplashActionContainer(), nativeViewCallback);
        }

        // 设置点击
        if (clickViewList != null && !clickViewList.isEmpty()) {
            mClickViewList.addAll(clickViewList);
        }
        // The fallback click views are added only when nothing has been gathered and
        // clickViewEnable is nonzero. A bar that supplies click views therefore prevents this
        // fallback. Images that are not VISIBLE at this point are left out.
        if (mClickViewList.isEmpty() && clickViewEnable != 0) {
            if (nativeAdView != null) mClickViewList.add(nativeAdView);
            if (imageViewList != null) {
                for (ImageView imageView : imageViewList) {
                    if (imageView == null) continue;
                    if (imageView.getVisibility() != View.VISIBLE) continue;

                    mClickViewList.add(imageView);
                }
            }
            if (titleView != null) mClickViewList.add(titleView);
            if (descView != null) mClickViewList.add(descView);
            if (videoView != null) mClickViewList.add(videoView);
        }
        // Views meant to open the landing page are taken out of the click set even if the host
        // listed them. List.remove drops only the first occurrence, so a view added twice stays in
        // once.
        if (toLandingPageClickViewList != null && !toLandingPageClickViewList.isEmpty()) {
            for (View toLandingPageClickView : toLandingPageClickViewList) {
                if (toLandingPageClickView == null) continue;

                mClickViewList.remove(toLandingPageClickView);
            }
        }

        // Any exception in this block, for example from missing content, is printed and skips the
        // rest of the compliance setup, including the visibility call.
        try {
            boolean shouldShowComplianceView = adNativeBean.isDownloadApp();
            if (shouldShowComplianceView) {
                AdNativeAppInfo appInfo = adNativeBean.getContent().getAppInfo();
                if (appInfo != null) {
                    baseNativeView.setAppDownComplianceInfo(
                            appInfo.getAppName(),
                            appInfo.getDeveloper(),
                            appInfo.getVersion()
                    );
                    setPrivacyViewClick(
                            context,
                            baseNativeView.getComplianceAppPermissionView(),
                            baseNativeView.getComplianceAppPrivacyView(),
                            baseNativeView.getComplianceAppDetailView(),
                            adNativeBean,
                            appInfo
                    );
                    LogUtil.iP(mPlacementId, () -> "Miit app download compliance text info: " + appInfo.getAppName() + ", " + appInfo.getDeveloper() + ", " + appInfo.getVersion());
                    if (!TextUtils.isEmpty(appInfo.getPrivacyUrl())) {
                        LogUtil.iP(mPlacementId, () -> "Miit app download compliance privacy link: " + appInfo.getPrivacyUrl());
                    }
                    if (!TextUtils.isEmpty(appInfo.getPermissionUrl())) {
                        LogUtil.iP(mPlacementId, () -> "Miit app download compliance permission link: " + appInfo.getPermissionUrl());
                    }
                    if (!TextUtils.isEmpty(appInfo.getFunctionDescUrl())) {
                        LogUtil.iP(mPlacementId, () -> "Miit app download compliance description link: " + appInfo.getFunctionDescUrl());
                    }
                } else {
                    // A download ad whose content has no app info is treated as not needing the
                    // compliance block.
                    shouldShowComplianceView = false;
                }
            }
            // The block is shown only when the subclass supports it and the ad is a download that
            // has app info; otherwise it is hidden.
            baseNativeView.setAppDownloadComplianceVisible(supportAppDownloadCompliance() && shouldShowComplianceView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // logo图面
        int logo = baseNativeView.getLogoRes();
        if (logo == 0) {
            logo = getLogoRes();
        }
        // 判断是否有logo
        if (logo != 0) {
            Drawable drawable = context.getResources().getDrawable(logo);
            if (logoView != null) {
                // The logo is shown only when the ad parameters asked for one and the provider is
                // not WEMEDIA; otherwise logoView is hidden.
                if (isShowLogo() && AdProviderType.WEMEDIA != adNativeBean.getAdProviderType()) {
                    logoView.setImageDrawable(drawable);
                    logoView.setVisibility(View.VISIBLE);
                } else {
                    logoView.setVisibility(View.GONE);
                }
            }
        }
    }

}
