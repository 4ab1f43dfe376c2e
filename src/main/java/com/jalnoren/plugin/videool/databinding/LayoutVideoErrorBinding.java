/*
 * Builds and binds the error layout, giving typed access to its root, an error image and an error
 * text view. Either inflate method creates the view tree from the layout resource and hands it to
 * bind. bind looks up each required child by id and returns a binding that holds all of them, or
 * throws naming the first id it could not find. Fields are final and set once, so a binding
 * reflects only the tree it was built from.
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

public final class LayoutVideoErrorBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootLayout;

    /**
     * Set from the same cast of rootView as rootLayout, so container and getRoot() return one
     * view.
     */
    @NonNull
    public final AutoRelativeLayout container;
    @NonNull
    public final AutoTextView btnError;
    @NonNull
    public final ImageView ivError;

    private LayoutVideoErrorBinding(@NonNull AutoRelativeLayout rootLayout,
                                     @NonNull AutoTextView btnError,
                                     @NonNull ImageView ivError,
                                     @NonNull AutoRelativeLayout container) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.btnError = btnError;
        this.ivError = ivError;
    }

    @NonNull
    @Override
    public AutoRelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutVideoErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent, when given, only supplies layout params here, and attaching is left to
        // addView below, so attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.layout_video_error, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutVideoErrorBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the shared error path below, and id still holds the last id
        // tried. If btnError is found but ivError is not, the message names R.id.ivError.
        missingId:
        {
            id = R.id.btnError;
            AutoTextView btnError = ViewBindings.findChildViewById(rootView, id);
            if (btnError == null) break missingId;

            id = R.id.ivError;
            ImageView ivError = ViewBindings.findChildViewById(rootView, id);
            if (ivError == null) break missingId;

            AutoRelativeLayout container = (AutoRelativeLayout) rootView;
            return new LayoutVideoErrorBinding(
                    (AutoRelativeLayout) rootView,
                    btnError,
                    ivError,
                    container);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
