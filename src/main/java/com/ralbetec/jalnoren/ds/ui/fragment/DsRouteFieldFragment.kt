/*
 * Lists route tables and their methods as a four-column grid of buttons. The route table manager
 * comes from a static get call on a class named by string, and its tables are read by reflection.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.util.Log
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.ds.base.widget.WidgetButton
import com.ralbetec.jalnoren.ds.utils.DsReflectUtil

class DsRouteFieldFragment : DsBaseListFragment() {
    var routeFieldName: String = ""

    override fun initData() {
        arguments?.run {
            // When arguments exist they must hold a "route" string, or the !! throws
            // NullPointerException.
            routeFieldName = getString("route")!!
        }
    }

    override fun initView() {
        super.initView()
        val list = ArrayList<WidgetButton>()
        setStaggeredGridLayout(4)
        try {
            Log.e("DsRouteFragment", "Method Name = 0")
            val routeTableManger =
                DsReflectUtil.invokeStaticMethod("com.jalnoren.bbmodule.system.route.BBRouteTableManger", "get")
            Log.e("DsRouteFragment", "Method Name = 1")
            // routeTableList is read with getDeclaredField and forced accessibility, whereas
            // classify below uses getField, which finds public fields only.
            var field = routeTableManger.javaClass.getDeclaredField("routeTableList")
            field.isAccessible = true
            val routeTableList = field.get(routeTableManger) as List<Any?>
            Log.e("DsRouteFragment", "Method Name = 2")
            // Each table yields one button for its classify value, then one per declared method; a
            // table "a" with methods x and y gives "a", "a/x" and "a/y".
            for (routeTable in routeTableList) {
                val routeTableClazz = routeTable!!.javaClass
                field = routeTableClazz.getField("classify")
                val classify = field.get(routeTable) as String
                list.add(object : WidgetButton(classify, "") {
                    override fun onClick() {
                    }
                })
                Log.e("DsRouteFragment", "Method Name = 3")
                Log.e("DsRouteFragment", "Method Name = ${JsonUtil.toJson(routeTable)}")
                val declaredMethods = routeTableClazz.declaredMethods
                for (method in declaredMethods) {
                    list.add(object : WidgetButton("$classify/${method.name}", "") {
                        override fun onClick() {
                        }
                    })
                }
            }
            adapter.setData(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
