/*
 * Shows the app configuration entries from DebugSystemConfig.appConfigList as a linear list, with
 * a side menu of two icon actions that rewrite the shown list through CommonFunctionManager.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import com.ralbetec.jalnoren.ds.DebugSystemConfig
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.data.IconMenuData
import com.ralbetec.jalnoren.ds.manager.CommonFunctionManager

/**
 * @desc：app配置内容列表Fragment
 */
class DsAppConfigFragment : DsBaseListFragment() {
    override fun initView() {
        // The base initView must run first because it creates the layout managers and attaches
        // both adapters that the next lines use.
        super.initView()
        setLinearLayout()
        val list = ArrayList<IconMenuData>()
        list.add(object : IconMenuData(R.drawable.ds_ic_baseline_unfold_less_24, "展开") {
            override fun onClick() {
                // Works on the adapter's current list, not on the config source, and puts the
                // result back into the adapter.
                adapter.setData(CommonFunctionManager.unfoldList(adapter.list))
            }
        })
        list.add(object : IconMenuData(R.drawable.ds_ic_baseline_unfold_more_24, "收起") {
            override fun onClick() {
                adapter.setData(CommonFunctionManager.packUpList(adapter.list))
            }
        })
        menuAdapter.setData(list)
    }

    override fun loadData() {
        adapter.setData(DebugSystemConfig.appConfigList)
    }
}
