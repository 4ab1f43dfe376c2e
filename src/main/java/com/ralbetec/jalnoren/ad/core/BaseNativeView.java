package com.ralbetec.jalnoren.ad.core;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.internal.render.BaseNativeViewRender;

import java.util.List;

/**
 * A layout that renders a self-rendered native ad. Subclasses name their layout and the views in
 * it; showNative inflates the layout into the ad container and fills title, description, icon,
 * images and button text from the ad, wires its close and click views and reports the show.
 * Every getter may return null when the layout has no such
 * view; the helper then wires clicks and closes on what there is.
 */
public abstract class BaseNativeView {
    protected ViewGroup rootView;
    protected AdPlacement.AdUnit adUnit;
    protected int index;
    /** The root came from getLayout() and was added to the ad container. */
    private boolean codeLayout;
    private BaseNativeViewRender renderer;

    public int getLayoutRes() {
        return 0;
    }

    public int getLogoRes() {
        return 0;
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    /** Called once the layout is inflated, before anything is filled in. */
    public void onRootViewCreate(ViewGroup rootView) {
    }

    public List<View> getClickViewList() {
        return null;
    }

    public List<View> getCloseViewList() {
        return null;
    }

    public List<View> getToLandingPageClickViewList() {
        return null;
    }

    public List<ImageView> getImageViewList() {
        return null;
    }

    public ImageView getLogoView() {
        return null;
    }

    public ImageView getIconView() {
        return null;
    }

    public ImageView getDislikeView() {
        return null;
    }

    public TextView getTitleView() {
        return null;
    }

    public TextView getDescView() {
        return null;
    }

    public View getCreativeView() {
        return null;
    }

    public ViewGroup getVideoLayout() {
        return null;
    }

    public ViewGroup getContentArea() {
        return null;
    }

    public ViewGroup getSplashActionContainer() {
        return null;
    }

    public ViewGroup getComplianceContainer() {
        return null;
    }

    public TextView getComplianceAppNameView() {
        return null;
    }

    public TextView getComplianceAppCompNameView() {
        return null;
    }

    public TextView getComplianceAppVersionView() {
        return null;
    }

    public View getComplianceAppPermissionView() {
        return null;
    }

    public View getComplianceAppPrivacyView() {
        return null;
    }

    public View getComplianceAppDetailView() {
        return null;
    }

    /** Fills the compliance texts of a download ad: app name, developer, version. */
    public void setAppDownComplianceInfo(String appName, String developer, String version) {
        setText(getComplianceAppNameView(), appName);
        setText(getComplianceAppCompNameView(), developer);
        setText(getComplianceAppVersionView(), version);
    }

    public void setAppDownloadComplianceVisible(boolean visible) {
        ViewGroup container = getComplianceContainer();
        if (container != null) container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setAdUnit(AdPlacement.AdUnit adUnit) {
        this.adUnit = adUnit;
    }

    public AdPlacement.AdUnit getAdUnit() {
        return adUnit;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /** A view that renders several ads at once says so here, with how many it takes. */
    public boolean isMultiRenderMode() {
        return false;
    }

    public int getNativeRenderCount() {
        return 1;
    }

    public void showNative(AdParam.Native param, AdNativeBean nativeBean, ViewGroup adContainer, IBaseNativeViewListener listener) {
        if (adContainer == null) return;
        ViewGroup layout = getLayoutRes() != 0 ? null : getLayout();
        codeLayout = layout != null;
        if (getLayoutRes() != 0) {
            rootView = (ViewGroup) LayoutInflater.from(adContainer.getContext()).inflate(getLayoutRes(), adContainer, false);
            adContainer.addView(rootView);
        } else if (layout != null) {
            rootView = layout;
            adContainer.addView(rootView);
        } else if (rootView == null) {
            rootView = adContainer;
        }
        onRootViewCreate(rootView);
        setViews(adContainer.getContext(), nativeBean, param, listener);
        if (nativeBean == null) return;
        // The renderer wires the close views (which clear the container), the logo and the
        // download compliance texts; clicks and the show are reported here.
        android.content.Context ctx = adContainer.getContext();
        android.app.Activity activity = ctx instanceof android.app.Activity ? (android.app.Activity) ctx : null;
        if (renderer != null) renderer.destroy();
        renderer = new BaseNativeViewRender(param);
        renderer.prepare(activity, this, nativeBean, adContainer, listener, 1);
        List<View> clicks = getClickViewList();
        if ((clicks == null || clicks.isEmpty()) && rootView != null) clicks = java.util.Collections.singletonList(rootView);
        if (clicks != null && listener != null) {
            for (View v : clicks) {
                if (v != null) v.setOnClickListener(x -> listener.onAdClick());
            }
        }
        if (listener != null) listener.onAdShow();
    }

    public void showNative(AdParam.Native param, List<AdNativeBean> nativeBeans, ViewGroup adContainer, IBaseNativeViewListener listener) {
        showNative(param, nativeBeans == null || nativeBeans.isEmpty() ? null : nativeBeans.get(0), adContainer, listener);
    }

    /** The end card of a video ad; plain layouts have none. */
    public void showEndCard() {
    }

    public void destroyNative() {
        if (renderer != null) {
            renderer.destroy();
            renderer = null;
        }
        if (rootView != null && rootView.getParent() instanceof ViewGroup && (getLayoutRes() != 0 || codeLayout)) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        rootView = null;
        codeLayout = false;
    }

    /** A root built in code (a view binding's root), used when getLayoutRes() gives none. */
    public ViewGroup getLayout() {
        return null;
    }

    /** The view that shows the advertiser's name, where the layout has one. */
    public TextView getSourceView() {
        return null;
    }

    /** Binds the ad's texts and images to the root's views; renderers look their own views up here. */
    public void setViews(android.content.Context context, AdNativeBean bean, AdParam.Native adParam, IBaseNativeViewListener listener) {
        bind(bean);
    }

    private void bind(AdNativeBean nativeBean) {
        if (nativeBean == null || nativeBean.getContent() == null) return;
        AdNativeContentBean content = nativeBean.getContent();
        setText(getTitleView(), content.getTitle());
        setText(getDescView(), content.getDescription());
        if (getCreativeView() instanceof TextView && !TextUtils.isEmpty(content.getBtnText())) {
            ((TextView) getCreativeView()).setText(content.getBtnText());
        }
        loadImage(getIconView(), content.getIcon());
        List<ImageView> images = getImageViewList();
        List<String> urls = content.getImgList();
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                ImageView iv = images.get(i);
                if (iv == null || iv == getIconView()) continue;
                boolean has = urls != null && i < urls.size() && !TextUtils.isEmpty(urls.get(i));
                iv.setVisibility(has ? View.VISIBLE : View.GONE);
                if (has) loadImage(iv, urls.get(i));
            }
        }
    }

    private static void setText(TextView view, String text) {
        if (view != null && text != null) view.setText(text);
    }

    private static void loadImage(ImageView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) return;
        try {
            Glide.with(view.getContext().getApplicationContext()).load(url).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
