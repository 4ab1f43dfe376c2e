/*
 * Records in the app state under "nativePage" whether a native full-screen page was last resumed
 * or paused.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.managers.StateManager

/**
 * 原生全屏页（如全屏视频）的前后台状态，记入应用状态
 */
object PaoTracker {
    @JvmStatic
    fun onResume() {
        StateManager.putState("nativePage", "resume")
    }

    @JvmStatic
    fun onPause() {
        StateManager.putState("nativePage", "pause")
    }
}
