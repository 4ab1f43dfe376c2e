/*
 * View binding for the activity_purchase_recommend layout, whose root is an AutoConstraintLayout
 * and which exposes no child views. inflate always passes false to the inflater, so the parent
 * only supplies layout params, and the binding adds the view to the parent itself when asked.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.jalnoren.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoConstraintLayout;

/**
 * Purchase Recommend activity layout
 */
public final class ActivityPurchaseRecommendBinding implements ViewBinding {
    private final AutoConstraintLayout rootView;

    private ActivityPurchaseRecommendBinding(AutoConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public AutoConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPurchaseRecommendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPurchaseRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_purchase_recommend, parent, false);
        // With attachToParent true, a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPurchaseRecommendBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not an AutoConstraintLayout.
        return new ActivityPurchaseRecommendBinding((AutoConstraintLayout) rootView);
    }
}
