/*
 * Binds a layout whose root holds an inner RelativeLayout plus a tip text and a time text. inflate
 * builds the tree and calls bind. bind resolves the inner layout and both texts in order and
 * returns a binding only when all three are present; otherwise it throws with the missing id's
 * resource name. The two text ids are the same ones LayoutVideoPreAdBinding looks up, so adTipText
 * and adTimeText in both bindings refer to views with matching ids.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoThirdAdBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootLayout;

    /**
     * Declared as plain RelativeLayout, so any RelativeLayout or subclass of it under lay_pre_ad
     * satisfies the lookup.
     */
    @NonNull
    public final RelativeLayout preAdLayout;
    @NonNull
    public final AutoTextView adTipText;
    @NonNull
    public final AutoTextView adTimeText;

    private LayoutVideoThirdAdBinding(@NonNull AutoRelativeLayout rootLayout,
                                       @NonNull RelativeLayout preAdLayout,
                                       @NonNull AutoTextView adTipText,
                                       @NonNull AutoTextView adTimeText) {
        this.rootLayout = rootLayout;
        this.preAdLayout = preAdLayout;
        this.adTipText = adTipText;
        this.adTimeText = adTimeText;
    }

    @NonNull
    @Override
    public AutoRelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutVideoThirdAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and false, so the result is
        // never attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoThirdAdBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_video_third_ad, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutVideoThirdAdBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // With lay_pre_ad absent the block exits here and the two text ids are never checked.
            id = R.id.lay_pre_ad;
            RelativeLayout preAdLayout = ViewBindings.findChildViewById(rootView, id);
            if (preAdLayout == null) break missingId;

            id = R.id.tv_ad_pre_adtip;
            AutoTextView adTipText = ViewBindings.findChildViewById(rootView, id);
            if (adTipText == null) break missingId;

            id = R.id.tv_ad_pre_time;
            AutoTextView adTimeText = ViewBindings.findChildViewById(rootView, id);
            if (adTimeText == null) break missingId;

            // The root cast comes last, so a root of another type fails with ClassCastException
            // only after all three children are found.
            return new LayoutVideoThirdAdBinding(
                    (AutoRelativeLayout) rootView,
                    preAdLayout,
                    adTipText,
                    adTimeText);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
