/*
 * Declares an abstract adapter type that adds nothing to BaseAdapter.
 */
package com.ralbetec.jalnoren.eshop.widget.gridview.impl

import com.ralbetec.jalnoren.eshop.widget.gridview.core.BaseAdapter

abstract class GridRecyclerViewAdapter : BaseAdapter()
