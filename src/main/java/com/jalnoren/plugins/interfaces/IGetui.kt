/*
 * Declares one hook that starts the splash screen from a given intent, which may be null.
 */
package com.jalnoren.plugins.interfaces

import android.content.Intent

interface IGetui {

    fun startSplashAct(intent: Intent?)
}
