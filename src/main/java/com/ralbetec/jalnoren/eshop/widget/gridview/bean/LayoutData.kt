/*
 * Places one item in grid cells: x is the start column, y is the start row, and width and height
 * are spans in cells.
 */
package com.ralbetec.jalnoren.eshop.widget.gridview.bean

data class LayoutData(val x: Int, val y: Int) {
    var width: Int = 0
        private set
    var height: Int = 0
        private set

    /**
     * 是否有右边距
     */
    @get:JvmName("hasLeftMargin")
    var hasLeftMargin: Boolean = false
        private set
    /**
     * GridItemInfo sets this to true when the item's rows end before the grid's last row.
     */
    @get:JvmName("hasBottomMargin")
    var hasBottomMargin: Boolean = false
        private set

    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun setMargin(hasLeftMargin: Boolean, hasBottomMargin: Boolean) {
        this.hasLeftMargin = hasLeftMargin
        this.hasBottomMargin = hasBottomMargin
    }
}
