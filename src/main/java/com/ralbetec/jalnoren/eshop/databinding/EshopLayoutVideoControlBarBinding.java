/*
 * Wraps the video control bar layout. It inflates eshop_layout_video_control_bar or binds an
 * existing tree, finds four children (a BBSeekBar, two ImageViews and a time label), and exposes
 * them as public final fields. Creation always goes through bind, which either returns an instance
 * with every child present or throws a NullPointerException naming the first missing id.
 */
package com.ralbetec.jalnoren.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.widget.BBSeekBar;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class EshopLayoutVideoControlBarBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final BBSeekBar bbsb;

    @NonNull
    public final ImageView ivControlBg;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final AutoTextView tvTime;

    private EshopLayoutVideoControlBarBinding(@NonNull AutoRelativeLayout rootView, @NonNull BBSeekBar bbsb,
                                              @NonNull ImageView ivControlBg, @NonNull ImageView ivPlay,
                                              @NonNull AutoTextView tvTime) {
        this.rootView = rootView;
        this.bbsb = bbsb;
        this.ivControlBg = ivControlBg;
        this.ivPlay = ivPlay;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EshopLayoutVideoControlBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EshopLayoutVideoControlBarBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root LayoutParams that match parent's
        // type, while the inflated root stays the return value; attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.eshop_layout_video_control_bar, parent, false);
        // parent must be non-null on this path, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EshopLayoutVideoControlBarBinding bind(@NonNull View rootView) {
        // Look up every required child; the first missing id is reported below.
        int id;
        // Lookups run in field order, and a null result breaks out of the block with id still set
        // to that view's id. The ids in this layout are snake_case (iv_control_bg, iv_play,
        // tv_time) while the fields are camelCase, so renaming an id in the layout means changing
        // the matching R.id reference here.
        missingId:
        {
            id = R.id.bbsb;
            // The child must be a BBSeekBar, or this assignment throws ClassCastException.
            BBSeekBar bbsb = rootView.findViewById(id);
            if (bbsb == null) {
                break missingId;
            }

            id = R.id.iv_control_bg;
            ImageView ivControlBg = rootView.findViewById(id);
            if (ivControlBg == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AutoTextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be an AutoRelativeLayout.
            return new EshopLayoutVideoControlBarBinding((AutoRelativeLayout) rootView, bbsb, ivControlBg, ivPlay,
                    tvTime);
        }
        // Reached only by a break, so id names the first missing view; for example, iv_play is
        // reported when bbsb and iv_control_bg were found but iv_play was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
