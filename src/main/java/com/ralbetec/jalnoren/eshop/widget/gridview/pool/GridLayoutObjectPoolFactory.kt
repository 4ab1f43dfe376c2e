/*
 * Makes a new GridLayout on every createObject call, each one built with the context given at
 * construction.
 */
package com.ralbetec.jalnoren.eshop.widget.gridview.pool

import android.content.Context
import android.widget.GridLayout

class GridLayoutObjectPoolFactory(private val context: Context) :
    ObjectPoolFactory<GridLayout> {

    override fun createObject(): GridLayout {
        return GridLayout(context, null)
    }

}
