/*
 * Base for list fragments whose layout holds a content RecyclerView and a menu RecyclerView.
 * initView binds adapter and menuAdapter to them, and subclasses then swap the content's layout
 * manager through the two setters. The menu list always uses its own vertical LinearLayoutManager.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.BaseFragment
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

/**
 * @desc：支持列表标签Fragment基类
 */
abstract class DsBaseListFragment : BaseFragment() {
    /**
     * Set only in initView, so calling setLinearLayout or setStaggeredGridLayout before that
     * throws, since these lateinit fields are still unset.
     */
    lateinit var staggeredGridLayoutManager: StaggeredGridLayoutManager
    lateinit var linearLayoutManager: LinearLayoutManager
    var adapter = CommonAdapter(ArrayList())
    var menuAdapter = CommonAdapter(ArrayList())

    override fun getLayoutResID(): Int {
        return R.layout.ds_fragment_base_list
    }

    override fun initView() {
        // Starts as a single vertical column, so content looks like a plain list until a subclass
        // changes the span or the layout.
        staggeredGridLayoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        linearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvContent).setPadding(
            0, resources.getDimension(R.dimen.ds_card_padding_top).toInt(),
            0, resources.getDimension(R.dimen.ds_card_padding_bottom).toInt()
        )
        requireView().findViewById<RecyclerView>(R.id.rvContent).layoutManager = staggeredGridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvContent).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvMenu).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvMenu).adapter = menuAdapter
    }

    fun setLinearLayout(isReverse: Boolean = false) {
        // With isReverse true, items fill from the bottom, so a list of three short rows sits
        // against the lower edge.
        linearLayoutManager.stackFromEnd = isReverse
        requireView().findViewById<RecyclerView>(R.id.rvContent).layoutManager = linearLayoutManager
    }

    fun setStaggeredGridLayout(spanCount: Int) {
        // Reuses the one staggered manager, so spanCount 2 turns the content into two vertical
        // columns without rebuilding anything.
        staggeredGridLayoutManager.spanCount = spanCount
        requireView().findViewById<RecyclerView>(R.id.rvContent).layoutManager = staggeredGridLayoutManager
    }
}
