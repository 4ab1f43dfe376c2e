package com.ralbetec.jalnoren.pc.core.interfaces

import android.content.Context

/**
 * Lifecycle of the parent centre screen, handed to its menu units and view creators.
 */
interface IMainLifecycle {
    fun onMainCreate(context: Context)

    fun onMainResume(context: Context)

    fun onMainPause(context: Context)

    fun onMainFinish(context: Context)

    fun onMainDestroy(context: Context)
}
