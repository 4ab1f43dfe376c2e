/*
 * Converts dp to pixels, rounding to the nearest: 10 dp at density 2.625 gives 26.25 + 0.5, cut to
 * 26.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import android.content.Context;

public class ScreenUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
