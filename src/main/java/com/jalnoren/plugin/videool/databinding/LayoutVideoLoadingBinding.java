/*
 * Binds the loading layout, exposing its root plus a loading image and a loading text view.
 * inflate builds the tree from the layout resource and passes it to bind. bind resolves the image
 * first, then the text, and builds the binding only when both exist; otherwise it throws with the
 * resource name of the missing id. LayoutVideoWindowBinding also calls bind on an included copy of
 * this layout.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoLoadingBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootLayout;

    @NonNull
    public final AutoRelativeLayout container;
    @NonNull
    public final ImageView loadingImage;
    @NonNull
    public final AutoTextView loadingText;

    private LayoutVideoLoadingBinding(@NonNull AutoRelativeLayout rootLayout,
                                       @NonNull ImageView loadingImage,
                                       @NonNull AutoRelativeLayout container,
                                       @NonNull AutoTextView loadingText) {
        this.rootLayout = rootLayout;
        this.loadingImage = loadingImage;
        this.container = container;
        this.loadingText = loadingText;
    }

    @NonNull
    @Override
    public AutoRelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without parent layout params and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_video_loading, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutVideoLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookup order decides which id the error reports: if both children are absent, only
            // R.id.ivLoding is named, since the block exits at the first miss.
            id = R.id.ivLoding;
            ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
            if (loadingImage == null) break missingId;

            // The cast happens between the two lookups, so a root of another type fails with
            // ClassCastException once ivLoding is found, whatever the state of tvLoading.
            AutoRelativeLayout container = (AutoRelativeLayout) rootView;

            id = R.id.tvLoading;
            AutoTextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) break missingId;

            return new LayoutVideoLoadingBinding(
                    (AutoRelativeLayout) rootView,
                    loadingImage,
                    container,
                    loadingText);
        }

        // getResourceName turns the int id into its readable package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
