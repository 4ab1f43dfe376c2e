/*
 * Same campaign page as its parent, but setScreenRotation locks it to landscape.
 */
package com.jalnoren.activity;

import android.content.pm.ActivityInfo;

/**
 * 描述:活动专用页
 */

public class CommonActivePageLandscapeActivity extends CommonActivePageActivity {
    @Override
    protected void setScreenRotation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
