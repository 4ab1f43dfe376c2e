/*
 * Declares a grid view contract that takes an adapter of type T.
 */
package com.ralbetec.jalnoren.eshop.widget.gridview.core

interface BaseGridView<T : BaseAdapter> {
  fun setAdapter(adapter: T)
}
