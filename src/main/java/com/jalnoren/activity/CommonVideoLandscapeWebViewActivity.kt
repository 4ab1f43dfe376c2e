/*
 * Forces the inherited web video page into sensor landscape, so either landscape side follows the
 * device tilt.
 */
package com.jalnoren.activity

import android.content.pm.ActivityInfo

/**
 * 使用内置WebView加载网页视频（横屏）
 */
class CommonVideoLandscapeWebViewActivity : CommonVideoWebViewActivity() {
    override fun setScreenRotation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }
}
