/*
 * Binds the adbase_common_interstitial_normal_type layout: the AutoRelativeLayout root plus eight
 * children, among them a TextView for tip text, a plain View kept as borderView, an
 * InsertCloseView and the contentRl and parentRl containers. inflate always inflates detached and
 * then optionally adds the root to parent, and both inflate overloads end in bind, as direct
 * callers with an existing view do. bind resolves each child beneath the root in a fixed order and
 * either builds the binding from all eight or throws NullPointerException naming the first id it
 * could not find.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.jalnoren.plugin.adbase.widget.InsertCloseView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class AdbaseCommonInterstitialNormalTypeBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final ImageView adIv;

    @NonNull
    public final ImageView adTipIv;

    @NonNull
    public final TextView adTipTextView;

    /**
     * Typed only as View, so callers get no widget-specific methods from this field without a
     * cast.
     */
    @NonNull
    public final View borderView;

    @NonNull
    public final ImageView bottomIv;

    @NonNull
    public final InsertCloseView closeView;

    @NonNull
    public final AutoRelativeLayout contentRl;

    @NonNull
    public final AutoRelativeLayout parentRl;

    private AdbaseCommonInterstitialNormalTypeBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull ImageView adIv, @NonNull ImageView adTipIv, @NonNull TextView adTipTextView,
            @NonNull View borderView, @NonNull ImageView bottomIv, @NonNull InsertCloseView closeView,
            @NonNull AutoRelativeLayout contentRl, @NonNull AutoRelativeLayout parentRl) {
        this.rootView = rootView;
        this.adIv = adIv;
        this.adTipIv = adTipIv;
        this.adTipTextView = adTipTextView;
        this.borderView = borderView;
        this.bottomIv = bottomIv;
        this.closeView = closeView;
        this.contentRl = contentRl;
        this.parentRl = parentRl;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdbaseCommonInterstitialNormalTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root's layout attributes have no parent from which to
        // produce layout parameters.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static AdbaseCommonInterstitialNormalTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adbase_common_interstitial_normal_type, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdbaseCommonInterstitialNormalTypeBinding bind(@NonNull View rootView) {
        // Records the id being resolved; after a break it still holds the missing view's id.
        int id;
        missingId:
        {
            id = R.id.adIv;
            ImageView adIv = ViewBindings.findChildViewById(rootView, id);
            if (adIv == null) {
                break missingId;
            }

            id = R.id.adTipIv;
            ImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
            if (adTipIv == null) {
                break missingId;
            }

            id = R.id.adTipTextView;
            TextView adTipTextView = ViewBindings.findChildViewById(rootView, id);
            if (adTipTextView == null) {
                break missingId;
            }

            // Even a plain View must exist; a layout without borderView fails here although no
            // subtype is required.
            id = R.id.borderView;
            View borderView = ViewBindings.findChildViewById(rootView, id);
            if (borderView == null) {
                break missingId;
            }

            id = R.id.bottomIv;
            ImageView bottomIv = ViewBindings.findChildViewById(rootView, id);
            if (bottomIv == null) {
                break missingId;
            }

            id = R.id.closeView;
            InsertCloseView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.contentRl;
            AutoRelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
            if (contentRl == null) {
                break missingId;
            }

            id = R.id.parentRl;
            // parentRl is a descendant found by id, so it is a different view from the root
            // returned by getRoot().
            AutoRelativeLayout parentRl = ViewBindings.findChildViewById(rootView, id);
            if (parentRl == null) {
                break missingId;
            }

            // Only reached after all eight checks pass; a root that is not an AutoRelativeLayout
            // throws ClassCastException at this cast.
            return new AdbaseCommonInterstitialNormalTypeBinding((AutoRelativeLayout) rootView, adIv,
                    adTipIv, adTipTextView, borderView, bottomIv, closeView, contentRl, parentRl);
        }
        // For example, if only adTipTextView is absent, id still holds R.id.adTipTextView and the
        // message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
