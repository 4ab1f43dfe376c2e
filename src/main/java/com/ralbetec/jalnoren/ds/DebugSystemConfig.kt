/*
 * Holds process-wide registries of controllers, widgets, pages, logs and network logs for a debug
 * panel, and builds the default tab labels and the application-information controllers on first
 * access. The label list and the info controllers are created lazily and cached in their backing
 * lists, so later accesses reuse the same objects. Each info controller reads package data only
 * when its getMessages runs, so the values shown stay current. Package metadata, the channel and
 * the other manifest values are all read through appContext on every call, with nothing cached
 * here.
 */
package com.ralbetec.jalnoren.ds

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.ModuleManager
import com.ralbetec.jalnoren.ds.base.base.BaseController
import com.ralbetec.jalnoren.ds.base.base.BasePage
import com.ralbetec.jalnoren.ds.base.base.BaseWidget
import com.ralbetec.jalnoren.ds.base.base.IDebugAdapter
import com.ralbetec.jalnoren.ds.base.controller.ControllerMessages
import com.ralbetec.jalnoren.ds.base.controller.ControllerModule
import com.ralbetec.jalnoren.ds.data.BaseMessage
import com.ralbetec.jalnoren.ds.data.NetWorkLog
import com.ralbetec.jalnoren.ds.ui.adapter.LabelAdapter
import com.ralbetec.jalnoren.ds.utils.DeviceInfoUtils

object DebugSystemConfig {
    /**
     * Cache behind appInfoList; it is filled only while empty, so anything added here beforehand
     * stops the default controllers from being built.
     */
    var appInfolist = mutableListOf<BaseController>()
    var widgets = mutableListOf<BaseWidget>()
    var pages = mutableListOf<BasePage>()
    var controllers = mutableListOf<BaseController>()
    var logs = mutableListOf<BaseMessage>()
    var netLogs = mutableListOf<NetWorkLog>()

    /**
     * Cache behind labelList; if entries are added before the first labelList access, the defaults
     * are never added.
     */
    var labels = mutableListOf<LabelAdapter.LabelData>()

    /**
     * Returns the cached list itself rather than a copy, so callers that change it change the
     * shared labels.
     */
    val labelList: MutableList<LabelAdapter.LabelData> get() {
        if (labels.isEmpty()) {
            labels.add(LabelAdapter.LabelData("应用日志"))
            labels.add(LabelAdapter.LabelData("网络日志"))
            labels.add(LabelAdapter.LabelData("统计日志"))
            labels.add(LabelAdapter.LabelData("广告日志"))
            labels.add(LabelAdapter.LabelData("路由日志"))
            labels.add(LabelAdapter.LabelData("页面日志"))
            labels.add(LabelAdapter.LabelData("游戏日志"))
        }
        return labels
    }

    /**
     * Builds the seven default controllers once, then returns a new list holding the cached
     * controllers. Adding to or removing from the returned list leaves the cache unchanged, but
     * the controller objects are shared.
     */
    val appInfoList: List<IDebugAdapter> get() {
        val list = mutableListOf<IDebugAdapter>()
        if (appInfolist.size == 0) {
            // If the label lookup fails, the name stays empty and the title below still starts
            // with a space.
            var appName = ""
            try {
                val info = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
                val applicationInfo: ApplicationInfo = info.applicationInfo
                appName = applicationInfo.loadLabel(appContext.packageManager).toString()
            } catch (e: Exception) {
                // the label is optional; keep an empty name
            }
            appInfolist.add(object : ControllerMessages("应用信息", "$appName 应用配置信息") {
                // Only this first controller is marked unfolded; the others keep whatever default
                // ControllerMessages gives them.
                init {
                    isUnfold = true
                }

                override fun getMessages(): Map<String, String> {
                    // mutableMapOf keeps insertion order, so these rows appear in the order they
                    // are put here. The sorted loops in the other controllers depend on the same
                    // ordering to show their entries sorted.
                    val map = mutableMapOf<String, String>()
                    var packageInfo = appContext.packageManager.getPackageInfo(
                        appContext.packageName,
                        0
                    )
                    val applicationInfo: ApplicationInfo = packageInfo.applicationInfo
                    map["应用名称"] = applicationInfo.loadLabel(appContext.packageManager).toString()
                    map["应用包名"] = appContext.packageName
                    map["应用渠道"] =
                        getChannel() ?: ""
                    map["版本号"] = packageInfo.versionName
                    return map
                }
            })
            appInfolist.add(object : ControllerMessages("设备信息", "${Build.MODEL} 设备详细信息") {
                override fun getMessages(): Map<String, String> {
                    return DeviceInfoUtils.getDeviceAllInfo(
                        appContext
                    )
                }
            })
            appInfolist.add(object : ControllerMessages("组件列表", "应用的组件列表") {
                override fun getMessages(): Map<String, String> {
                    val map = mutableMapOf<String, String>()
                    val list = ModuleManager.listModules()
                    // sortBy sorts the list in place. Each name becomes a key with an empty value,
                    // so a duplicate name produces only one row.
                    list.sortBy { it }
                    list.forEach {
                        map[it] = ""
                    }
                    return map
                }
            })
            appInfolist.add(object : ControllerMessages("MetaData", "Mainfest 清单文件中meta-data的所有信息") {
                override fun getMessages(): Map<String, String> {
                    val map = mutableMapOf<String, String>()
                    // Null when the package manager is missing, the lookup throws, or the manifest
                    // declares no meta-data; in every one of these cases the map stays empty.
                    val bundle = appMetaData
                    if (bundle != null) {
                        val keys = bundle.keySet()
                        val list = keys.toTypedArray()
                        // Sorts the key array so the rows come out alphabetically, for example
                        // keys "b", "a" become rows "a", "b".
                        list.sortBy { it }
                        list.forEach {
                            val value: Any = bundle[it]
                            map[it] = value.toString()
                        }

                    }
                    return map
                }
            })
            appInfolist.add(object : ControllerMessages("Permissions", "Mainfest 清单文件中写入的权限信息") {
                override fun getMessages(): Map<String, String> {
                    val map = mutableMapOf<String, String>()
                    val pm = appContext.packageManager
                    val packName = appContext.packageName
                    if (pm != null) {
                        try {
                            val permissions =
                                pm.getPackageInfo(packName, PackageManager.GET_PERMISSIONS)
                            if (permissions != null) {
                                val permissionLists = permissions.requestedPermissions
                                if (permissionLists != null) {
                                    permissionLists.sortBy { it }
                                    permissionLists.forEach {
                                        map[it] = ""
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // A failed lookup is only printed, and whatever rows were already
                            // added are still returned.
                            e.printStackTrace()
                        }
                    }

                    return map
                }
            })
            appInfolist.add(object : ControllerMessages("activities", "Mainfest 清单文件中所有Activity信息") {
                override fun getMessages(): Map<String, String> {
                    val map = mutableMapOf<String, String>()
                    val pm = appContext.packageManager
                    val packName = appContext.packageName
                    if (pm != null) {
                        try {
                            val activities = pm.getPackageInfo(packName, PackageManager.GET_ACTIVITIES)
                            if (activities != null) {
                                val activityList = activities.activities
                                if (activityList != null) {
                                    // Activities are sorted by class name; the receivers below are
                                    // left in the order the package manager returns them.
                                    activityList.sortBy { it.name }
                                    activityList.forEach {
                                        map[it.name] = ""
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()

                        }
                    }

                    return map

                }
            })
            appInfolist.add(object : ControllerMessages("receivers", "Mainfest 清单文件中所有receiver信息") {
                override fun getMessages(): Map<String, String> {
                    val map = mutableMapOf<String, String>()
                    val pm = appContext.packageManager
                    val packName = appContext.packageName
                    if (pm != null) {
                        try {
                            // Receivers that share a name collapse into one key, because each name
                            // maps to an empty value.
                            val receivers = pm.getPackageInfo(packName, PackageManager.GET_RECEIVERS)
                            if (receivers != null) {
                                val receiverList = receivers.receivers
                                if (receiverList != null) {
                                    receiverList.forEach {
                                        map[it.name] = ""
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    return map
                }
            })
        }
        list.addAll(appInfolist)
        return list
    }


    /**
     * 获取应用配置信息
     */
    val appConfigList: List<IDebugAdapter> get() {
        val list = mutableListOf<IDebugAdapter>()
        list.addAll(controllers)
        return list

    }

    val appMetaData: Bundle?
        get() {
            var appInfo: ApplicationInfo? = null
            try {
                // Returns null early when there is no package manager, and the catch below leaves
                // appInfo null when the lookup throws. Either way the result is null.
                val packageManager = appContext.packageManager ?: return null
                appInfo = packageManager.getApplicationInfo(
                    appContext.packageName,
                    PackageManager.GET_META_DATA
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return appInfo?.metaData
        }

    /**
     * Wraps each module name from ModuleManager in a ControllerModule and sorts the result by key.
     * An empty list or a one-element list is returned without sorting.
     */
    fun getModules(): List<IDebugAdapter> {
        val list = mutableListOf<ControllerModule>()
        val modules = ModuleManager.listModules()
        modules.forEach {
            var controllerModule = ControllerModule(it)
            list.add(controllerModule)
        }
        if (list.size > 1) {
            list.sortBy { it.key }
        }
        return list
    }

    fun getChannel(): String? {
        // Returns null when the application metadata cannot be read. The getMessages for 应用信息
        // calls this and shows an empty channel in that case; the other two getters throw instead.
        return appMetaData?.getString("UMENG_CHANNEL")
    }

    /**
     * Returns null when the metadata exists but has no RELEASE_TIME string.
     */
    fun getReleaseTime(): String? {
        return appMetaData!!.getString("RELEASE_TIME")
    }

    fun getFastBranch(): String? {
        return appMetaData!!.getString("FAST_BRANCH")
    }

    /**
     * Read fresh from BBHelper on every access. Every getter and getMessages in this object goes
     * through this value.
     */
    val appContext: Context
        get() = BBHelper.getAppContext()
}
