package com.ralbetec.jalnoren.ds.base

import com.ralbetec.jalnoren.ds.DebugSystemImpl
import com.ralbetec.jalnoren.ds.base.ad.AdGroup
import com.ralbetec.jalnoren.ds.base.base.BasePage

/**
 * Entry other modules use to put their debug pages into the debug console (DebugSystemImpl).
 */
class DebugSystemManager private constructor() {

    private val adGroups = mutableListOf<AdGroup>()

    fun addPage(page: BasePage) {
        DebugSystemImpl.addPage(page)
    }

    /** Ad placements shown under the console's ad widgets. */
    fun addAdWidget(group: AdGroup) {
        adGroups.add(group)
    }

    fun getAdWidgets(): List<AdGroup> = adGroups

    companion object {
        private val instance = DebugSystemManager()

        @JvmStatic
        fun getInstance(): DebugSystemManager = instance
    }
}
