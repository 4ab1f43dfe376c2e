/*
 * Lets a grid view receive a BaseAdapter subtype through setAdapter.
 */
package com.ralbetec.jalnoren.eshop.widget.gridview.core

/**
 * 网格数据源绑定
 */
interface AdapterBinder<T : BaseAdapter> {
    fun setAdapter(adapter: T)
}
