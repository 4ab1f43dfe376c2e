/*
 * Builds a dialog with no title bar whose content is the DialogLoadingBinding layout. Its window
 * background is transparent, so only the inflated layout shows. Builder.create and build both
 * return a new dialog on each call.
 */
package com.jalnoren.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import com.jalnoren.databinding.DialogLoadingBinding;

/**
 * The loading dialog shown while a purchase or a payment runs: a spinner and "Loading".
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // This must come before setContentView, because Android rejects a window feature request
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(DialogLoadingBinding.inflate(LayoutInflater.from(context)).getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static class Builder {

        public LoadingDialog create(Context context) {
            return new LoadingDialog(context);
        }

        /**
         * Same as create; every call gives a separate dialog.
         */
        public LoadingDialog build(Context context) {
            return create(context);
        }
    }
}
