/*
 * Lets the welcome screen show, close and check a start-screen ad; DEFAULT does nothing and always
 * answers not loaded.
 */
package com.jalnoren.plugins.interfaces

import android.app.Activity
import android.view.ViewGroup

/**
 * An ad shown on the welcome (start) screen.
 */
interface WelcomeAdCallback {
    fun show(activity: Activity?, parentView: ViewGroup?)
    fun close()
    fun isLoaded(): Boolean

    companion object {
        @JvmField
        val DEFAULT: WelcomeAdCallback = object : WelcomeAdCallback {
            override fun show(activity: Activity?, parentView: ViewGroup?) {}
            override fun close() {}
            override fun isLoaded() = false
        }
    }
}
