/*
 * Binds the adbase_common_interstitial_irregular_type layout, whose root is an AutoRelativeLayout,
 * to six typed children, including an InsertCloseView and two AutoRelativeLayout containers.
 * parentRl is looked up beneath the root like any other child, so it is a different view from
 * getRoot(). Every inflate path ends in bind, which throws NullPointerException naming the first
 * id it cannot find.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.jalnoren.plugin.adbase.widget.InsertCloseView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class AdbaseCommonInterstitialIrregularTypeBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final ImageView adIv;

    @NonNull
    public final ImageView adTipIv;

    @NonNull
    public final ImageView bottomIv;

    @NonNull
    public final InsertCloseView closeView;

    @NonNull
    public final AutoRelativeLayout contentRl;

    @NonNull
    public final AutoRelativeLayout parentRl;

    private AdbaseCommonInterstitialIrregularTypeBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull ImageView adIv, @NonNull ImageView adTipIv, @NonNull ImageView bottomIv,
            @NonNull InsertCloseView closeView, @NonNull AutoRelativeLayout contentRl,
            @NonNull AutoRelativeLayout parentRl) {
        this.rootView = rootView;
        this.adIv = adIv;
        this.adTipIv = adTipIv;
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
    public static AdbaseCommonInterstitialIrregularTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static AdbaseCommonInterstitialIrregularTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; if attachToParent is true the root is added to parent afterwards,
        // which throws when parent is null.
        View root = inflater.inflate(R.layout.adbase_common_interstitial_irregular_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdbaseCommonInterstitialIrregularTypeBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the failure path reports the id that was being searched
        // for when the break happened.
        int id;
        missingId:
        {
            id = R.id.adIv;
            // Lookups run in alphabetical id order; if adIv and closeView were both missing, only
            // adIv would be reported.
            ImageView adIv = ViewBindings.findChildViewById(rootView, id);
            if (adIv == null) {
                break missingId;
            }

            id = R.id.adTipIv;
            ImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
            if (adTipIv == null) {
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
            // findChildViewById does not match the root itself, so this must find a descendant; a
            // layout whose root alone carries parentRl fails here.
            AutoRelativeLayout parentRl = ViewBindings.findChildViewById(rootView, id);
            if (parentRl == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null; the cast of rootView throws
            // ClassCastException for a different root type.
            return new AdbaseCommonInterstitialIrregularTypeBinding((AutoRelativeLayout) rootView, adIv,
                    adTipIv, bottomIv, closeView, contentRl, parentRl);
        }
        // Converts the id left from the failed lookup into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
