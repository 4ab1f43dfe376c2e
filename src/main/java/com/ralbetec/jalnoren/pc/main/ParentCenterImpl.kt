/*
 * Sets up the parent-center module and serves both IParentCenter interfaces from one object. init
 * builds a ParentCenterModules on the application context from BBHelper. Requests from the core
 * package are turned into this package's EnterInfo and go through the same path, which opens
 * ParentCenterActivity after a short delay. Home-page lifecycle callbacks run the BaseAppModule
 * handling first, then pass to every registered menu unit in ViewMgr, and fragments and view
 * creators are handed to ViewMgr as well.
 */
package com.ralbetec.jalnoren.pc.main

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule
import com.ralbetec.jalnoren.pc.base.EnterInfo
import com.ralbetec.jalnoren.pc.core.BaseMenuUnit
import com.ralbetec.jalnoren.pc.core.BaseViewCreator
import com.ralbetec.jalnoren.pc.core.interfaces.IParentCenter
import com.ralbetec.jalnoren.pc.core.manager.ViewMgr
import com.ralbetec.jalnoren.pc.main.activity.ParentCenterActivity
import com.ralbetec.jalnoren.utils.HandlerUtil

object ParentCenterImpl {
    fun init() {
        ParentCenterModules(BBHelper.getAppContext())
    }

    private class ParentCenterModules(context: Context) : BaseAppModule<IParentCenter>(context),
        IParentCenter, com.ralbetec.jalnoren.pc.core.IParentCenter {

        override fun isInParentCenter(): Boolean {
            return ParentCenterActivity.isInParentCenter()
        }

        override fun isSupport(): Boolean {
            return ViewMgr.isSupport()
        }

        override fun getModuleName(): String {
            return "SDK_PARENT_CENTER_BASE"
        }

        override fun desc(): String {
            return "家长中心基础SDK"
        }

        /**
         * The module object is itself the implementation, so callers of either interface reach the
         * same instance.
         */
        override fun getModuleImpl(): IParentCenter {
            return this
        }

        override fun showParentCenter(activity: Activity, info: EnterInfo) {
            // Starting the activity is posted with a 40 ms delay through HandlerUtil, so this call
            // returns before ParentCenterActivity.toActivity runs.
            HandlerUtil.postTaskDelay(
                { ParentCenterActivity.toActivity(activity, info) },
                40L
            )
        }

        /**
         * Entry of core.ParentCenterManager (AboutUsEnter, PlatformSystem): its EnterInfo counts
         * MAIN from 0, the screen's from 1.
         */
        override fun showParentCenter(activity: Activity, info: com.ralbetec.jalnoren.pc.core.EnterInfo) {
            val enterInfo = EnterInfo(info.from + 1)
            enterInfo.selectMenu = info.selectMenu
            enterInfo.selectTab = info.selectTab
            // Each key is copied through getString, which yields null for a value that isn't a
            // String. A null bundle copies nothing.
            info.bundle?.let { bundle -> bundle.keySet().forEach { enterInfo.addExtra(it, bundle.getString(it)) } }
            showParentCenter(activity, enterInfo)
        }

        override fun onHomePageCreate(activity: Activity?, savedInstanceState: Bundle?) {
            super.onHomePageCreate(activity, savedInstanceState)
            // Slots in menuFragmentUnitArray may be null and are skipped. The same super-first,
            // then-units order holds in the other three lifecycle callbacks.
            ViewMgr.menuFragmentUnitArray.forEach {
                it?.onHomePageCreate(activity)
            }
        }

        override fun onHomePageResume(activity: Activity) {
            super.onHomePageResume(activity)
            ViewMgr.menuFragmentUnitArray.forEach {
                it?.onHomePageResume(activity)
            }
        }

        override fun onHomePagePause(activity: Activity?) {
            super.onHomePagePause(activity)
            ViewMgr.menuFragmentUnitArray.forEach {
                it?.onHomePagePause(activity)
            }
        }

        override fun onHomePageDestroy(activity: Activity?) {
            super.onHomePageDestroy(activity)
            ViewMgr.menuFragmentUnitArray.forEach {
                it?.onHomePageDestroy(activity)
            }
        }

        override fun addFragment(info: BaseMenuUnit) {
            ViewMgr.addFragment(info)
        }

        override fun addView(iViewCreator: BaseViewCreator) {
            ViewMgr.addViewCreator(iViewCreator)
        }
    }

}
