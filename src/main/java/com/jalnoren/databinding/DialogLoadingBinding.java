/*
 * View binding for the dialog_loading layout, whose LinearLayout root holds a ProgressBar with id
 * pb and a TextView with id tv. inflate creates the view without attaching it through the
 * inflater, optionally adds it to the parent, and passes it to bind. bind looks up both children
 * and throws with the name of the first one it cannot find.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.R;

/**
 * Loading
 */
public final class DialogLoadingBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout layoutRoot;

    public final ProgressBar progressBar;

    public final TextView textView;

    private DialogLoadingBinding(LinearLayout rootView, LinearLayout layoutRoot,
                                 ProgressBar progressBar, TextView textView) {
        this.rootView = rootView;
        this.layoutRoot = layoutRoot;
        this.progressBar = progressBar;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLoadingBinding bind(View rootView) {
        int id;
        missingId:
        {
            // layoutRoot is the root view itself, so it and getRoot() return the same object. A
            // root that is not a LinearLayout throws ClassCastException.
            LinearLayout layoutRoot = (LinearLayout) rootView;

            // Lookups run in the order pb then tv, and id is updated before each one, so a break
            // reports the child that was missing. If both are absent, only pb is named.
            id = R.id.pb;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new DialogLoadingBinding((LinearLayout) rootView, layoutRoot, progressBar, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
