/*
 * Wraps the sidebar layout. It inflates eshop_layout_sidebar or takes an existing view tree, looks
 * up seventeen child views by id, and keeps them in public final fields so callers can use them
 * without their own lookups. Both inflate overloads end in bind, and bind is the only caller of
 * the private constructor, so every instance holds all seventeen children non-null. bind throws a
 * NullPointerException naming the first id it cannot find, and its cast requires the root view to
 * be an AutoRelativeLayout.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.eshop.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class EshopLayoutSidebarBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, which returns it typed as
     * AutoRelativeLayout rather than plain View.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final ImageView ivDefault;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivPay;

    @NonNull
    public final AutoRoundImageView ivPlaceHolder;

    @NonNull
    public final ImageView ivPurchased;

    @NonNull
    public final ImageView ivReward;

    @NonNull
    public final ImageView ivShadow;

    @NonNull
    public final AutoLinearLayout llBtnContainer;

    @NonNull
    public final AutoLinearLayout llContent;

    @NonNull
    public final AutoLinearLayout llNsContainer;

    @NonNull
    public final NestedScrollView ns;

    @NonNull
    public final AutoRelativeLayout rlPay;

    @NonNull
    public final AutoRelativeLayout rlReward;

    @NonNull
    public final AutoTextView tvContent;

    @NonNull
    public final AutoStrokeTextView tvPay;

    @NonNull
    public final AutoStrokeTextView tvReward;

    @NonNull
    public final AutoTextView tvTitle;

    private EshopLayoutSidebarBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ivDefault,
                                      @NonNull ImageView ivIcon, @NonNull ImageView ivPay,
                                      @NonNull AutoRoundImageView ivPlaceHolder, @NonNull ImageView ivPurchased,
                                      @NonNull ImageView ivReward, @NonNull ImageView ivShadow,
                                      @NonNull AutoLinearLayout llBtnContainer, @NonNull AutoLinearLayout llContent,
                                      @NonNull AutoLinearLayout llNsContainer, @NonNull NestedScrollView ns,
                                      @NonNull AutoRelativeLayout rlPay, @NonNull AutoRelativeLayout rlReward,
                                      @NonNull AutoTextView tvContent, @NonNull AutoStrokeTextView tvPay,
                                      @NonNull AutoStrokeTextView tvReward, @NonNull AutoTextView tvTitle) {
        this.rootView = rootView;
        this.ivDefault = ivDefault;
        this.ivIcon = ivIcon;
        this.ivPay = ivPay;
        this.ivPlaceHolder = ivPlaceHolder;
        this.ivPurchased = ivPurchased;
        this.ivReward = ivReward;
        this.ivShadow = ivShadow;
        this.llBtnContainer = llBtnContainer;
        this.llContent = llContent;
        this.llNsContainer = llNsContainer;
        this.ns = ns;
        this.rlPay = rlPay;
        this.rlReward = rlReward;
        this.tvContent = tvContent;
        this.tvPay = tvPay;
        this.tvReward = tvReward;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same object bind received, after its cast; with the one-argument inflate this
     * view has no parent yet.
     */
    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EshopLayoutSidebarBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent type to build LayoutParams from, so the
        // root element's layout_* attributes are not applied until the view is added with params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EshopLayoutSidebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is always false here. Passing parent still lets LayoutInflater build the
        // root's LayoutParams from that parent's type, and the returned view is the inflated root
        // rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.eshop_layout_sidebar, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any addView, so if a lookup fails, the root is already attached to
        // parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static EshopLayoutSidebarBinding bind(@NonNull View rootView) {
        // Look up every required child; the first missing id is reported below.
        int id;
        // Each step stores its id in id before searching. A null result breaks out of the labeled
        // block, skipping the constructor, so id still holds the id that failed. For example, if
        // ivDefault and ivIcon are found but ivPay is not, the break at the ivPay check leaves id
        // equal to R.id.ivPay, and no later lookup runs.
        missingId:
        {
            id = R.id.ivDefault;
            // findViewById searches rootView itself and its descendants. The result is cast to the
            // declared type at this assignment, so a view with this id but of another class fails
            // with ClassCastException rather than the missing-id error.
            ImageView ivDefault = rootView.findViewById(id);
            if (ivDefault == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivPay;
            ImageView ivPay = rootView.findViewById(id);
            if (ivPay == null) {
                break missingId;
            }

            id = R.id.ivPlaceHolder;
            // This child must be an AutoRoundImageView, not just any ImageView, for the assignment
            // to succeed.
            AutoRoundImageView ivPlaceHolder = rootView.findViewById(id);
            if (ivPlaceHolder == null) {
                break missingId;
            }

            id = R.id.ivPurchased;
            ImageView ivPurchased = rootView.findViewById(id);
            if (ivPurchased == null) {
                break missingId;
            }

            id = R.id.ivReward;
            ImageView ivReward = rootView.findViewById(id);
            if (ivReward == null) {
                break missingId;
            }

            id = R.id.ivShadow;
            ImageView ivShadow = rootView.findViewById(id);
            if (ivShadow == null) {
                break missingId;
            }

            id = R.id.llBtnContainer;
            AutoLinearLayout llBtnContainer = rootView.findViewById(id);
            if (llBtnContainer == null) {
                break missingId;
            }

            id = R.id.llContent;
            AutoLinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.llNsContainer;
            AutoLinearLayout llNsContainer = rootView.findViewById(id);
            if (llNsContainer == null) {
                break missingId;
            }

            id = R.id.ns;
            // The scroll container must be a NestedScrollView for this assignment to succeed.
            NestedScrollView ns = rootView.findViewById(id);
            if (ns == null) {
                break missingId;
            }

            id = R.id.rlPay;
            AutoRelativeLayout rlPay = rootView.findViewById(id);
            if (rlPay == null) {
                break missingId;
            }

            id = R.id.rlReward;
            AutoRelativeLayout rlReward = rootView.findViewById(id);
            if (rlReward == null) {
                break missingId;
            }

            id = R.id.tvContent;
            AutoTextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvPay;
            AutoStrokeTextView tvPay = rootView.findViewById(id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.tvReward;
            AutoStrokeTextView tvReward = rootView.findViewById(id);
            if (tvReward == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AutoTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeed. The cast requires the layout's root
            // element to be an AutoRelativeLayout, otherwise a ClassCastException is thrown here.
            return new EshopLayoutSidebarBinding((AutoRelativeLayout) rootView, ivDefault, ivIcon, ivPay, ivPlaceHolder,
                    ivPurchased, ivReward, ivShadow, llBtnContainer, llContent, llNsContainer, ns, rlPay, rlReward,
                    tvContent, tvPay, tvReward, tvTitle);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name, so in the case traced above the message ends in id/ivPay.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns null or a partly bound instance, which matches
        // its @NonNull return.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
