/*
 * Forwards calls to the IParentCenter module registered under SDK_PARENT_CENTER_BASE, looking it
 * up again on every access. If no module is registered or it has another type, the queries return
 * false and showParentCenter does nothing.
 */
package com.ralbetec.jalnoren.pc.base

import android.app.Activity
import com.ralbetec.jalnoren.baseservice.AppModuleManager

object ParentCenterManager {

    const val SDK_PARENT_CENTER_BASE = "SDK_PARENT_CENTER_BASE"

    private val parentCenter: IParentCenter?
        get() = AppModuleManager.get().getModule(SDK_PARENT_CENTER_BASE) as? IParentCenter

    fun isInParentCenter(): Boolean {
        val parentCenter = parentCenter
        return parentCenter?.isInParentCenter() ?: false
    }

    fun isSupport(): Boolean {
        val parentCenter = parentCenter
        return parentCenter?.isSupport() ?: false
    }

    fun showParentCenter(activity: Activity, info: EnterInfo? = null) {
        val parentCenter = parentCenter ?: return
        // A missing info becomes a new EnterInfo from MAIN, which also resets the shared
        // EnterInfo.enterFrom.
        parentCenter.showParentCenter(activity, info ?: EnterInfo(EnterInfo.ShowFrom.MAIN))
    }
}
