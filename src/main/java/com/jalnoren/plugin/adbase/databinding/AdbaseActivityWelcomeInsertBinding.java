/*
 * View-binding wrapper for the adbase_activity_welcome_insert layout, holding just its
 * AutoRelativeLayout root; the one-argument inflate delegates with no parent, the three-argument
 * one inflates and optionally attaches, and both hand the root to bind.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.adbase.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

import java.util.Objects;

public final class AdbaseActivityWelcomeInsertBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    private AdbaseActivityWelcomeInsertBinding(@NonNull AutoRelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdbaseActivityWelcomeInsertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static AdbaseActivityWelcomeInsertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the layout's root rather than the parent, which
        // is what bind needs to cast.
        View root = inflater.inflate(R.layout.adbase_activity_welcome_insert, parent, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdbaseActivityWelcomeInsertBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // Without this check a null view would pass the cast without error and produce a binding
        // whose getRoot returns null.
        return new AdbaseActivityWelcomeInsertBinding((AutoRelativeLayout) rootView);
    }
}
