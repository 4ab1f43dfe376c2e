/*
 * Registers menu units with FragmentManager after making sure a parent-center module exists.
 * addFragment calls init first, which creates a ParentCenterModules from the app context only when
 * ParentCenterManager reports no base module; the instance is not stored here.
 */
package com.ralbetec.jalnoren.pc.base

import android.app.Activity
import android.content.Context
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule
import com.ralbetec.jalnoren.pc.base.activity.ParentCenterActivity
import com.ralbetec.jalnoren.pc.base.manager.FragmentManager
import com.ralbetec.jalnoren.pc.core.EnterInfo
import com.ralbetec.jalnoren.pc.core.IParentCenter
import com.ralbetec.jalnoren.pc.core.ParentCenterManager

object ParentCenterImpl {

    fun addFragment(index: Int, info: MenuUnit) {
        // Runs before every insert, so the module check happens ahead of the first fragment being
        // added.
        init()
        FragmentManager.addFragment(index, info)
    }

    private fun init() {
        if (ParentCenterManager.getBaseModule() == null) {
            ParentCenterModules(BBHelper.getAppContext())
        }
    }

    /**
     * Acts as both module and implementation: getModuleImpl returns this, and showParentCenter
     * forwards the caller's activity and entry info to ParentCenterActivity.
     */
    private class ParentCenterModules(context: Context) : BaseAppModule<IParentCenter>(context),
        IParentCenter {

        override fun showParentCenter(activity: Activity, info: EnterInfo) {
            ParentCenterActivity.toActivity(activity, info)
        }

        override fun getModuleImpl(): IParentCenter {
            return this
        }

        override fun desc(): String {
            return "家长中心基础SDK"
        }

        override fun getModuleName(): String {
            return "SDK_PARENT_CENTER_BASE"
        }

    }

}
