/*
 * Hosts a GridRecyclerViewAdapter, choosing linear orientation and spacing decoration once from
 * the first adapter's grid config. The adapter reloads on every setAdapter call and once after the
 * first layout pass, and views found by id are cached.
 */
package com.ralbetec.jalnoren.eshop.widget.gridview.impl

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.eshop.widget.gridview.core.AdapterBinder

class GridRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs), AdapterBinder<GridRecyclerViewAdapter> {

    private var adapter: GridRecyclerViewAdapter? = null

    /* View缓存 */
    var viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        // On a miss, findViewById's null returns early, so nothing is cached; found views stay
        // until clearViewCache.
        return viewCache.getOrPut(id) {
            findViewById(id) ?: return null
        }
    }

    init {
        clipToPadding = false
        clipChildren = false
        // The listener removes itself, so reload runs after the first layout only, and only if an
        // adapter is already set.
        viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeGlobalOnLayoutListener(this)
                adapter?.reload()
            }

        })
    }

    private var layoutInitialized = false
    override fun setAdapter(adapter: GridRecyclerViewAdapter) {
        this.adapter = adapter
        super.setAdapter(adapter)

        // Later adapters keep the first layout manager; without this flag each call would add
        // another spacing decoration.
        if (!layoutInitialized) {
            layoutInitialized = true
            val horizontal = adapter.getGridConfig().isHorizontal
            layoutManager = LinearLayoutManager(context, if (horizontal) HORIZONTAL else VERTICAL, false)
            addItemDecoration(SpacesItemDecoration(adapter.getGridConfig().spaceWidth, horizontal))
        }
        this.adapter?.reload()
    }
}
