/*
 * Shows each route table's classify value as a horizontal row of RouteAdapter items. The manager
 * is reached reflectively: a static get call, then a private routeTableList field, then a public
 * classify field on each entry.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.BaseFragment
import com.ralbetec.jalnoren.ds.data.RouteData
import com.ralbetec.jalnoren.ds.ui.adapter.RouteAdapter
import com.ralbetec.jalnoren.ds.utils.DsReflectUtil

class DsRouteFragment : BaseFragment() {
    var adapter: RouteAdapter = RouteAdapter(ArrayList())
    var list: MutableList<RouteData> = ArrayList()

    override fun getLayoutResID(): Int {
        return R.layout.ds_fragment_route
    }

    override fun initView() {
        // Top and bottom padding come from dimension resources; left and right are zero.
        requireView().findViewById<RecyclerView>(R.id.rvContent).setPadding(
            0, resources.getDimension(R.dimen.ds_card_padding_top).toInt(), 0,
            resources.getDimension(R.dimen.ds_card_padding_bottom).toInt()
        )
        requireView().findViewById<RecyclerView>(R.id.rvContent).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        requireView().findViewById<RecyclerView>(R.id.rvContent).adapter = adapter
        // If the class, method or fields are missing or a cast fails, the exception is printed and
        // the adapter keeps what it held.
        try {
            val routeTableManger =
                DsReflectUtil.invokeStaticMethod("com.jalnoren.bbmodule.system.route.BBRouteTableManger", "get")
            val field = routeTableManger.javaClass.getDeclaredField("routeTableList")
            field.isAccessible = true
            val routeTableList = field.get(routeTableManger) as List<Any?>
            for (routeTable in routeTableList) {
                val routeTableClazz = routeTable!!.javaClass
                val classify = routeTableClazz.getField("classify").get(routeTable) as String
                val data = RouteData()
                data.name = classify
                list.add(data)
            }
            adapter.setData(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
