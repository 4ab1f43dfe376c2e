/*
 * Supplies a static drawable getter whose result is always null.
 */
package com.ralbetec.jalnoren.verify.utils;

import android.graphics.drawable.Drawable;

public class EmptyDrawables {

    public static Drawable getEmptyDrawable() {
        return null;
    }
}
