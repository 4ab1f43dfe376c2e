/*
 * Reads the host app's version code from PackageManager each time versionCode is accessed. From
 * API 28 it uses the 64-bit longVersionCode, and older releases widen the int versionCode. If the
 * package is not found, the error is logged and 0 is returned.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.ralbetec.jalnoren.base.BBHelper

internal object AppVersionHelper {

    /**
     * 获取版本号
     */
    val versionCode: Long
        get() {
            try {
                val context: Context = BBHelper.getAppContext()
                val packageName = context.packageName
                val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                @Suppress("DEPRECATION")
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    packageInfo.longVersionCode
                else
                    packageInfo.versionCode.toLong()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return 0L
        }


}
