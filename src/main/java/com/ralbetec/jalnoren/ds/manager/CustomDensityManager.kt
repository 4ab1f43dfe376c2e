/*
 * Rescales an activity's display metrics so the screen width always measures 640 dp, and can put
 * the system's original values back. The first call to setCustomDensity records the original
 * density, scaled density and dpi in private fields. It also registers a callback that keeps the
 * recorded scaled density current when the font scale changes. Restore writes those recorded
 * values, so it only puts back real values after setCustomDensity has run once.
 */
package com.ralbetec.jalnoren.ds.manager

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration

/**
 * 目标屏sw.xxdp
 * 640
 * ppi需要乘上的比例
 */
object CustomDensityManager {
    private var sNoncompatDensity = 0f
    private var sNoncompatScaledDensity = 0f
    private var sNoncompatDensityDpi = 0
    fun setCustomDensity(activity: Activity, application: Application) {
        val appDisplayMetrics = application.resources.displayMetrics

        //首次调用时记录系统原始密度
        if (sNoncompatDensity == 0f) {
            sNoncompatDensity = appDisplayMetrics.density
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity
            sNoncompatDensityDpi = appDisplayMetrics.densityDpi

            //系统字体发生变化时，我们要对application进行刷新
            application.registerComponentCallbacks(object : ComponentCallbacks {
                override fun onConfigurationChanged(newConfig: Configuration?) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sNoncompatScaledDensity = application.resources.displayMetrics.scaledDensity
                    }
                }

                override fun onLowMemory() {}
            })
        }

        // For example, a 1280 px wide screen gives density 2.0 and densityDpi 320. The scaled
        // density keeps the system's font ratio, so an original 3.0 and 3.3 yields 2.2.
        val targetDensity: Float = appDisplayMetrics.widthPixels / 640f
        val targetScaledDensity: Float = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity)
        val targetDensityDPI: Int = (160 * targetDensity).toInt()
        val activityDisplayMetrics = activity.resources.displayMetrics
        activityDisplayMetrics.density = targetDensity
        activityDisplayMetrics.scaledDensity = targetScaledDensity
        activityDisplayMetrics.densityDpi = targetDensityDPI
    }

    fun restoreCustomDensity(activity: Activity, application: Application) {
        val activityDisplayMetrics = activity.resources.displayMetrics
        activityDisplayMetrics.density = sNoncompatDensity
        activityDisplayMetrics.scaledDensity = sNoncompatScaledDensity
        activityDisplayMetrics.densityDpi = sNoncompatDensityDpi
    }
}
