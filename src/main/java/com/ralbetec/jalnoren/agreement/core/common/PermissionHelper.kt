/*
 * Reads the permissions declared in the app's manifest. AgreementConfigHolder joins them into a
 * string for page URLs. filteredPermissions reduces them to a fixed six-slot array for the
 * permission confirmation page. Before placing a permission, it checks
 * AgreementConfigHolder.canRequestPermission, so the host's listener can hide entries.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import com.ralbetec.jalnoren.base.BBHelper

internal object PermissionHelper
{
    const val GET_INSTALLED_APPS_PERMISSION = "com.android.permission.GET_INSTALLED_APPS"

    fun getRequestedPermissions(context: Context): ArrayList<String>?
    {
        return try
        {
            val packageManager = context.getPackageManager()
            val permissions = ArrayList<String>()
            val flags: Int = PackageManager.GET_PERMISSIONS
            // 获取清单中的权限信息
            var array = packageManager.getPackageInfo(context.getPackageName(), flags).requestedPermissions
            // An app that declares no permissions has a null array, so !! throws and the catch
            // returns null instead of an empty list.
            permissions.addAll(array!!)
            permissions
        } catch (e: Exception)
        {
            null
        }
    }

    val filteredPermissions: Array<String?>?
        get()
        {
            val ctx = BBHelper.getAppContext()
            if (ctx != null)
            {
                // The slots are: 0 phone state, 1 coarse location, 2 storage, 3 installed apps, 4
                // record audio, 5 camera. Unmatched or refused permissions leave their slots null.
                val results: Array<String?> = arrayOfNulls(6)
                val requestedPermissions: ArrayList<String>? = getRequestedPermissions(ctx)
                if (!requestedPermissions.isNullOrEmpty())
                {
                    for (permission in requestedPermissions)
                    {
                        if (!AgreementConfigHolder.canRequestPermission(permission)) continue
                        when (permission)
                        {
                            Manifest.permission.READ_PHONE_STATE -> results[0] = permission
                            Manifest.permission.ACCESS_COARSE_LOCATION -> results[1] = permission
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE ->
                            {
                                // Only the first storage permission in manifest order fills slot
                                // 2. For [WRITE_EXTERNAL_STORAGE, CAMERA, READ_EXTERNAL_STORAGE],
                                // the result is [null, null, WRITE_EXTERNAL_STORAGE, null, null,
                                // CAMERA].
                                if (!results.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                                    !results.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                                )
                                {
                                    results[2] = permission
                                }
                            }

                            GET_INSTALLED_APPS_PERMISSION -> results[3] = permission
                            Manifest.permission.RECORD_AUDIO -> results[4] = permission
                            Manifest.permission.CAMERA -> results[5] = permission
                        }
                    }
                    return results
                }
                // Also returns null when the manifest lists no permissions or they cannot be read.
                return null
            }
            return null
        }
}
