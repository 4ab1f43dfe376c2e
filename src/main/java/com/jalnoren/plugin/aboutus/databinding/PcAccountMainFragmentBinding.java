/*
 * Binds the views of the pc_account_main_fragment layout to typed fields that are never null.
 * Either inflate method builds the view tree and passes its root to bind. bind looks up nine
 * required child views by ID in a fixed order and hands them to the private constructor. If any
 * lookup finds nothing, bind throws instead of returning, so an instance exists only when every
 * field is set. The root view itself must be an AutoLinearLayout.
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
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcAccountMainFragmentBinding implements ViewBinding {
    @NonNull
    private final AutoLinearLayout rootView;

    /**
     * Holds the view whose ID is iv_baby_birthday_arrow; the field and ID names differ.
     */
    @NonNull
    public final ImageView birthdayArrow;

    /**
     * Fields named xxxLayout hold the views whose IDs are layoutXxx; for example, desLayout is
     * R.id.layoutDes.
     */
    @NonNull
    public final AutoLinearLayout desLayout;

    @NonNull
    public final AutoLinearLayout noSubsLayout;

    @NonNull
    public final AutoRelativeLayout subsDetailLayout;

    @NonNull
    public final AutoRoundLinearLayout subsInfoLayout;

    @NonNull
    public final AutoRelativeLayout subsManagerLayout;

    @NonNull
    public final AutoTextView tvEnter;

    @NonNull
    public final AutoTextView tvSubsTitle;

    @NonNull
    public final View vEnterPoint;

    /**
     * Private so that bind is the only creator, which means every argument came from a successful
     * lookup.
     */
    private PcAccountMainFragmentBinding(@NonNull AutoLinearLayout rootView,
            @NonNull ImageView birthdayArrow, @NonNull AutoLinearLayout desLayout,
            @NonNull AutoLinearLayout noSubsLayout,
            @NonNull AutoRelativeLayout subsDetailLayout,
            @NonNull AutoRoundLinearLayout subsInfoLayout,
            @NonNull AutoRelativeLayout subsManagerLayout, @NonNull AutoTextView tvEnter,
            @NonNull AutoTextView tvSubsTitle, @NonNull View vEnterPoint) {
        this.rootView = rootView;
        this.birthdayArrow = birthdayArrow;
        this.desLayout = desLayout;
        this.noSubsLayout = noSubsLayout;
        this.subsDetailLayout = subsDetailLayout;
        this.subsInfoLayout = subsInfoLayout;
        this.subsManagerLayout = subsManagerLayout;
        this.tvEnter = tvEnter;
        this.tvSubsTitle = tvSubsTitle;
        this.vEnterPoint = vEnterPoint;
    }

    @Override
    @NonNull
    public AutoLinearLayout getRoot() {
        // Returns the same root view that was passed to bind, the top of the inflated layout.
        return rootView;
    }

    @NonNull
    public static PcAccountMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add getRoot() to a view
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PcAccountMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the layout root and not
        // the parent. The parent is still passed so that its layout params are applied, and
        // attaching happens separately below.
        View root = inflater.inflate(R.layout.pc_account_main_fragment, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PcAccountMainFragmentBinding bind(@NonNull View rootView) {
        // Each step stores the ID before its lookup. When a lookup returns null and breaks out of
        // the block, id still holds the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_baby_birthday_arrow;
            ImageView birthdayArrow = ViewBindings.findChildViewById(rootView, id);
            if (birthdayArrow == null) {
                break missingId;
            }

            id = R.id.layoutDes;
            AutoLinearLayout desLayout = ViewBindings.findChildViewById(rootView, id);
            if (desLayout == null) {
                break missingId;
            }

            id = R.id.layoutNoSubs;
            AutoLinearLayout noSubsLayout = ViewBindings.findChildViewById(rootView, id);
            if (noSubsLayout == null) {
                break missingId;
            }

            id = R.id.layoutSubsDetail;
            AutoRelativeLayout subsDetailLayout = ViewBindings.findChildViewById(rootView, id);
            if (subsDetailLayout == null) {
                break missingId;
            }

            id = R.id.layoutSubsInfo;
            AutoRoundLinearLayout subsInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (subsInfoLayout == null) {
                break missingId;
            }

            id = R.id.layoutSubsManager;
            AutoRelativeLayout subsManagerLayout = ViewBindings.findChildViewById(rootView, id);
            if (subsManagerLayout == null) {
                break missingId;
            }

            id = R.id.tvEnter;
            AutoTextView tvEnter = ViewBindings.findChildViewById(rootView, id);
            if (tvEnter == null) {
                break missingId;
            }

            id = R.id.tvSubsTitle;
            AutoTextView tvSubsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubsTitle == null) {
                break missingId;
            }

            id = R.id.vEnterPoint;
            View vEnterPoint = ViewBindings.findChildViewById(rootView, id);
            if (vEnterPoint == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The cast requires the root to be an
            // AutoLinearLayout, otherwise a ClassCastException is thrown.
            return new PcAccountMainFragmentBinding((AutoLinearLayout) rootView, birthdayArrow,
                    desLayout, noSubsLayout, subsDetailLayout, subsInfoLayout, subsManagerLayout,
                    tvEnter, tvSubsTitle, vEnterPoint);
        }
        // Example: if layoutSubsInfo is absent, the first four lookups pass and id is
        // R.id.layoutSubsInfo. The message then ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
