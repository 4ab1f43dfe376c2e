/*
 * Banner native-ad view: gives the ad_core_native_banner layout and finds each ad element in
 * rootView by id. Each getter looks its view up again on every call and keeps nothing. The cast
 * getters return whatever findViewById gives for their id.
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

public class BannerNativeView extends BaseNativeView {
    @Override
    public ViewGroup getVideoLayout() {
        return (ViewGroup) rootView.findViewById(R.id.iv_native_video);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ad_core_native_banner;
    }

    @Override
    public View getCreativeView() {
        return rootView.findViewById(R.id.btn_creative);
    }

    @Override
    public TextView getTitleView() {
        return (TextView) rootView.findViewById(R.id.tv_title);
    }

    @Override
    public TextView getDescView() {
        return (TextView) rootView.findViewById(R.id.tv_des);
    }

    @Override
    public ImageView getLogoView() {
        return (ImageView) rootView.findViewById(R.id.iv_logo);
    }

    @Override
    public ImageView getIconView() {
        return (ImageView) rootView.findViewById(R.id.iv_icon);
    }

    /**
     * 返回关闭按钮
     */
    @Override
    public ImageView getDislikeView() {
        // The close control is the iv_dislike image.
        return (ImageView) rootView.findViewById(R.id.iv_dislike);
    }

    @Override
    public List<ImageView> getImageViewList() {
        // Holds two entries in order, main image first and then the icon view. The icon also comes
        // back from getIconView, so the same view can be reached both ways.
        List<ImageView> imageViewList = new ArrayList<>();
        imageViewList.add((ImageView) rootView.findViewById(R.id.iv_image));
        imageViewList.add((ImageView) rootView.findViewById(R.id.iv_icon));
        return imageViewList;
    }
}
