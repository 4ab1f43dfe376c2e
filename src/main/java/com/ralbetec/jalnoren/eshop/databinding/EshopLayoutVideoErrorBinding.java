/*
 * Wraps the video error layout. It inflates eshop_layout_video_error or binds an existing tree,
 * then exposes four children as public final fields: an AutoRoundShadowView button, an
 * SVGAImageView and two text views. Creation always goes through bind, which returns an instance
 * only when all four are found and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundShadowView;
import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class EshopLayoutVideoErrorBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final AutoRoundShadowView btnError;

    @NonNull
    public final SVGAImageView ivError;

    @NonNull
    public final AutoTextView tvTip1;

    @NonNull
    public final AutoTextView tvTip2;

    private EshopLayoutVideoErrorBinding(@NonNull AutoRelativeLayout rootView,
                                         @NonNull AutoRoundShadowView btnError, @NonNull SVGAImageView ivError,
                                         @NonNull AutoTextView tvTip1, @NonNull AutoTextView tvTip2) {
        this.rootView = rootView;
        this.btnError = btnError;
        this.ivError = ivError;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EshopLayoutVideoErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EshopLayoutVideoErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not parent, is returned for binding.
        // parent is still passed so the root gets LayoutParams of parent's type.
        View root = inflater.inflate(R.layout.eshop_layout_video_error, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EshopLayoutVideoErrorBinding bind(@NonNull View rootView) {
        // Look up every required child; the first missing id is reported below.
        int id;
        // id is set before each lookup, and a null result breaks past the constructor call with id
        // still holding the failed id. For example, if btn_error and iv_error are found but
        // tv_tip1 is not, the message names tv_tip1 and tv_tip2 is never searched.
        missingId:
        {
            id = R.id.btn_error;
            // The view with id btn_error must be an AutoRoundShadowView, and iv_error below must
            // be an SVGAImageView; a different class fails at these assignments with
            // ClassCastException.
            AutoRoundShadowView btnError = rootView.findViewById(id);
            if (btnError == null) {
                break missingId;
            }

            id = R.id.iv_error;
            SVGAImageView ivError = rootView.findViewById(id);
            if (ivError == null) {
                break missingId;
            }

            id = R.id.tv_tip1;
            AutoTextView tvTip1 = rootView.findViewById(id);
            if (tvTip1 == null) {
                break missingId;
            }

            id = R.id.tv_tip2;
            AutoTextView tvTip2 = rootView.findViewById(id);
            if (tvTip2 == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The cast requires the root element to
            // be an AutoRelativeLayout.
            return new EshopLayoutVideoErrorBinding((AutoRelativeLayout) rootView, btnError, ivError, tvTip1, tvTip2);
        }
        // getResourceName gives the id's package:type/entry name, so the exception message points
        // to the missing view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
