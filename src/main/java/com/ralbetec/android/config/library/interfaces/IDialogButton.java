/*
 * Describes one dialog button: a click listener that can be replaced, plus its background, label
 * text and text color.
 */
package com.ralbetec.android.config.library.interfaces;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface IDialogButton {
    void setOnClick(View.OnClickListener onClick);

    View.OnClickListener getOnClick();

    Drawable getBg();

    String getButtonContent();

    int getTextColor();
}
