package com.jalnoren.plugins.pao

import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.listeners.SimpleListener

/**
 * The startup-view plugin: the launch goes on once it is done. Without the plugin the launch
 * goes on at once.
 */
object StartupPao {
    private val listeners = mutableListOf<SimpleListener>()
    private var finished = false

    @JvmStatic
    fun isExist(): Boolean = BasePao.getPlugin(AppModuleName.StartupView) != null

    @JvmStatic
    fun addListener(listener: SimpleListener) {
        if (!isExist()) {
            listener.onResult()
            return
        }
        val alreadyFinished = synchronized(listeners) {
            if (!finished) listeners.add(listener)
            finished
        }
        if (alreadyFinished) listener.onResult()
    }

    /**
     * Called when the startup view has finished: every waiting listener gets its result.
     */
    @JvmStatic
    fun onStartupFinished() {
        val copy = synchronized(listeners) {
            finished = true
            listeners.toList().also { listeners.clear() }
        }
        copy.forEach { it.onResult() }
    }
}
