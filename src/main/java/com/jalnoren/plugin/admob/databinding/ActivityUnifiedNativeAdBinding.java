/*
 * Typed view binding for the full native-ad layout, whose root is itself a NativeAdView. inflate
 * loads the layout, and bind looks up each child view by id. bind stops with an exception if any
 * view is missing; otherwise it wraps all of them in one object with final fields. The fields give
 * direct access to the headline, body, advertiser, icon, media, call-to-action button, close icon
 * and bottom container without repeated lookups.
 */
package com.jalnoren.plugin.admob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.admob.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * A {@link ViewBinding} for the {@code activity_unified_native_ad.xml} resource file.
 */
public final class ActivityUnifiedNativeAdBinding implements ViewBinding {
    @NonNull
    private final NativeAdView rootView;

    /**
     * Each public field is non-null once bind returns, because bind throws before construction if
     * any lookup fails.
     */
    @NonNull
    public final TextView adAdvertiser;
    @NonNull
    public final ImageView adAppIcon;
    @NonNull
    public final TextView adBody;
    @NonNull
    public final Button adCallToAction;
    @NonNull
    public final TextView adHeadline;
    @NonNull
    public final MediaView adMedia;
    @NonNull
    public final ImageView ivClose;
    /**
     * Refers to the same view as rootView, since the layout root is the native ad view.
     */
    @NonNull
    public final NativeAdView nativeAdView;
    @NonNull
    public final RelativeLayout relBottom;

    private ActivityUnifiedNativeAdBinding(@NonNull NativeAdView rootView,
            @NonNull TextView adAdvertiser, @NonNull ImageView adAppIcon, @NonNull TextView adBody,
            @NonNull Button adCallToAction, @NonNull TextView adHeadline,
            @NonNull MediaView adMedia, @NonNull ImageView ivClose,
            @NonNull NativeAdView nativeAdView, @NonNull RelativeLayout relBottom) {
        this.rootView = rootView;
        this.adAdvertiser = adAdvertiser;
        this.adAppIcon = adAppIcon;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.ivClose = ivClose;
        this.nativeAdView = nativeAdView;
        this.relBottom = relBottom;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUnifiedNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUnifiedNativeAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent; attaching is then done by hand when requested.
        View root = inflater.inflate(R.layout.activity_unified_native_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUnifiedNativeAdBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Labelled block: any missing view breaks out with id still holding the failed lookup, and
        // only a complete set of views reaches the return.
        missingId: {
            id = R.id.ad_advertiser;
            TextView adAdvertiser = rootView.findViewById(id);
            if (adAdvertiser == null) {
                break missingId;
            }

            id = R.id.ad_app_icon;
            ImageView adAppIcon = rootView.findViewById(id);
            if (adAppIcon == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView adBody = rootView.findViewById(id);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            Button adCallToAction = rootView.findViewById(id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView adHeadline = rootView.findViewById(id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_media;
            MediaView adMedia = rootView.findViewById(id);
            if (adMedia == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            // No lookup is needed for the root; the cast throws ClassCastException if the root is
            // not a NativeAdView.
            NativeAdView nativeAdView = (NativeAdView) rootView;

            id = R.id.rel_bottom;
            RelativeLayout relBottom = rootView.findViewById(id);
            if (relBottom == null) {
                break missingId;
            }

            return new ActivityUnifiedNativeAdBinding((NativeAdView) rootView, adAdvertiser,
                    adAppIcon, adBody, adCallToAction, adHeadline, adMedia, ivClose,
                    nativeAdView, relBottom);
        }
        // Example: if ad_body is absent, id still equals R.id.ad_body, so the message ends with
        // that view's full resource name of the form package:id/ad_body.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
