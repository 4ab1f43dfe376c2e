/*
 * Callbacks for clicks and long clicks on grid items, identified by index.
 */
package com.ralbetec.jalnoren.eshop.widget.gridview.bean

import android.view.View

interface GirdViewAction {
    fun onItemClick(index: Int, view: View)

    fun onItemLongClick(index: Int, view: View): Boolean
}
