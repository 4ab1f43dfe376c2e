/*
 * Starts a pushed page through the static toActivity, builds the screen from the intent
 * Robolectric recorded on the application, and finds the WebView inside commonWebView to check
 * which url it loaded.
 */
package com.jalnoren.base.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A pushed web page opens with the extras its caller sends and loads the page in the app's web
 * container.
 */
@RunWith(RobolectricTestRunner.class)
public class PushWebViewActivityTest {

    /**
     * Depth-first search for the first WebView at or under the given view, or null, which the
     * caller would hit as a NullPointerException in shadowOf.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void pushedPageLoadsItsUrl() {
        // toActivity takes no context, so the recorded start is read from the application's
        // shadow.
        PushWebViewActivity.toActivity("http://127.0.0.1/news.html", false, false);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        PushWebViewActivity page = Robolectric.buildActivity(PushWebViewActivity.class, started).setup().get();

        // commonWebView is searched rather than used directly, so a container that wraps its
        // WebView still passes.
        assertEquals("http://127.0.0.1/news.html", shadowOf(findWebView(page.commonWebView)).getLastLoadedUrl());
    }
}
