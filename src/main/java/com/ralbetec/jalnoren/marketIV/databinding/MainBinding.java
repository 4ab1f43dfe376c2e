/*
 * View binding for the main layout, whose root is a RelativeLayout. inflateAndAttach inflates the
 * layout without attaching it, adds the view to the parent itself when asked, and then wraps it
 * through bind; inflate is the same call with no parent.
 */
package com.ralbetec.jalnoren.marketIV.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.marketIV.R;

public final class MainBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    private MainBinding(@NonNull RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    @NonNull
    public static MainBinding bind(@NonNull View view) {
        // The annotation does not stop a null at runtime, hence this explicit check.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the view passed in is not a RelativeLayout.
        return new MainBinding((RelativeLayout) view);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull
    public static MainBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attach set to false still uses the parent for layout params and returns
        // the inflated view, not the parent.
        View inflate = layoutInflater.inflate(R.layout.main, viewGroup, false);
        // When this is true the parent must be non-null or addView throws; inflate passes false
        // together with a null parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
