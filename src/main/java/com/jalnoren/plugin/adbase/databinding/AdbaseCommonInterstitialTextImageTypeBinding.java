/*
 * Binds the adbase_common_interstitial_text_image_type layout to twelve typed views beneath its
 * AutoRelativeLayout root, drawn from several widget libraries: a RoundImageView image,
 * stroke-text title and bottom labels inside nine-patch linear layouts, a BBShadowView background,
 * an InsertCloseView and a Space named closeLocationView. Both inflate overloads inflate without
 * attaching, add the root to parent only on request, and pass it to bind. bind walks the ids in
 * alphabetical order, stops at the first lookup that returns null and throws NullPointerException
 * with that id's resource name, so only a layout containing all twelve ids yields a binding.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.jalnoren.plugin.adbase.widget.InsertCloseView;
import com.jalnoren.widgets.RoundImageView;
import com.ralbetec.jalnoren.autolayout.extensions.shadow.BBShadowView;
import com.ralbetec.jalnoren.autolayout.widget.AutoNinePatchLinearLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AdbaseCommonInterstitialTextImageTypeBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final RoundImageView adIv;

    @NonNull
    public final ImageView adTipIv;

    @NonNull
    public final AutoLinearLayout adView;

    @NonNull
    public final BBShadowView bgView;

    @NonNull
    public final AutoStrokeTextView bottomTv;

    @NonNull
    public final AutoNinePatchLinearLayout bottomView;

    /**
     * A Space draws nothing, so this field gives callers a view with size and position but no
     * content.
     */
    @NonNull
    public final Space closeLocationView;

    @NonNull
    public final InsertCloseView closeView;

    @NonNull
    public final AutoTextView desTv;

    @NonNull
    public final AutoRelativeLayout parentRl;

    @NonNull
    public final AutoStrokeTextView titleTv;

    @NonNull
    public final AutoNinePatchLinearLayout titleView;

    private AdbaseCommonInterstitialTextImageTypeBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull RoundImageView adIv, @NonNull ImageView adTipIv, @NonNull AutoLinearLayout adView,
            @NonNull BBShadowView bgView, @NonNull AutoStrokeTextView bottomTv,
            @NonNull AutoNinePatchLinearLayout bottomView, @NonNull Space closeLocationView,
            @NonNull InsertCloseView closeView, @NonNull AutoTextView desTv,
            @NonNull AutoRelativeLayout parentRl, @NonNull AutoStrokeTextView titleTv,
            @NonNull AutoNinePatchLinearLayout titleView) {
        this.rootView = rootView;
        this.adIv = adIv;
        this.adTipIv = adTipIv;
        this.adView = adView;
        this.bgView = bgView;
        this.bottomTv = bottomTv;
        this.bottomView = bottomView;
        this.closeLocationView = closeLocationView;
        this.closeView = closeView;
        this.desTv = desTv;
        this.parentRl = parentRl;
        this.titleTv = titleTv;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdbaseCommonInterstitialTextImageTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static AdbaseCommonInterstitialTextImageTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent used only for layout parameters; the returned view is the
        // layout root that bind expects.
        View root = inflater.inflate(R.layout.adbase_common_interstitial_text_image_type, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; true with a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdbaseCommonInterstitialTextImageTypeBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup so the code after the block knows which id was missing.
        int id;
        // A break from this labelled block skips the return and falls through to the exception
        // below.
        missingId:
        {
            id = R.id.adIv;
            // The result is cast to RoundImageView on assignment, so a view with this id of
            // another class throws ClassCastException instead of taking the missing-id path.
            RoundImageView adIv = ViewBindings.findChildViewById(rootView, id);
            if (adIv == null) {
                break missingId;
            }

            id = R.id.adTipIv;
            ImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
            if (adTipIv == null) {
                break missingId;
            }

            id = R.id.adView;
            AutoLinearLayout adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.bgView;
            BBShadowView bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.bottomTv;
            AutoStrokeTextView bottomTv = ViewBindings.findChildViewById(rootView, id);
            if (bottomTv == null) {
                break missingId;
            }

            id = R.id.bottomView;
            AutoNinePatchLinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.closeLocationView;
            // Even a Space placeholder is required; a layout without closeLocationView fails here.
            Space closeLocationView = ViewBindings.findChildViewById(rootView, id);
            if (closeLocationView == null) {
                break missingId;
            }

            id = R.id.closeView;
            InsertCloseView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.desTv;
            AutoTextView desTv = ViewBindings.findChildViewById(rootView, id);
            if (desTv == null) {
                break missingId;
            }

            id = R.id.parentRl;
            // Searched beneath the root, so parentRl is a nested layout distinct from getRoot().
            AutoRelativeLayout parentRl = ViewBindings.findChildViewById(rootView, id);
            if (parentRl == null) {
                break missingId;
            }

            id = R.id.titleTv;
            AutoStrokeTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.titleView;
            AutoNinePatchLinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // All twelve children are non-null here; the root cast throws ClassCastException if
            // the layout root is another type.
            return new AdbaseCommonInterstitialTextImageTypeBinding((AutoRelativeLayout) rootView, adIv,
                    adTipIv, adView, bgView, bottomTv, bottomView, closeLocationView, closeView, desTv,
                    parentRl, titleTv, titleView);
        }
        // If, say, titleTv and titleView were both absent, id holds R.id.titleTv because it is
        // checked first, and only that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
