/*
 * Process-wide registry of menu units, stored by menuID in an 8-slot array, and of view creators
 * in registration order. On first use it registers activity lifecycle callbacks on the
 * Application. These callbacks use BBHelper.isProcessOnForeground to tell every stored unit when
 * the app goes to the background or returns.
 */
package com.ralbetec.jalnoren.pc.core.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.pc.core.BaseMenuUnit
import com.ralbetec.jalnoren.pc.core.BaseViewCreator

internal object ViewMgr {

    private val viewCreators = ArrayList<BaseViewCreator>()

    /**
     * The menuID indexes directly, so only IDs 0 to 7 fit and any other ID throws in addFragment.
     * A later unit with the same ID replaces the earlier one.
     */
    private val menuUnits = arrayOfNulls<BaseMenuUnit>(8)

    val menuFragmentUnitArray: Array<BaseMenuUnit?>
        get() = menuUnits

    val viewCreatorArray: ArrayList<BaseViewCreator> get() = viewCreators

    /**
     * Starts true, so the first resume with the process in the foreground reports onAppForeground.
     * After that it returns to true only when a stop leaves the process in the background, so each
     * return is reported once.
     */
    private var pendingForeground = true

    init {
        // The cast needs the application context to be an Application instance.
        val application =
            BBHelper.getAppContext().applicationContext as Application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                val isForeground = BBHelper.isProcessOnForeground()
                if (pendingForeground && isForeground) {
                    pendingForeground = false
                    menuFragmentUnitArray.forEach { it?.onAppForeground() }
                }
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                // Unlike the foreground path, this runs on every stop seen while the process is in
                // the background.
                if (!BBHelper.isProcessOnForeground()) {
                    pendingForeground = true
                    menuFragmentUnitArray.forEach { it?.onAppBackground() }
                }
            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
            }

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }


    fun addFragment(unit: BaseMenuUnit) {
        menuUnits[unit.menuID] = unit
    }

    fun addViewCreator(iViewCreator: BaseViewCreator) {
        viewCreators.add(iViewCreator)
    }

    fun getFirstFragmentUnit(): BaseMenuUnit? {
        // Returns the enabled unit with the lowest menuID, or null if none is enabled.
        return menuUnits.find { it?.isEnable() == true }
    }

    fun getFragmentUnit(index: Int): BaseMenuUnit? {
        // Returns null for an index past the array, an empty slot or a disabled unit.
        if (index >= menuUnits.size) return null
        val unit = menuUnits[index] ?: return null
        return if (unit.isEnable()) unit else null
    }

    /**
     * The array has a fixed size of 8, so this is true only once at least one unit has been added.
     */
    fun isSupport(): Boolean = menuUnits.any { it != null }
}
