/*
 * Checks the video web page flow under Robolectric. launch() is called with false, the recorded
 * intent must name the landscape screen, and that screen is built from the intent and must load
 * the url. The loading view is then shown, and its close button, found by its string rather than
 * by id, must finish the screen.
 */
package com.jalnoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnoren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The video page: landscape when not vertical, the page loaded, and the loading view's close
 * button ends the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonVideoWebViewActivityTest {

    @Test
    public void videoPageOpensLoadsAndClosesWhileLoading() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // false selects the landscape screen, as the class assertion checks.
        CommonVideoWebViewActivity.Companion.launch(from, false, "http://127.0.0.1/video.html");
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(CommonVideoLandscapeWebViewActivity.class.getName(), started.getComponent().getClassName());

        CommonVideoLandscapeWebViewActivity page =
                Robolectric.buildActivity(CommonVideoLandscapeWebViewActivity.class, started).setup().get();
        assertEquals("http://127.0.0.1/video.html", shadowOf(page.getWebViewHolder().getWebView()).getLastLoadedUrl());

        // The loading view is shown first so that its close button is in the view tree for the
        // search below.
        page.showLoadingView();
        // The button is matched by the common_close string from the decor view down. A miss
        // returns null and fails the test at performClick.
        findByText(page.getWindow().getDecorView(), page.getString(R.string.common_close)).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Depth-first over the view tree: returns the first TextView whose text equals the given
     * string, or null when none does.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
