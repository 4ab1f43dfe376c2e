/*
 * Builds GridLayout instances for ObjectFactory users from the stored context, with no attribute
 * set.
 */
package com.ralbetec.jalnoren.eshop.widget.gridview.pool

import android.content.Context
import android.widget.GridLayout

class GridLayoutFactory (private val context: Context): ObjectFactory<GridLayout> {
    override fun create(): GridLayout {
        return GridLayout(context, null)
    }
}
