/*
 * Wraps the video loading layout. It inflates eshop_layout_video_loading or binds an existing
 * tree, then exposes an SVGAImageView and a stroked text view as public final fields. bind returns
 * an instance only when both children are found, and otherwise throws a NullPointerException
 * naming the missing id.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class EshopLayoutVideoLoadingBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final SVGAImageView ivLoading;

    @NonNull
    public final AutoStrokeTextView tvLoading;

    private EshopLayoutVideoLoadingBinding(@NonNull AutoRelativeLayout rootView,
                                           @NonNull SVGAImageView ivLoading, @NonNull AutoStrokeTextView tvLoading) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EshopLayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EshopLayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The root is inflated with parent for LayoutParams but not attached, so this call returns
        // the layout's own root; attaching happens below and requires a non-null parent.
        View root = inflater.inflate(R.layout.eshop_layout_video_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EshopLayoutVideoLoadingBinding bind(@NonNull View rootView) {
        // Look up every required child; the first missing id is reported below.
        int id;
        // iv_loading is searched first, so if both views are missing only iv_loading is reported.
        // A null result breaks out with id still set to the id that failed.
        missingId:
        {
            id = R.id.iv_loading;
            SVGAImageView ivLoading = rootView.findViewById(id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            AutoStrokeTextView tvLoading = rootView.findViewById(id);
            if (tvLoading == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be an AutoRelativeLayout, otherwise a
            // ClassCastException is thrown here.
            return new EshopLayoutVideoLoadingBinding((AutoRelativeLayout) rootView, ivLoading, tvLoading);
        }
        // Reached only through a break. getResourceName turns id into its package:type/entry name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
