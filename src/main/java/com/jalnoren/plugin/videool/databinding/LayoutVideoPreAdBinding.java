/*
 * Binds the layout with an ad image, a tip text and a time text under an AutoRelativeLayout root.
 * inflate builds the tree from the layout resource and passes it to bind. bind resolves the three
 * children in turn and returns the binding only when all are found; otherwise it throws naming the
 * missing id. No separate container field is kept, so the root is reached only through getRoot.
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

public final class LayoutVideoPreAdBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootLayout;

    @NonNull
    public final AutoTextView adTipText;
    @NonNull
    public final AutoTextView adTimeText;
    /**
     * Bound from R.id.rl_ad_pre_img but declared as ImageView, so that view must be an ImageView
     * or bind throws ClassCastException.
     */
    @NonNull
    public final ImageView adImage;

    private LayoutVideoPreAdBinding(@NonNull AutoRelativeLayout rootLayout,
                                     @NonNull ImageView adImage,
                                     @NonNull AutoTextView adTipText,
                                     @NonNull AutoTextView adTimeText) {
        this.rootLayout = rootLayout;
        this.adImage = adImage;
        this.adTipText = adTipText;
        this.adTimeText = adTimeText;
    }

    @NonNull
    @Override
    public AutoRelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutVideoPreAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoPreAdBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_video_pre_ad, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutVideoPreAdBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.rl_ad_pre_img;
            ImageView adImage = ViewBindings.findChildViewById(rootView, id);
            if (adImage == null) break missingId;

            id = R.id.tv_ad_pre_adtip;
            AutoTextView adTipText = ViewBindings.findChildViewById(rootView, id);
            if (adTipText == null) break missingId;

            id = R.id.tv_ad_pre_time;
            AutoTextView adTimeText = ViewBindings.findChildViewById(rootView, id);
            if (adTimeText == null) break missingId;

            // The root is cast only here, after all three lookups succeed, so a missing child is
            // reported before a wrong root type is noticed.
            return new LayoutVideoPreAdBinding(
                    (AutoRelativeLayout) rootView,
                    adImage,
                    adTipText,
                    adTimeText);
        }

        // Every path into the block assigns id before it can break, so id is definitely assigned
        // here, as Java requires.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
