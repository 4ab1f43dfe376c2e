/*
 * Starts the debug tooling only when BBHelper.isDebug() is true; otherwise init does nothing.
 * Network logging starts in every process, and activity lifecycle callbacks are then registered on
 * the application.
 */
package com.ralbetec.jalnoren.ds

import com.ralbetec.android.base.ModuleExistException
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.ModuleManager
import com.ralbetec.jalnoren.ds.manager.DebugActivityLifecycleCallbacks
import com.ralbetec.jalnoren.ds.manager.DebugLogManager
import com.ralbetec.jalnoren.ds.manager.NetLogManager
import com.ralbetec.jalnoren.ds.utils.ApplicationUtil

object DebugSystemHelper {

    @Throws(ModuleExistException::class)
    fun init() {
        if (BBHelper.isDebug()) {
            NetLogManager.init()

            // Debug logging and the "SDK_DebugSystem" module are set up only in the main process.
            if (BBHelper.isMainProcess()) {
                DebugLogManager.init()
                ModuleManager.addModule("SDK_DebugSystem", DebugSystemModule())
            }

            ApplicationUtil.getApplication().registerActivityLifecycleCallbacks(
                DebugActivityLifecycleCallbacks()
            )
        }
    }
}
