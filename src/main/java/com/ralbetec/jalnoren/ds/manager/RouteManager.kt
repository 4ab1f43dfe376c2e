/*
 * Uses reflection to build a cached list of route groups from a route table manager class loaded
 * by name, and opens a protocol url through a static method found the same way. getRouteList reads
 * each table's classify field as the group name and its declared method names as the group's
 * paths. It then sorts and deduplicates the paths and sorts the groups by name. Failures are
 * printed and swallowed, so callers get whatever was built before the failure.
 */
package com.ralbetec.jalnoren.ds.manager

import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.ds.data.RouteData
import com.ralbetec.jalnoren.ds.utils.DsReflectUtil

/**
 * 路由相关操作
 */
object RouteManager {

    // 路由表
    var list: MutableList<RouteData> = mutableListOf()

    /**
     * 获取路由列表
     */
    fun getRouteList(): List<RouteData> {
        // A non-empty cache is returned as it is. An empty result repeats the reflection on every
        // call.
        if (list.isNotEmpty()) return list
        try {
            // 1.获取BBRouteTableManger对象
            val bbRouteTableManger = DsReflectUtil.invokeStaticMethod(
                "com.jalnoren.bbmodule.system.route.BBRouteTableManger",
                "get",
            )
            // 2.获取BBRouteTableManger对象下的RouteTables字段
            val routeTableField = bbRouteTableManger.javaClass.getDeclaredField("routeTableList")
            // 设置字段访问权限（使私有字段可被外部访问）
            routeTableField.isAccessible = true
            // 获取RouteTable
            val routeTables = routeTableField.get(bbRouteTableManger) as List<Any>
            // 3.获取RouteTables里面的BBRouteTable对象数组
            val length = routeTables.size
            for (i in 0 until length) {
                val routeTable = routeTables[i]
                val routeData = RouteData()
                // 4.获取BBRouteTable对象下的classify字段
                val tableClassify = routeTable.javaClass.getField("classify")
                val classify = tableClassify.get(routeTable) as String
                routeData.name = classify

                val paths = mutableListOf<String>()
                // 5.获取BBRouteTable对象下的所有方法名
                val methods = routeTable.javaClass.declaredMethods
                for (method in methods) {
                    LogUtil.e("routeTableManger:${routeTable.javaClass.name} $classify ${method.name}")
                    // These two method names are skipped so they are not listed as paths.
                    if (method.name == "startMatchInteface") continue
                    if (method.name == "ajc\$preClinit") continue
                    val path = method.name
                    paths.add(path)
                }
                if (paths.size > 1) {
                    paths.sortBy { it }
                }
                // The sorted set drops duplicate method names, so [b, a, b] becomes [a, b].
                routeData.paths = paths.toSortedSet().toList() // 去重
                list.add(routeData)
            }
            if (list.size > 1) list.sortBy { it.name }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return list
    }

    /** url打开页面
     */
    fun openProtocol(protocolUrl: String): String {
        try {
            val clazz = Class.forName("com.jalnoren.bbmodule.system.jni.PlatformSystem")
            val method = clazz.getMethod("openProtocol", String::class.java)
            // The receiver is null because the method is static, and the result is cast to String.
            return method.invoke(null, protocolUrl) as String
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Reached only when the lookup or the call throws.
        return ""
    }
}
