/*
 * Returns the app's Application by casting the application context reached through BBHelper.
 */
package com.ralbetec.jalnoren.ds.utils

import android.app.Application
import com.ralbetec.jalnoren.base.BBHelper

object ApplicationUtil {
    fun getApplication(): Application = BBHelper.getAppContext().applicationContext as Application
}
