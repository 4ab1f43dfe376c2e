/*
 * Holds up to eight MenuUnit slots and tells every filled slot when the app moves between
 * foreground and background. On first use of the object, its init block registers activity
 * lifecycle callbacks on the application. Resume and stop events are checked against
 * BBHelper.isProcessOnForeground(). mIsBackGround keeps onAppForeground from firing again on later
 * resumes until a stop while in the background sets it back to true.
 */
package com.ralbetec.jalnoren.pc.base.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.pc.base.MenuUnit

/**
 * Fragment 管理
 */
object FragmentManager {

    var menuFragmentUnitArray = kotlin.arrayOfNulls<MenuUnit>(8)

    /**
     * Starts true, so the first activity resumed while in the foreground already fires
     * onAppForeground.
     */
    private var mIsBackGround: Boolean = true

    init {
        val application = BBHelper.getAppContext().applicationContext as Application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {
                val isOnForeground = BBHelper.isProcessOnForeground()
                if (mIsBackGround && isOnForeground) {
                    mIsBackGround = false
                    menuFragmentUnitArray.forEach {
                        it?.onAppForeground()
                    }
                }
            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityStopped(activity: Activity) {
                if (!BBHelper.isProcessOnForeground()) {
                    mIsBackGround = true
                    menuFragmentUnitArray.forEach {
                        it?.onAppBackground()
                    }
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

        })
    }

    fun addFragment(index: Int, unit: MenuUnit) {
        // Replaces any unit already in that slot; index must be 0 to 7.
        menuFragmentUnitArray[index] = unit
    }

    fun getFragmentUnit(index: Int): MenuUnit? {
        // Indexes of 8 or more give null instead of throwing.
        if (index >= menuFragmentUnitArray.size) {
            return null
        }
        return menuFragmentUnitArray[index]
    }

    fun getFirstFragmentUnit(): MenuUnit? {
        // Returns the lowest-index filled slot, or null when all slots are empty.
        return menuFragmentUnitArray.firstOrNull {
            it != null
        }
    }
}
