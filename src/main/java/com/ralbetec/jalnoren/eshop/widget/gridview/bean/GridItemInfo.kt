/*
 * Pairs an item index with its size and works out where the item sits in an occupancy grid. In
 * that grid, each cell holds the index of the item covering it.
 */
package com.ralbetec.jalnoren.eshop.widget.gridview.bean

class GridItemInfo(val index: Int, private val item: GridItemSize) {
    val height: Int
        get() = item.height
    val width: Int
        get() = item.width

    val size: GridItemSize
        get() = item

    private var layoutData: LayoutData? = null

    /**
     * Call this before getLayoutData. If index appears in no cell of grid, layoutData stays null.
     */
    fun initLayoutData(grid: Array<IntArray>) {
        var columnCount = 1
        var rowCount = 1
        loop@ for (i in grid.indices) {
            for (j in 0 until grid[i].size) {
                if (grid[i][j] != index) {
                    continue
                }
                val tag = grid[i][j]
                (i until grid.size).forEach { count ->
                    (j until grid[count].size).forEach { cCount ->
                        if (grid[count][cCount] == tag) {
                            // Each later match overwrites the span, so the last match in row-major
                            // order decides it. For a rectangular block, that last match is the
                            // bottom-right cell. For example, grid [[0,0,1],[0,0,2]] with index 0
                            // gives 2 columns and 2 rows.
                            columnCount = cCount - j + 1
                            rowCount = count - i + 1
                        }
                    }
                }
                layoutData = LayoutData(j, i).apply {
                    setSize(columnCount, rowCount)
                    // Each flag is true when the block ends before the last column or last row. In
                    // the example, 0+2 != 3 gives true and 0+2 != 2 gives false.
                    setMargin(j + columnCount != grid[i].size, i + rowCount != grid.size)
                }
                break@loop
            }
        }
    }

    fun getLayoutData(): LayoutData?{
        return layoutData
    }

}
