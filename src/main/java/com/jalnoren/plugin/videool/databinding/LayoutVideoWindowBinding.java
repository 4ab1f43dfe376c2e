/*
 * Binds the video window layout: a player view and an included loading layout under an
 * AutoRelativeLayout root. inflate builds the tree and calls bind. bind finds the included loading
 * view, binds it through LayoutVideoLoadingBinding.bind, then finds the player view, and returns a
 * binding holding both. Callers reach the loading image and text through loadingBinding, not
 * through fields of this class. A miss at either level throws a NullPointerException naming the
 * missing id.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class LayoutVideoWindowBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootLayout;

    @NonNull
    public final AutoRelativeLayout container;
    /**
     * Holds the nested binding for the included layout; its root is the view found under
     * R.id.layoutVideoLoading.
     */
    @NonNull
    public final LayoutVideoLoadingBinding loadingBinding;
    @NonNull
    public final PlayerView playerView;

    private LayoutVideoWindowBinding(@NonNull AutoRelativeLayout rootLayout,
                                      @NonNull LayoutVideoLoadingBinding loadingBinding,
                                      @NonNull PlayerView playerView,
                                      @NonNull AutoRelativeLayout container) {
        this.rootLayout = rootLayout;
        this.loadingBinding = loadingBinding;
        this.playerView = playerView;
        this.container = container;
    }

    @NonNull
    @Override
    public AutoRelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutVideoWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoWindowBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_video_window, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutVideoWindowBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.layoutVideoLoading;
            View loadingBindingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingBindingView == null) break missingId;
            // The nested bind runs before playerView is checked. A missing ivLoding or tvLoading
            // inside the include throws from this call, naming that inner id, even if playerView
            // is also absent.
            LayoutVideoLoadingBinding loadingBinding = LayoutVideoLoadingBinding.bind(loadingBindingView);

            id = R.id.playerView;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) break missingId;

            // container is the root itself, so container and getRoot() return the same view.
            AutoRelativeLayout container = (AutoRelativeLayout) rootView;
            return new LayoutVideoWindowBinding(
                    (AutoRelativeLayout) rootView,
                    loadingBinding,
                    playerView,
                    container);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
