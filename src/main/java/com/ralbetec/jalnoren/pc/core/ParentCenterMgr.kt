/*
 * Hands menu units and view creators to the core IParentCenter module registered under
 * "SDK_PARENT_CENTER_BASE", resolving it on each call. When no module is found, the call is
 * dropped silently.
 */
package com.ralbetec.jalnoren.pc.core

import com.ralbetec.jalnoren.baseservice.AppModuleManager
import com.ralbetec.jalnoren.pc.core.interfaces.IParentCenter

object ParentCenterMgr {

    /**
     * The same key as ParentCenterManager, but cast to the core IParentCenter. A module that does
     * not implement that interface yields null here.
     */
    private val parentCenter: IParentCenter?
        get() = AppModuleManager.get().getModule("SDK_PARENT_CENTER_BASE") as? IParentCenter

    fun addFragment(info: BaseMenuUnit) {
        val parentCenter = parentCenter ?: return
        parentCenter.addFragment(info)
    }

    fun addView(iViewCreator: BaseViewCreator) {
        val parentCenter = parentCenter ?: return
        parentCenter.addView(iViewCreator)
    }
}
