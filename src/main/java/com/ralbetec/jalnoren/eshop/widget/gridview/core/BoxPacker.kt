/*
 * Packs sized items into boxes of cells, where one side of a box is fixed at splitCount and the
 * other grows to fit. A grid is an array of rows indexed grid[y][x], where -1 marks a free cell
 * and any other value is the index of the item filling it. packItems fills one box from the front
 * of the list, placing items first-fit and restarting with a larger grid when an item needs more
 * room. splitIntoGroups calls packItems until the list is used up or nothing fits.
 * FixedWidthPacker fixes the row count and grows columns, while FixedHeightPacker fixes columns
 * and grows rows.
 */
package com.ralbetec.jalnoren.eshop.widget.gridview.core

import android.graphics.Point
import com.ralbetec.jalnoren.eshop.widget.gridview.bean.GridBoxInfo
import com.ralbetec.jalnoren.eshop.widget.gridview.bean.GridItemInfo

interface BoxPacker {
    /**
     * When true, an item that cannot be placed is skipped and later items are still tried. When
     * false, the box closes at that item.
     */
    var flag: Boolean

    fun packItems(items: List<GridItemInfo>, splitCount: Int): GridBoxInfo
    /**
     * Either marks the item's cells in grid with its index and returns true, or leaves grid
     * untouched and returns false.
     */
    fun placeItem(item: GridItemInfo, grid: Array<IntArray>, width: Int, height: Int): Boolean
    fun canPlace(item: GridItemInfo, grid: Array<IntArray>, width: Int, height: Int): Boolean
    /**
     * Packed items are removed from the list that is passed in.
     */
    fun splitIntoGroups(items: MutableList<GridItemInfo>, splitCount: Int): List<GridBoxInfo>

    class FixedWidthPacker() : BoxPacker {
        override var flag: Boolean = false

        override fun placeItem(item: GridItemInfo, grid: Array<IntArray>, width: Int, height: Int): Boolean {
            return PackerDefaults.placeItemAt(this, item, grid, width, height)
        }

        override fun canPlace(item: GridItemInfo, grid: Array<IntArray>, width: Int, height: Int): Boolean {
            return PackerDefaults.canPlaceAt(this, item, grid, width, height)
        }

        override fun packItems(items: List<GridItemInfo>, fixedWidth: Int): GridBoxInfo {
            val boxItems: MutableList<GridItemInfo> = ArrayList<GridItemInfo>()
            // The grid starts as fixedWidth rows of one cell each. Rows are fixed and boxHeight
            // counts the columns, so placement gets w = boxHeight and h = fixedWidth.
            var grid = Array(fixedWidth) { intArrayOf(-1) }
            var boxHeight = 1
            // area counts free cells, and the loop stops once it reaches 0.
            var area = fixedWidth
            var i = 0
            while (area > 0 && i < items.size) {
                val current = items.get(i)

                val gridCount: Int = current.width * current.height
                // An item no wider than boxHeight goes straight to placement. A wider one triggers
                // growth if column 0 has room for it; otherwise placement below fails because
                // width > w.
                var tryNext = !canPlace(current, grid, boxHeight, fixedWidth)

                if (tryNext) {
                    // area < gridCount rejects an item too big for the free cells without
                    // scanning.
                    if (area < gridCount || !placeItem(current, grid, boxHeight, fixedWidth)) {
                        if (flag) {
                            ++i
                            continue
                        }
                        break
                    }
                    area -= gridCount
                    boxItems.add(current)
                } else {
                    // The box grows to the item width, everything placed so far is dropped, and
                    // placement restarts at index 0 because earlier positions were taken in the
                    // smaller grid. Example: fixedWidth 3 with a first item 2x1 gives boxHeight 1
                    // → 2, area 6, and a grid of 3 rows of 2.
                    boxHeight = current.width
                    // Growth needs boxHeight < current.width, so boxHeight only rises and the
                    // number of restarts is bounded by the widest item.
                    area = fixedWidth * current.width
                    boxItems.clear()
                    grid = Array(fixedWidth) { IntArray(boxHeight) { -1 } }
                    // 容器尺寸变化后从头重新拼装
                    i = 0
                    continue
                }
                i++
            }

            for (item in boxItems) {
                // This runs after packing ends, so every item gets the final grid and never one
                // discarded by a restart.
                item.initLayoutData(grid)
            }

            // Columns are passed first and rows second. FixedHeightPacker uses the same order.
            return GridBoxInfo(boxHeight, fixedWidth, boxItems)
        }

        override fun splitIntoGroups(items: MutableList<GridItemInfo>, fixedWidth: Int): MutableList<GridBoxInfo> {
            val gridBoxes: MutableList<GridBoxInfo> = ArrayList<GridBoxInfo>()
            while (!items.isEmpty()) {
                val info: GridBoxInfo = packItems(items, fixedWidth)
                // With splitCount 2, an item 3 cells tall never fits. With flag false it ends the
                // loop here, leaving it and every later item unpacked.
                if (info.items.isEmpty()) {
                    break
                }
                for (item in info.items) {
                    // Shrinking the caller's list is what lets the loop end.
                    items.remove(item)
                }
                gridBoxes.add(info)
            }
            return gridBoxes
        }
    }

    class FixedHeightPacker() : BoxPacker {
        override var flag: Boolean = false

        override fun placeItem(item: GridItemInfo, grid: Array<IntArray>, width: Int, height: Int): Boolean {
            return PackerDefaults.placeItemAt(this, item, grid, width, height)
        }

        override fun canPlace(item: GridItemInfo, grid: Array<IntArray>, width: Int, height: Int): Boolean {
            return PackerDefaults.canPlaceAt(this, item, grid, width, height)
        }

        override fun packItems(items: List<GridItemInfo>, fixedHeight: Int): GridBoxInfo {
            val boxItems: MutableList<GridItemInfo> = ArrayList<GridItemInfo>()
            // The grid has boxWidth rows of fixedHeight cells and starts one row deep.
            var grid = Array(1) { IntArray(fixedHeight) { -1 } }
            var boxWidth = 1
            var area = fixedHeight

            var i = 0
            while (area > 0 && i < items.size) {
                val current = items.get(i)

                val gridCount: Int = current.width * current.height
                // The box must be at least as wide as the item height. Otherwise it grows, without the
                // column-0 check that FixedWidthPacker makes.
                var fit = boxWidth >= current.height
                var tryNext = fit

                if (tryNext) {
                    // Placement gets w = fixedHeight columns and h = boxWidth rows, which matches
                    // the grid's shape.
                    if (area < gridCount || !placeItem(
                            current,
                            grid,
                            fixedHeight,
                            boxWidth
                        )
                    ) {
                        if (flag) {
                            ++i
                            continue
                        }
                        break
                    }
                    area -= gridCount
                    boxItems.add(current)
                } else {
                    boxItems.clear()
                    // This is the same restart as in FixedWidthPacker: the box widens to
                    // item height and items are re-placed from index 0.
                    boxWidth = current.height
                    area = fixedHeight * current.height
                    grid = Array(boxWidth) { IntArray(fixedHeight) { -1 } }
                    // 容器尺寸变化后从头重新拼装
                    i = 0
                    continue
                }
                i++
            }

            for (item in boxItems) {
                item.initLayoutData(grid)
            }

            return GridBoxInfo(fixedHeight, boxWidth, boxItems)
        }

        override fun splitIntoGroups(items: MutableList<GridItemInfo>, fixedHeight: Int): MutableList<GridBoxInfo> {
            val gridBoxes: MutableList<GridBoxInfo> = ArrayList<GridBoxInfo>()
            while (!items.isEmpty()) {
                val info = packItems(items, fixedHeight)
                // An item wider than fixedHeight is never placed, so with flag false it and every
                // later item stay unpacked.
                if (info.items.isEmpty()) {
                    break
                }
                for (item in info.items) {
                    items.remove(item)
                }
                gridBoxes.add(info)
            }
            return gridBoxes
        }
    }

    object PackerDefaults {
        /**
         * First-fit search: x walks the columns in the outer loop and y the rows in the inner
         * loop, so the leftmost column with room wins, then its topmost row. On an empty grid of 2
         * rows and 2 columns, three 1x1 items land at (0,0), (0,1) and then (1,0).
         */
        fun placeItemAt(
            packer: BoxPacker,
            item: GridItemInfo, grid: Array<IntArray>, w: Int, h: Int
        ): Boolean {
            val width = item.width
            val height = item.height
            var points = ArrayList<Point>()
            if (width > w || height > h) return false
            var ret = false
            var done = false
            var x = 0
            // done stops both loops at the first free window.
            while (!done && x <= w - width) {
                var y = 0
                while (!done && y <= h - height) {
                    ret = true
                    var gx = 0
                    while (gx < width) {
                        var gy = 0
                        while (gy < height) {
                            // After the first occupied cell, ret stays false and points is cleared
                            // on every remaining cell of the window, so a failed window leaves
                            // points empty.
                            if (grid[y + gy][x + gx] != -1 || !ret) {
                                points.clear()
                                ret = false
                            } else {
                                points.add(Point(x + gx, y + gy))
                            }
                            ++gy
                        }
                        ++gx
                    }
                    done = ret
                    ++y
                }
                ++x
            }

            // Only a successful window leaves cells in points, so a failed search writes nothing.
            for (p in points) {
                grid[p.y][p.x] = item.index
            }
            return ret
        }

        /**
         * Returns false at once if the item fits within w columns. Otherwise it returns true when
         * some run of item.height rows is free in column 0.
         */
        fun canPlaceAt(packer: BoxPacker, item: GridItemInfo, grid: Array<IntArray>, w: Int, h: Int): Boolean {
            val width = item.width
            val height = item.height
            if (w >= width) return false
            // When the item is taller than h, the range is empty and the result is false.
            for (y in 0..h - height) {
                var clear = true
                for (h_ in 0..<height) {
                    if (grid.get(y + h_).get(0) != -1) {
                        clear = false
                    }
                }
                if (clear) return true
            }
            return false
        }
    }
}
