/*
 * Typed view binding for a compact native-ad layout whose root is a RelativeLayout containing a
 * NativeAdView. inflate loads the layout, and bind finds the media view, the icon, three text
 * views and the inner ad view by id. If any lookup fails, bind throws with the missing view's
 * resource name. Unlike the activity binding, the ad view here is a child that must be found by
 * id, not taken from the root.
 */
package com.jalnoren.plugin.admob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.admob.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * A {@link ViewBinding} for the {@code plugin_admob_native_ad_view.xml} resource file.
 */
public final class PluginAdmobNativeAdViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Non-null after bind returns, since construction happens only once every lookup succeeds.
     */
    @NonNull
    public final MediaView adMedia;
    /**
     * The inner NativeAdView, located by id and distinct from the RelativeLayout root.
     */
    @NonNull
    public final NativeAdView clContent;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final AppCompatTextView tvAction;
    @NonNull
    public final AppCompatTextView tvAdTip;
    @NonNull
    public final AppCompatTextView tvDes;

    private PluginAdmobNativeAdViewBinding(@NonNull RelativeLayout rootView,
            @NonNull MediaView adMedia, @NonNull NativeAdView clContent,
            @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvAction,
            @NonNull AppCompatTextView tvAdTip, @NonNull AppCompatTextView tvDes) {
        this.rootView = rootView;
        this.adMedia = adMedia;
        this.clContent = clContent;
        this.ivIcon = ivIcon;
        this.tvAction = tvAction;
        this.tvAdTip = tvAdTip;
        this.tvDes = tvDes;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PluginAdmobNativeAdViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PluginAdmobNativeAdViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root; it is added to the
        // parent afterwards only when asked.
        View root = inflater.inflate(R.layout.plugin_admob_native_ad_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PluginAdmobNativeAdViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in a fixed order, and the first null breaks out of the block, leaving its id
        // for the error message.
        missingId: {
            id = R.id.ad_media;
            MediaView adMedia = rootView.findViewById(id);
            if (adMedia == null) {
                break missingId;
            }

            id = R.id.cl_content;
            NativeAdView clContent = rootView.findViewById(id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            AppCompatImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_action;
            AppCompatTextView tvAction = rootView.findViewById(id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tv_ad_tip;
            AppCompatTextView tvAdTip = rootView.findViewById(id);
            if (tvAdTip == null) {
                break missingId;
            }

            id = R.id.tv_des;
            AppCompatTextView tvDes = rootView.findViewById(id);
            if (tvDes == null) {
                break missingId;
            }

            // The root cast expects the layout's top element to be a RelativeLayout; any other
            // type raises ClassCastException here.
            return new PluginAdmobNativeAdViewBinding((RelativeLayout) rootView, adMedia, clContent,
                    ivIcon, tvAction, tvAdTip, tvDes);
        }
        // Example: a missing tv_des leaves id at R.id.tv_des, so the exception names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
