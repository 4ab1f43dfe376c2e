/*
 * Drives a full-screen ad on the welcome screen: preload it, show it on the UI thread, hide, close
 * or reset it, and follow the activity's pause and resume.
 */
package com.jalnoren.plugins.interfaces

import android.app.Activity

/**
 * The welcome insert: a full-screen ad shown as the game opens.
 */
interface WelcomeInsertAdCallback {
    fun close()
    fun reset()
    fun hide(activity: Activity?)
    fun showOnUiThread()
    fun isLoaded(): Boolean
    fun preload()
    fun onPause(activity: Activity?)
    fun onResume(activity: Activity?)

    /**
     * DEFAULT ignores every call and always answers not loaded, so a holder can call any method
     * without a null check.
     */
    companion object {
        @JvmField
        val DEFAULT: WelcomeInsertAdCallback = object : WelcomeInsertAdCallback {
            override fun close() {}
            override fun reset() {}
            override fun hide(activity: Activity?) {}
            override fun showOnUiThread() {}
            override fun isLoaded() = false
            override fun preload() {}
            override fun onPause(activity: Activity?) {}
            override fun onResume(activity: Activity?) {}
        }
    }
}
