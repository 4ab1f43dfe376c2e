/*
 * Typed view-binding wrapper for the adbase_activity_interstitial_test layout, which binds only
 * its root, an AutoRelativeLayout, and no child views. Both inflate overloads end in bind, which
 * can also wrap an already inflated view.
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

public final class AdbaseActivityInterstitialTestBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    private AdbaseActivityInterstitialTestBinding(@NonNull AutoRelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdbaseActivityInterstitialTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static AdbaseActivityInterstitialTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; parent only supplies layout parameters, and
        // attachment happens below, so bind always receives the inflated layout's own root.
        View root = inflater.inflate(R.layout.adbase_activity_interstitial_test, parent, false);
        if (attachToParent) {
            // Passing true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdbaseActivityInterstitialTestBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // The cast throws ClassCastException if the root is not an AutoRelativeLayout.
        return new AdbaseActivityInterstitialTestBinding((AutoRelativeLayout) rootView);
    }
}
