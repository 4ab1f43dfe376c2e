/*
 * Opens a URL in the shared web view screen through the inherited start, either as this activity
 * or as its nested subclass. The nested subclass differs only by requesting sensor landscape in
 * setScreenRotation.
 */
package com.jalnoren.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.jalnoren.base.BaseWebViewActivity;

/**
 * A plain web page, portrait or landscape.
 */
public class CommonWebViewActivity extends BaseWebViewActivity {

    public static void openUrl(Activity activity, String url) {
        start(activity, CommonWebViewActivity.class, url);
    }

    public static void toLandscapeActivity(Activity activity, String url) {
        // Passing the nested class is what makes the page open in landscape.
        start(activity, CommonWebViewLandscapeActivity.class, url);
    }

    /**
     * The landscape page.
     */
    public static class CommonWebViewLandscapeActivity extends CommonWebViewActivity {
        @Override
        protected void setScreenRotation() {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }
}
