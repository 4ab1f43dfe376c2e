/*
 * Lists the registered debug pages, sorted by the pinyin of their names and followed by ad
 * widgets, with a menu that expands or collapses the current rows.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import com.ralbetec.jalnoren.ds.DebugSystemConfig
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.DebugSystemManager
import com.ralbetec.jalnoren.ds.data.IconMenuData
import com.ralbetec.jalnoren.ds.manager.CommonFunctionManager
import com.ralbetec.jalnoren.ds.utils.PinyinComparator

class DsWidgetsFragment : DsBaseListFragment() {

    override fun initView() {
        super.initView()
        setLinearLayout(false)
        val list: ArrayList<IconMenuData> = ArrayList<IconMenuData>()
        list.add(object :
            IconMenuData(
                resId = R.drawable.ds_ic_baseline_unfold_less_24,
                name = "展开"
            ) {
            // Both menu items pass the adapter's current list to CommonFunctionManager and show
            // the list it returns, so they act on what is shown now.
            override fun onClick() {
                adapter.setData(CommonFunctionManager.unfoldList(adapter.list))
            }
        })
        list.add(object :
            IconMenuData(
                resId = R.drawable.ds_ic_baseline_unfold_more_24,
                name = "收起"
            ) {
            override fun onClick() {
                adapter.setData(CommonFunctionManager.packUpList(adapter.list))
            }
        })
        menuAdapter.setData(list)
    }

    override fun loadData() {
        DebugSystemConfig.pages.run {
            // Sorts the registered pages in place; the ad groups added through
            // DebugSystemManager.addAdWidget follow them.
            if (this.size > 1) {
                this.sortWith { o1, o2 ->
                    compareValues(PinyinComparator.getPingYin(o1.name), PinyinComparator.getPingYin(o2.name))
                }
            }
            // The sort changes DebugSystemConfig.pages itself, so the order persists for other
            // readers. The + builds a new list, so the ad widgets are never added to pages.
            adapter.setData(DebugSystemConfig.pages + DebugSystemManager.getInstance().getAdWidgets())
        }
    }
}
