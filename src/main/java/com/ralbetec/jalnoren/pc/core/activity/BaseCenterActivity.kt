/*
 * Base activity that creates an optional presenter, detaches it on destroy, and turns
 * configuration changes into onFoldChange calls when the device_is_pad resource flag flips, but
 * only for subclasses that set isAdaptFold.
 */
package com.ralbetec.jalnoren.pc.core.activity

import android.content.res.Configuration
import android.os.Bundle

import com.ralbetec.jalnoren.baseservice.template.BaseActivity
import com.ralbetec.jalnoren.pc.core.R
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter

abstract class BaseCenterActivity<T : BasePresenter<*>> : BaseActivity() {
    private var padMode = false
    open val isAdaptFold = false

    protected var presenter: T? = null
        private set

    open fun createPresenter(): T? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is assigned before super.onCreate runs, so code reached from the
        // superclass's onCreate can already see it.
        presenter = createPresenter()
        super.onCreate(savedInstanceState)
        padMode = resources.getBoolean(R.bool.device_is_pad)
    }

    private fun checkFoldState() {
        if (!isAdaptFold) return
        val isChangeToPad = resources.getBoolean(R.bool.device_is_pad)
        // Fires only when the flag differs from the value remembered at onCreate or at the last
        // change. For example, false to true fires onFoldChange(true) once, and later changes that
        // keep true fire nothing.
        if (padMode != isChangeToPad) {
            padMode = isChangeToPad
            onFoldChange(isChangeToPad)
        }
    }

    /**
     * child override to adapt fold
     */
    open fun onFoldChange(isChangeToPad: Boolean) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        checkFoldState()
    }

    override fun onDestroy() {
        presenter?.detached()
        super.onDestroy()
    }
}
