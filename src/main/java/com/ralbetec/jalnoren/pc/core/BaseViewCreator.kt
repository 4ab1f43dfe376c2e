/*
 * The base for a view supplied to the parent center. Subclasses build the view in onCreateView,
 * and every IMainLifecycle callback here is empty, so subclasses override only the ones they need.
 */
package com.ralbetec.jalnoren.pc.core

import android.content.Context
import android.view.View
import com.ralbetec.jalnoren.pc.core.interfaces.IMainLifecycle

abstract class BaseViewCreator : IMainLifecycle {

    abstract fun onCreateView(context: Context): View

    override fun onMainCreate(context: Context) {
    }

    override fun onMainResume(context: Context) {
    }

    override fun onMainPause(context: Context) {
    }

    override fun onMainDestroy(context: Context) {
    }

    override fun onMainFinish(context: Context) {
    }
}
