/*
 * Interstitial native-ad view on the ad_core_native_interstitial layout, with each element found
 * in rootView by id on every call. It has no icon and no dislike view, and closing goes through a
 * single close image in getCloseViewList. It also maps the app compliance fields to their views:
 * name, developer, version, permission, privacy, function details and their container. Only the
 * root content view is registered for clicks.
 */
package com.ralbetec.jalnoren.ad.core.internal.hybrid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetec.jalnoren.ad.core.BaseNativeView;
import com.ralbetec.jalnoren.ad.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 插屏
 */
public class InterstitialNativeView extends BaseNativeView {
    @Override
    public ViewGroup getVideoLayout() {
        return (ViewGroup) rootView.findViewById(R.id.iv_native_video);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ad_core_native_interstitial;
    }

    @Override
    public View getCreativeView() {
        return rootView.findViewById(R.id.ad_core_action);
    }

    @Override
    public TextView getTitleView() {
        return (TextView) rootView.findViewById(R.id.tv_title);
    }

    @Override
    public TextView getDescView() {
        return (TextView) rootView.findViewById(R.id.tv_desc);
    }

    @Override
    public ImageView getLogoView() {
        return (ImageView) rootView.findViewById(R.id.iv_ad_logo);
    }

    @Override
    public ImageView getIconView() {
        // This layout has no separate icon, so callers get null here.
        return null;
    }

    /**
     * 返回关闭按钮
     */
    @Override
    public ImageView getDislikeView() {
        // No dislike view here; the close control is given through getCloseViewList.
        return null;
    }

    @Override
    public List<ImageView> getImageViewList() {
        // A single image slot, unlike the three of the common layout.
        ImageView ivImage = (ImageView) rootView.findViewById(R.id.iv_image);
        List<ImageView> imageViewList = new ArrayList<>();
        imageViewList.add(ivImage);
        return imageViewList;
    }

    @Override
    public List<View> getCloseViewList() {
        // Looked up as an ImageView but stored in a list of View, which is the return type needed
        // here.
        ImageView closeView = (ImageView) rootView.findViewById(R.id.ad_core_action_close);
        List<View> imageViewList = new ArrayList<>();
        imageViewList.add(closeView);
        return imageViewList;
    }

    @Override
    public TextView getComplianceAppNameView() {
        // The app name field goes to tv_app_name, and the two getters after it map the developer
        // and version fields.
        return (TextView) rootView.findViewById(R.id.tv_app_name);
    }

    @Override
    public TextView getComplianceAppCompNameView() {
        return (TextView) rootView.findViewById(R.id.tv_developer);
    }

    @Override
    public TextView getComplianceAppVersionView() {
        return (TextView) rootView.findViewById(R.id.tv_app_version);
    }

    @Override
    public View getComplianceAppPermissionView() {
        return rootView.findViewById(R.id.tv_permission);
    }

    @Override
    public View getComplianceAppPrivacyView() {
        return rootView.findViewById(R.id.tv_privacy);
    }

    @Override
    public View getComplianceAppDetailView() {
        return rootView.findViewById(R.id.tv_app_function);
    }

    @Override
    public ViewGroup getComplianceContainer() {
        // The compliance fields sit inside this container.
        return (ViewGroup) rootView.findViewById(R.id.ll_compliance_ctn);
    }

    @Override
    public List<View> getClickViewList() {
        // The whole content view is the single click target.
        View contentArea = rootView.findViewById(R.id.content);
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(contentArea);
        return clickViewList;
    }
}
