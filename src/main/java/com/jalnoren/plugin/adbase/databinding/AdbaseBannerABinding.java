/*
 * Binds the adbase_banner_a layout into typed fields: the root AutoRelativeLayout doubles as
 * parentRl, and seven child views are looked up by id beneath it. bind checks the children one at
 * a time in a fixed order and stops at the first absent one, reporting its resource name in a
 * NullPointerException, so a layout missing several ids names only the earliest in that order. The
 * inflate overloads inflate without attaching, optionally add the root to the given parent, then
 * bind it.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.jalnoren.widgets.RoundImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AdbaseBannerABinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final AppCompatImageView adTipIv;

    @NonNull
    public final AppCompatImageView bgIv;

    @NonNull
    public final AppCompatImageView bigImageIv;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final AutoTextView desTv;

    @NonNull
    public final RoundImageView iconIv;

    /**
     * Refers to the same object as the root, not to a separate child view.
     */
    @NonNull
    public final AutoRelativeLayout parentRl;

    @NonNull
    public final AutoTextView titleTv;

    private AdbaseBannerABinding(@NonNull AutoRelativeLayout rootView, @NonNull AppCompatImageView adTipIv,
            @NonNull AppCompatImageView bgIv, @NonNull AppCompatImageView bigImageIv,
            @NonNull ImageView closeIv, @NonNull AutoTextView desTv, @NonNull RoundImageView iconIv,
            @NonNull AutoRelativeLayout parentRl, @NonNull AutoTextView titleTv) {
        this.rootView = rootView;
        this.adTipIv = adTipIv;
        this.bgIv = bgIv;
        this.bigImageIv = bigImageIv;
        this.closeIv = closeIv;
        this.desTv = desTv;
        this.iconIv = iconIv;
        this.parentRl = parentRl;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdbaseBannerABinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static AdbaseBannerABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only provides layout parameters here; when attachToParent is true the root is
        // added below, and a null parent then throws.
        View root = inflater.inflate(R.layout.adbase_banner_a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdbaseBannerABinding bind(@NonNull View rootView) {
        // Holds the id most recently looked up, so after a break it names the view that was not
        // found.
        int id;
        // Each missing child breaks out of this labelled block; reaching the return inside means
        // every lookup succeeded.
        missingId:
        {
            id = R.id.adTipIv;
            // findChildViewById searches the views beneath rootView, so an id carried only by the
            // root itself would not match here.
            AppCompatImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
            if (adTipIv == null) {
                break missingId;
            }

            id = R.id.bgIv;
            AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
            if (bgIv == null) {
                break missingId;
            }

            id = R.id.bigImageIv;
            AppCompatImageView bigImageIv = ViewBindings.findChildViewById(rootView, id);
            if (bigImageIv == null) {
                break missingId;
            }

            id = R.id.closeIv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.desTv;
            AutoTextView desTv = ViewBindings.findChildViewById(rootView, id);
            if (desTv == null) {
                break missingId;
            }

            id = R.id.iconIv;
            RoundImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }

            // the root view itself is parentRl
            AutoRelativeLayout parentRl = (AutoRelativeLayout) rootView;

            id = R.id.titleTv;
            AutoTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as parentRl.
            return new AdbaseBannerABinding((AutoRelativeLayout) rootView, adTipIv, bgIv, bigImageIv,
                    closeIv, desTv, iconIv, parentRl, titleTv);
        }
        // getResourceName turns the numeric id from the failed lookup into its full resource name,
        // for example one ending in id/titleTv when only titleTv is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
