/*
 * Turns a flat list of sized items into RecyclerView rows, where each row is a GridLayout box
 * holding several item views. reload runs LayoutTask on a serial background executor, which reads
 * countItems and getItemSize and has the packer split the items into GridBoxInfo boxes. Back on
 * the main thread, the task stores those boxes in gridBoxes by position and notifies.
 * onBindViewHolder lays out one box: it returns the box's previous child holders to per-key pools
 * and fills the cells from those pools or from createItemViewHolder. applyConfig needs to come
 * before reload, because packing, the choice of packer and all sizes read getGridConfig.
 */
package com.ralbetec.jalnoren.eshop.widget.gridview.core

import android.annotation.SuppressLint
import android.database.CursorIndexOutOfBoundsException
import android.os.AsyncTask
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.GridLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.eshop.utils.UIUtils
import com.ralbetec.jalnoren.eshop.widget.gridview.bean.GridBoxInfo
import com.ralbetec.jalnoren.eshop.widget.gridview.bean.GridItemInfo
import com.ralbetec.jalnoren.eshop.widget.gridview.bean.GridItemSize
import com.ralbetec.jalnoren.eshop.widget.gridview.bean.GirdViewConfig
import com.ralbetec.jalnoren.eshop.widget.gridview.bean.GirdViewAction
import com.ralbetec.jalnoren.eshop.widget.gridview.core.BoxPacker.FixedHeightPacker
import com.ralbetec.jalnoren.eshop.widget.gridview.core.BoxPacker.FixedWidthPacker
import com.ralbetec.jalnoren.eshop.widget.gridview.pool.ObjectPool

/**
 * 网格数据明细组装
 */
abstract class BaseAdapter : RecyclerView.Adapter<BaseAdapter.BaseViewHolder>(),
    View.OnClickListener, View.OnLongClickListener {
    /**
     * 网格参数配置
     */
    private var gridConfig: GirdViewConfig? = null

    /**
     * 拼装结果
     */
    private val gridBoxes: MutableMap<Int, GridBoxInfo> = HashMap()

    /**
     * 数据源视图复用缓存池
     */
    private var viewPools: MutableMap<String, ObjectPool<ItemViewHolder>> = LinkedHashMap()
    /**
     * 监听器
     */
    private var actionListener: GirdViewAction? = null
    /**
     * 按行/列拼装类
     */
    private var packer: BoxPacker? = null
    /**
     * 异步拼装网格排版
     */
    private var layoutTask: LayoutTask? = null

    /**
     * Holders for single cells. Each one is pooled under its getPoolKey value and may be reused by
     * any later item with the same key.
     */
    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Read on the LayoutTask background thread when packing.
     */
    abstract fun countItems(): Int
    /**
     * Called on the background thread. If it throws CursorIndexOutOfBoundsException, that index is
     * left out of every box.
     */
    abstract fun getItemSize(position: Int): GridItemSize
    /**
     * Holders are shared only among items that return the same key.
     */
    abstract fun getPoolKey(position: Int): String
    /**
     * Called only when the pool for the item's key has no holder to give.
     */
    abstract fun createItemViewHolder(parent: ViewGroup, position: Int): ItemViewHolder
    /**
     * Runs for fresh and reused holders alike, so a reused holder still carries whatever the
     * previous item put into it.
     */
    abstract fun bindItemViewHolder(
        parent: ViewGroup,
        holder: ItemViewHolder,
        position: Int
    )

    /**
     * 配置单个网格拼装容器
     */
    private fun prepareLayout(w: Int, h: Int, layout: GridLayout): GridLayout {
        // The old children's holders were already handed back to the pools in onBindViewHolder, so
        // dropping the views here loses nothing.
        layout.removeAllViews()
        layout.clipChildren = false
        layout.clipToPadding = false
        layout.layoutParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.WRAP_CONTENT,
            AbsListView.LayoutParams.MATCH_PARENT
        )
        // Columns and rows are counted in cells and match the box size chosen by the packer.
        layout.columnCount = w
        layout.rowCount = h
        layout.useDefaultMargins = false
        UIUtils.setLayoutSize(layout, spanWidth(w), spanHeight(h))
        return layout
    }

    /**
     * Cells plus the gaps between them. For boxWidth 100, spaceWidth 10 and w 3 this gives 300 +
     * 20 = 320, while w 1 gives just 100.
     */
    private fun spanWidth(w: Int): Int {
        return getGridConfig().boxWidth * w + getGridConfig().spaceWidth * (w - 1)
    }

    /**
     * spaceWidth also serves as the vertical gap.
     */
    private fun spanHeight(h: Int): Int {
        return getGridConfig().boxHeight * h + getGridConfig().spaceWidth * (h - 1)
    }


    /**
     * Every row has the same view type: an empty GridLayout that onBindViewHolder fills.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        Log.d(TAG, "onCreateViewHolder()")
        val gridLayout = GridLayout(parent.context)
        return BaseViewHolder(gridLayout)
    }


    /**
     * Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so a stale task's
     * boxes never reach gridBoxes. gridBoxes is emptied at once, so getItemCount is 0 until the
     * new task finishes. SERIAL_EXECUTOR runs packing tasks one at a time.
     */
    fun reload() {
        if (layoutTask != null && !layoutTask!!.isCancelled) {
            layoutTask!!.cancel(true)
        }
        gridBoxes.clear()
        layoutTask = LayoutTask()
        layoutTask!!.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
    }

    private inner class LayoutTask : AsyncTask<Void, Void, List<GridBoxInfo>>() {
        protected override fun doInBackground(vararg p0: Void): List<GridBoxInfo> {
            val items: MutableList<GridItemInfo> = ArrayList<GridItemInfo>()
            // Indexes are kept as given, so box items point back to adapter data by index even
            // when some index was dropped.
            for (i in 0..<countItems()) {
                try {
                    items.add(GridItemInfo(i, getItemSize(i)))
                } catch (ex: CursorIndexOutOfBoundsException) {
                    ex.printStackTrace()
                }
            }
            // With isReordering on, items that do not fit are skipped and later ones are tried.
            // With it off, a box ends at the first misfit.
            getPacker().flag = getGridConfig().isReordering
            // splitCount is the fixed side of every box in cells. The packer removes items from
            // this local list as it builds boxes.
            return getPacker()
                .splitIntoGroups(items, getGridConfig().splitCount)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onPostExecute(gridBoxInfos: List<GridBoxInfo>) {
            for (info in gridBoxInfos) {
                // itemCount is gridBoxes.size, so boxes land under keys 0, 1, 2 … in the packer's
                // order. Three boxes get keys 0, 1 and 2.
                gridBoxes[itemCount] = info
            }
            notifyDataSetChanged()
        }
    }


    fun getGridConfig(): GirdViewConfig {
        // Until applyConfig is called, each call returns a new default GirdViewConfig.
        return gridConfig ?: GirdViewConfig()
    }

    /**
     * The packer is picked from isHorizontal on the first call and then kept. A later applyConfig
     * with a different isHorizontal does not replace it.
     */
    fun getPacker(): BoxPacker {
        if (packer == null) {
            packer = if (getGridConfig().isHorizontal) {
                FixedWidthPacker()
            } else {
                FixedHeightPacker()
            }
        }
        return packer?: FixedWidthPacker()
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        // One RecyclerView item per packed box, not per data item.
        return gridBoxes.size
    }

    /**
     * 组装各网格内复用视图
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        Log.d(TAG, "onBindViewHolder($position)")
        // A position with no box is left untouched.
        val gridBoxInfo = gridBoxes[position] ?: return
        val items = ArrayList(gridBoxInfo.items)
        // The previous children's holders go back to their pools before prepareLayout removes the
        // views. The loop below can then take them again, even for this same box.
        for (i in 0 until holder.gridLayout.childCount) {
            val state = holder.gridLayout.getChildAt(i).tag as? ViewState ?: continue
            viewPools[state.viewType]?.release(state.viewHolder)
        }
        val gridLayout = prepareLayout(gridBoxInfo.width, gridBoxInfo.height, holder.gridLayout)
        // Each pass removes its item first, so both continue and a caught exception move on to the
        // next item.
        while (!items.isEmpty()) {
            try {
                val item = items.first()
                items.remove(item)
                // An item without layout data is not shown.
                val xpos = item.getLayoutData() ?: continue
                val index = item.index
                val poolKey = getPoolKey(index)
                if (!viewPools.containsKey(poolKey)) {
                    viewPools[poolKey] = ObjectPool()
                }
                var viewHolder = viewPools[poolKey]?.acquire()
                // When the pool yields nothing, a new holder is created.
                if (viewHolder == null) {
                    viewHolder = createItemViewHolder(holder.gridLayout, index)
                }
                bindItemViewHolder(holder.gridLayout, viewHolder, index)
                val child = viewHolder.itemView
                // The row spec comes from y and height, and the column spec from x and
                // width, all in cells.
                val params: ViewGroup.MarginLayoutParams =
                    GridLayout.LayoutParams(
                        GridLayout.spec(xpos.y, xpos.height),
                        GridLayout.spec(xpos.x, xpos.width)
                    )
                // Gaps go only on the right and bottom edges, as chosen by hasLeftMargin and
                // hasBottomMargin.
                params.setMargins(
                    0, 0,
                    if (xpos.hasLeftMargin) getGridConfig().spaceWidth else 0,
                    if (xpos.hasBottomMargin) getGridConfig().spaceWidth else 0
                )
                child.layoutParams = params
                // The size spans the item's cells and the gaps inside them. A 2-cell-wide item
                // with boxWidth 100 and spaceWidth 10 is 210 wide.
                UIUtils.setLayoutSize(
                    child,
                    spanWidth(item.width),
                    spanHeight(item.height)
                )
                // The tag lets the next bind return this holder to the right pool, and lets the
                // click handlers find the item index.
                child.tag = ViewState(poolKey, item, viewHolder)
                child.setOnClickListener(this)
                child.setOnLongClickListener(this)

                // addView throws if the child already has a parent, so a reused view is detached
                // first.
                if (child.parent != null) {
                    (child.parent as ViewGroup).removeView(child)
                }
                gridLayout.addView(child)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


    class BaseViewHolder(itemView: GridLayout) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast holds because onCreateViewHolder always builds a GridLayout.
         */
        val gridLayout: GridLayout
            get() = itemView as GridLayout
    }

    private class ViewState(
        val viewType: String,
        val item: GridItemInfo,
        val viewHolder: ItemViewHolder
    )

    fun setActionListener(action: GirdViewAction) {
        this.actionListener = action
    }


    override fun onClick(v: View) {
        if (actionListener == null) return
        // Reports the data index of the tapped item, not the box position.
        actionListener?.onItemClick((v.tag as ViewState).item.index, v)
    }

    override fun onLongClick(v: View): Boolean {
        // Without a listener, the long press is not consumed.
        if (actionListener == null) return false
        return actionListener?.onItemLongClick((v.tag as ViewState).item.index, v) ?: false
    }

    /**
     *  刷新UI
     */
    fun applyConfig(gridConfig: GirdViewConfig, view: View) {
        // Only sizes change here. Boxes are re-packed with the new splitCount and isReordering at
        // the next reload.
        this.gridConfig = gridConfig
        // The view gets room for splitCount cells plus gaps. For boxHeight 100,
        // spaceWidth 10 and splitCount 2 this gives 210.
        UIUtils.setViewHeight(view, spanHeight(gridConfig.splitCount))
    }

    companion object {
        private const val TAG = "BaseAdapter"
    }
}
