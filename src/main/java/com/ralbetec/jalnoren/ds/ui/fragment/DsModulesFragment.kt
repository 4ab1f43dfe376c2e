/*
 * Lists the modules from DebugSystemConfig in a staggered grid layout.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import com.ralbetec.jalnoren.ds.DebugSystemConfig

class DsModulesFragment : DsBaseListFragment() {

    override fun initView() {
        super.initView()
        setStaggeredGridLayout(4)
    }

    override fun loadData() {
        adapter.setData(DebugSystemConfig.getModules())
    }
}
