/*
 * Holds the agreement module's configuration in a process-wide singleton. setConfig fills it, and
 * the other helpers read it when they build page URLs and filter permissions. setConfig stores the
 * config and records the app name and the requested-permission string at the time of the call. The
 * matching setters can override both values later. Until a config is set, the getters return fixed
 * defaults or empty strings.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.content.Context
import com.ralbetec.jalnoren.agreement.core.AgreementConfig
import com.ralbetec.jalnoren.base.BBHelper

internal object AgreementConfigHolder
{
    var baseUrl: String? = null

    private var config: AgreementConfig? = null

    private var appName: String = ""
    private var permissions: String = ""

    fun setConfig(config: AgreementConfig)
    {
        this.config = config
        this.appName = getAppNameFromResource()
        this.permissions = getPermissionsString()
    }

    // The flag is stored through AgreementSpUtil under "ENABLE_USER_INFO" rather than in a field,
    // and reads false until set.
    fun isUserInfoEnabled(): Boolean = AgreementSpUtil.INSTANCE.getBoolean("ENABLE_USER_INFO", false)

    fun setUserInfoEnabled(enabled: Boolean)
    {
        AgreementSpUtil.INSTANCE.putBoolean("ENABLE_USER_INFO", enabled)
    }

    private fun getAppNameFromResource(): String
    {
        val ctx: Context? = BBHelper.getAppContext()
        return if (ctx != null)
        {
            // Looks up the "app_name" string by name in the host app's package, not through this
            // module's R class.
            val stringRes = ctx.resources.getIdentifier("app_name", "string", ctx.packageName)
            ctx.getString(stringRes)
        } else
        {
            ""
        }
    }

    fun getAppName(): String = appName

    fun setAppName(appName: String)
    {
        this.appName = appName
    }

    fun getPhoneWidth(): Int
    {
        // Without a config or phone info, the width falls back to 1920 and the height below to
        // 1080.
        config?.run {
            phoneInfo?.run {
                return width
            }
        }
        return 1920
    }

    fun getPhoneHeight(): Int
    {
        config?.run {
            phoneInfo?.run {
                return height
            }
        }
        return 1080
    }

    fun getPlugins(): String = config?.appInfo?.plugins ?: ""
    fun getCertType(): String = config?.appInfo?.certType ?: ""
    fun getCompanySign(): String = config?.appInfo?.companySign ?: ""
    fun getPermissions(): String = permissions

    fun setPermissions(permissions: String)
    {
        this.permissions = permissions
    }

    private fun getPermissionsString(): String
    {
        val list: ArrayList<String>? = PermissionHelper.getRequestedPermissions(BBHelper.getAppContext())
        if (list.isNullOrEmpty())
        {
            return ""
        }
        // Joins the items in reverse order with "|". For [A, B, C], A starts the string, B gives
        // "B|A" and C gives "C|B|A". removeAt(0) changes the list it works on, which
        // getRequestedPermissions builds fresh for each call.
        var result = list.removeAt(0)
        for (item in list)
        {
            result = "$item|$result"
        }
        return result
    }

    fun canRequestPermission(permission: String): Boolean
    {
        // Without a config or a listener, every permission counts as requestable.
        config?.run {
            agreementInfoListener?.run {
                return canRequestPermission(permission)
            }
        }
        return true
    }

}
