/*
 * Looks up the module registered under SDK_PARENT_CENTER_BASE and passes show requests to it only
 * if it implements IParentCenter.
 */
package com.ralbetec.jalnoren.pc.core

import android.app.Activity
import com.ralbetec.jalnoren.baseservice.AppModuleManager

/**
 * 家长中心管理类
 */
object ParentCenterManager {

    const val SDK_PARENT_CENTER_BASE = "SDK_PARENT_CENTER_BASE"

    fun showParentCenter(activity: Activity, info: EnterInfo? = null) {
        // Does nothing when no such module is found, and uses a MAIN entry when info is null.
        getBaseModule()?.showParentCenter(activity, info ?: EnterInfo(EnterInfo.ShowFrom.MAIN))
    }

    fun getBaseModule(): IParentCenter? {
        return AppModuleManager.get().getModule(SDK_PARENT_CENTER_BASE) as? IParentCenter
    }
}
