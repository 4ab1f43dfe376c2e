/*
 * Gives access to the current activity and application held by the BBAdPlatform singleton. It also
 * builds wrap-content layout params of the right class for a container, so a view added to it sits
 * in the top end corner where the layout type allows.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.ad.core.BBAdPlatform;

public class UIUtil {
    /** The activity in front, as tracked by the ad platform's lifecycle callbacks. */
    public static Activity getCurrentActivity() {
        return BBAdPlatform.getInstance().getCurrentActivity();
    }

    public static Application getCurApplication() {
        return BBAdPlatform.getInstance().getContext();
    }

    /** Wrap-content layout params of the container's own kind, placed at the top right. */
    public static ViewGroup.LayoutParams getLayoutParams(ViewGroup container) {
        int w = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (container instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, w);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // END rather than RIGHT, so the corner follows the layout direction in right-to-left
            // locales.
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
            return lp;
        }
        if (container instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(w, w, android.view.Gravity.TOP | android.view.Gravity.END);
        }
        if (container instanceof LinearLayout) {
            // LinearLayout has no corner placement; the view simply takes its turn in the row or
            // column.
            return new LinearLayout.LayoutParams(w, w);
        }
        return new ViewGroup.MarginLayoutParams(w, w);
    }
}
