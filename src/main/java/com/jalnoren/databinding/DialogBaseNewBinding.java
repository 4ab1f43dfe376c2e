/*
 * View binding for the dialog_base_new layout, holding its AutoFrameLayout root and the required
 * child contentFl. inflate builds the view without attaching it through the inflater, optionally
 * adds it to the parent, and hands it to bind. bind looks up the child and fails fast if it is
 * absent.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.R;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;

/**
 * Common dialog layout
 */
public final class DialogBaseNewBinding implements ViewBinding {
    private final AutoFrameLayout rootView;

    public final AutoFrameLayout contentFrame;

    public final AutoFrameLayout rootFrame;

    private DialogBaseNewBinding(AutoFrameLayout rootView,
                                 AutoFrameLayout contentFrame,
                                 AutoFrameLayout rootFrame) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.rootFrame = rootFrame;
    }

    @Override
    public AutoFrameLayout getRoot() {
        return rootView;
    }

    public static DialogBaseNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogBaseNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_base_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogBaseNewBinding bind(View rootView) {
        int id;
        // Breaking out of this labelled block skips the return and lands on the error path, with
        // id still holding the lookup that failed.
        missingId:
        {
            id = R.id.contentFl;
            AutoFrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // rootFrame is the root view itself, so getRoot() and rootFrame return the same
            // object.
            AutoFrameLayout rootFrame = (AutoFrameLayout) rootView;

            return new DialogBaseNewBinding((AutoFrameLayout) rootView, contentFrame, rootFrame);
        }
        // The message names the resource: "Missing required view with ID: " followed by the full
        // name that getResourceName returns for contentFl.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
