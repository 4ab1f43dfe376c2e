/*
 * Singleton that passes each registered debug page straight to DebugSystemManager's addPage.
 */
package com.ralbetec.jalnoren.ds.base

import com.ralbetec.jalnoren.ds.base.page.DebugPage

/**
 * Registers a module's debug page with the debug console.
 */
class DebugPanelRegistry private constructor() {

    fun register(page: DebugPage) {
        DebugSystemManager.getInstance().addPage(page)
    }

    /**
     * Same effect as register; either name forwards one page.
     */
    fun registerPage(page: DebugPage) {
        register(page)
    }

    companion object {
        private val instance = DebugPanelRegistry()

        @JvmStatic
        fun getInstance(): DebugPanelRegistry = instance
    }
}
