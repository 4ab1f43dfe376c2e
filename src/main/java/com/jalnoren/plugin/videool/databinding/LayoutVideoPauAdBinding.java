/*
 * Binds the layout with an ad image, a tip text, a close button and an inner frame, all under an
 * AutoRelativeLayout root. inflate creates the tree from the layout resource and calls bind. bind
 * checks four child ids in a fixed order and builds the binding only when every one resolves. The
 * first id that does not resolve is named in a NullPointerException, so a layout edit that drops
 * or renames one of these children fails at bind time. container and the private root are the same
 * view.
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
import com.jalnoren.widgets.RoundImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoPauAdBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootLayout;

    @NonNull
    public final AutoRelativeLayout container;
    @NonNull
    public final AutoRelativeLayout adFrame;
    /**
     * The generic lookup casts to the declared type at assignment, so a view of another class
     * under iv_ad_pau_img throws ClassCastException in bind.
     */
    @NonNull
    public final RoundImageView adImage;
    @NonNull
    public final AutoTextView adTipText;
    @NonNull
    public final ImageView closeButton;

    private LayoutVideoPauAdBinding(@NonNull AutoRelativeLayout rootLayout,
                                     @NonNull ImageView closeButton,
                                     @NonNull RoundImageView adImage,
                                     @NonNull AutoRelativeLayout container,
                                     @NonNull AutoRelativeLayout adFrame,
                                     @NonNull AutoTextView adTipText) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.adFrame = adFrame;
        this.adImage = adImage;
        this.adTipText = adTipText;
        this.closeButton = closeButton;
    }

    @NonNull
    @Override
    public AutoRelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutVideoPauAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoPauAdBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_video_pau_ad, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true; the view, already given that parent's layout
            // params during inflation, is added as the parent's last child.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutVideoPauAdBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup so that, after any break, it names the child being
        // sought. With the close button and image found but the frame absent, the message names
        // rl_ad_pau_frame.
        int id;
        missingId:
        {
            id = R.id.iv_ad_pau_close;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) break missingId;

            id = R.id.iv_ad_pau_img;
            RoundImageView adImage = ViewBindings.findChildViewById(rootView, id);
            if (adImage == null) break missingId;

            AutoRelativeLayout container = (AutoRelativeLayout) rootView;

            id = R.id.rl_ad_pau_frame;
            // Two views have the AutoRelativeLayout type here: the root, taken by cast, and this
            // frame, found by id under the root.
            AutoRelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
            if (adFrame == null) break missingId;

            id = R.id.tv_ad_pau_adtip;
            AutoTextView adTipText = ViewBindings.findChildViewById(rootView, id);
            if (adTipText == null) break missingId;

            return new LayoutVideoPauAdBinding(
                    (AutoRelativeLayout) rootView,
                    closeButton,
                    adImage,
                    container,
                    adFrame,
                    adTipText);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
