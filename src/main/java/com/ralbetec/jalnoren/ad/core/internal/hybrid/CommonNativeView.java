/*
 * General native-ad view built on the ad_core_native_base layout; its getters find each element in
 * rootView by id on every call. It gives three image slots, one close view and a click list of the
 * first image and the content area. showNative hides the image block when the ad content has
 * video.
 */
package com.ralbetec.jalnoren.ad.core.internal.hybrid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BaseNativeView;
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener;
import com.ralbetec.jalnoren.ad.core.R;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;

import java.util.ArrayList;
import java.util.List;

public class CommonNativeView extends BaseNativeView {
    @Override
    public ViewGroup getVideoLayout() {
        return (ViewGroup) rootView.findViewById(R.id.iv_native_video);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ad_core_native_base;
    }

    @Override
    public View getCreativeView() {
        return rootView.findViewById(R.id.btn_native_creative);
    }

    @Override
    public TextView getTitleView() {
        return (TextView) rootView.findViewById(R.id.tv_native_ad_title);
    }

    @Override
    public TextView getDescView() {
        return (TextView) rootView.findViewById(R.id.tv_native_ad_desc);
    }

    @Override
    public ImageView getLogoView() {
        return (ImageView) rootView.findViewById(R.id.iv_native_ad_logo);
    }

    @Override
    public ImageView getIconView() {
        return (ImageView) rootView.findViewById(R.id.iv_native_icon);
    }

    /**
     * 返回关闭按钮
     */
    @Override
    public ImageView getDislikeView() {
        return (ImageView) rootView.findViewById(R.id.img_native_dislike);
    }

    @Override
    public List<ImageView> getImageViewList() {
        // Three fixed image slots, returned in order 1 to 3, whatever number of images the ad has.
        ImageView ivImage1 = (ImageView) rootView.findViewById(R.id.iv_native_image1);
        ImageView ivImage2 = (ImageView) rootView.findViewById(R.id.iv_native_image2);
        ImageView ivImage3 = (ImageView) rootView.findViewById(R.id.iv_native_image3);
        List<ImageView> imageViewList = new ArrayList<>();
        imageViewList.add(ivImage1);
        imageViewList.add(ivImage2);
        imageViewList.add(ivImage3);
        return imageViewList;
    }

    @Override
    public List<View> getCloseViewList() {
        // Uses the same id as getDislikeView, so the close list and the dislike view are one view.
        View closeView = rootView.findViewById(R.id.img_native_dislike);
        List<View> closeViewList = new ArrayList<>();
        closeViewList.add(closeView);
        return closeViewList;
    }

    @Override
    public ViewGroup getContentArea() {
        return (ViewGroup) rootView.findViewById(R.id.native_ad_content_image_area);
    }

    @Override
    public void showNative(AdParam.Native param, AdNativeBean nativeBean, ViewGroup adContainer, IBaseNativeViewListener listener) {
        // The base class does its display work first; only afterwards is the image block hidden
        // for a video ad.
        super.showNative(param, nativeBean, adContainer, listener);
        boolean hasVideo = false;
        // A null bean or null content leaves hasVideo false, so the image block keeps its layout
        // visibility.
        if (nativeBean != null && nativeBean.getContent() != null) {
            hasVideo = nativeBean.getContent().isHasVideo();
        }
        if (hasVideo) {
            //显示视频时，图片必然需要隐藏的
            View imageLayout = rootView.findViewById(R.id.ly_image);
            imageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public List<View> getClickViewList() {
        // Only the first image slot and the content image area are registered for clicks. Title,
        // description and the other image slots are not in this list.
        List<View> clickViewList = new ArrayList<>();
        View imageViewArea = rootView.findViewById(R.id.iv_native_image1);
        View contentArea = rootView.findViewById(R.id.native_ad_content_image_area);
        clickViewList.add(imageViewArea);
        clickViewList.add(contentArea);
        return clickViewList;
    }
}
