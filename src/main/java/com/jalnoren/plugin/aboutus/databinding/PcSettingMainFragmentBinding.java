/*
 * Uses the same binding pattern for the pc_setting_main_fragment layout. inflate builds the tree,
 * and bind requires three child views, ivIcon, layoutRevocation and tvTitle, under an
 * AutoLinearLayout root before any instance exists.
 */
package com.jalnoren.plugin.aboutus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.aboutus.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundLinearLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcSettingMainFragmentBinding implements ViewBinding {
    @NonNull
    private final AutoLinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final AutoRoundLinearLayout layoutRevocation;

    @NonNull
    public final AutoTextView tvTitle;

    private PcSettingMainFragmentBinding(@NonNull AutoLinearLayout rootView,
            @NonNull ImageView ivIcon, @NonNull AutoRoundLinearLayout layoutRevocation,
            @NonNull AutoTextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.layoutRevocation = layoutRevocation;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public AutoLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PcSettingMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is never attached here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PcSettingMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the layout root is returned; the parent only supplies
        // layout params until addView runs below.
        View root = inflater.inflate(R.layout.pc_setting_main_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PcSettingMainFragmentBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a null result leaves the failing ID here for the error
        // message. Lookups run in the order ivIcon, layoutRevocation, tvTitle, so only the first
        // missing view is reported.
        int id;
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.layoutRevocation;
            AutoRoundLinearLayout layoutRevocation = ViewBindings.findChildViewById(rootView, id);
            if (layoutRevocation == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PcSettingMainFragmentBinding((AutoLinearLayout) rootView, ivIcon,
                    layoutRevocation, tvTitle);
        }
        // Example: if both ivIcon and tvTitle are absent, the block breaks at the first lookup and
        // the message names only ivIcon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
