/*
 * Packs grid items, each a block of width by height cells, into successive lines of fixed extent:
 * rows of splitCount columns in the vertical handler, columns of splitCount rows in the horizontal
 * one. calculateLines calls calculateLine until the caller's list is empty or no item fits,
 * removing each line's items from that list. calculateLine grows the line to fit its tallest or
 * widest item and places items with checkGrid, which finds a free spot and marks it in a grid of
 * item indices.
 */
package com.ralbetec.jalnoren.eshop.widget.gridview.core

import android.graphics.Point

import com.ralbetec.jalnoren.eshop.widget.gridview.bean.GridBoxInfo
import com.ralbetec.jalnoren.eshop.widget.gridview.bean.GridItemInfo

interface OrientationHandler {
  /**
   * When true, an item that does not fit is skipped so later ones can fill the line; when false,
   * the line ends at the first item that does not fit.
   */
  var isReordering: Boolean

  class VerticalHandler : OrientationHandler {
    override var isReordering: Boolean = false

    override fun calculateLines(
      cache: MutableList<GridItemInfo>,
      splitCount: Int,
    ): List<GridBoxInfo> {
      val lines = mutableListOf<GridBoxInfo>()
      // Ends when a line places nothing; items that fit nowhere, such as one wider than
      // splitCount, stay in cache.
      while (true) {
        if (cache.isNotEmpty()) {
          val lineInfo = calculateLine(cache, splitCount)
          if (lineInfo.items.isEmpty()) {
            break
          }
          lineInfo.items.forEach {
            // Mutates the caller's list, so the next line starts with what is left.
            cache.remove(it)
          }
          lines.add(lineInfo)
        } else {
          break
        }
      }
      return lines
    }

    override fun calculateLine(
      items: MutableList<GridItemInfo>,
      maxExtent: Int,
    ): GridBoxInfo {
      var remainingExtent = 1 * maxExtent
      val lineItems = mutableListOf<GridItemInfo>()
      // Cell grid holding the index of the occupying item, -1 when free, indexed as
      // grids[row][column] here.
      var grids = Array(1) { IntArray(maxExtent) }
      for (it in grids.indices) {
        grids[it] = IntArray(maxExtent) { -1 }
      }
      var lineLength = 1
      loop@ while (true) {
        var index = 0
        while (remainingExtent > 0 && index < items.size) {
          val item = items[index]
          index++
          val size = item.width * item.height
          // Growing rebuilds the grid and restarts from the first item. Example: maxExtent 4, A
          // 2x1 then B 2x2: B grows the line to 2 rows, A is placed again at column 0, and B lands
          // at column 2, leaving 2 of 8 cells free.
          if (lineLength < item.height) {
            lineLength = item.height
            lineItems.clear()
            remainingExtent = maxExtent * lineLength
            grids = Array(lineLength) { IntArray(maxExtent) }
            for (it in grids.indices) {
              grids[it] = IntArray(maxExtent) { -1 }
            }
            // the line grew, so fill it again from the first item
            continue@loop
          }
          // The cell count is checked first, because checkGrid writes into grids whenever it
          // succeeds.
          if (remainingExtent >= size && checkGrid(item, grids, maxExtent, lineLength)) {
            remainingExtent -= size
            lineItems.add(item)
            continue
          }
          if (isReordering) {
            continue
          }
          break
        }
        break
      }
      lineItems.forEach {
        it.initLayoutData(grids)
      }
      return GridBoxInfo(width = maxExtent, height = lineLength, items = lineItems)
    }
  }

  class HorizontalHandler : OrientationHandler {
    override var isReordering: Boolean = false

    override fun calculateLines(
      cache: MutableList<GridItemInfo>,
      splitCount: Int,
    ): List<GridBoxInfo> {
      val lines = mutableListOf<GridBoxInfo>()
      while (true) {
        if (cache.isNotEmpty()) {
          val lineInfo = calculateLine(cache, splitCount)
          if (lineInfo.items.isEmpty()) {
            break
          }
          lineInfo.items.forEach {
            cache.remove(it)
          }
          lines.add(lineInfo)
        } else {
          break
        }
      }
      return lines
    }

    override fun calculateLine(
      items: MutableList<GridItemInfo>,
      maxExtent: Int,
    ): GridBoxInfo {
      var remainingExtent = 1 * maxExtent
      val lineItems = mutableListOf<GridItemInfo>()
      // Here the band is a column: maxExtent rows by lineLength columns, still indexed
      // grids[row][column].
      var grids = Array(maxExtent) { IntArray(1) }
      for (it in grids.indices) {
        grids[it] = IntArray(1) { -1 }
      }
      var lineLength = 1
      loop@ while (true) {
        var index = 0
        while (remainingExtent > 0 && index < items.size) {
          val item = items[index]
          index++
          val size = item.width * item.height
          // Grows only if the item is wider than the band and column 0 has a free run of its
          // height. Example: maxExtent 3, A 1x1 then B 2x2: A takes row 0, B finds rows 1 and 2
          // free, widens the band to 2, and lands there once A is placed again.
          if (checkStretchWidth(item, grids, lineLength, maxExtent)) {
            lineLength = item.width
            lineItems.clear()
            remainingExtent = maxExtent * lineLength
            grids = Array(maxExtent) { IntArray(lineLength) }
            for (it in grids.indices) {
              grids[it] = IntArray(lineLength) { -1 }
            }
            // the line grew, so fill it again from the first item
            continue@loop
          }
          if (remainingExtent >= size && checkGrid(item, grids, lineLength, maxExtent)) {
            remainingExtent -= size
            lineItems.add(item)
            continue
          }
          if (isReordering) {
            continue
          }
          break
        }
        break
      }
      lineItems.forEach {
        it.initLayoutData(grids)
      }
      return GridBoxInfo(width = lineLength, height = maxExtent, items = lineItems)
    }
  }

  /**
   * 检测横向占位
   */
  fun checkStretchWidth(
    item: GridItemInfo,
    grid: Array<IntArray>,
    maxWidth: Int,
    maxHeight: Int,
  ): Boolean {
    // Only column 0 is scanned, for height consecutive free rows; an item taller than maxHeight
    // gets an empty range and false.
    val width = item.width
    val height = item.height
    if (maxWidth >= width) {
      // 不满足拉伸
      return false
    }
    for (offSetWidth in 0..maxHeight - height) {
      var empty = true
      for (x in 0 until height) {
        if (grid[x + offSetWidth][0] != -1) {
          empty = false
        }
      }
      if (empty) {
        return true
      }
    }
    return false
  }

  /**
   * 检测网格占位
   */
  fun checkGrid(
    item: GridItemInfo,
    grid: Array<IntArray>,
    maxWidth: Int,
    maxHeight: Int,
  ): Boolean {
    // Writes item.index into the first free width by height spot and returns true, else leaves
    // grid unchanged; column offsets are tried before row offsets, so the leftmost spot wins, then
    // the topmost. grid is indexed grid[row][column].
    val width = item.width
    val height = item.height
    val points = mutableListOf<Point>()
    var hasSpace = false
    if (width > maxWidth) {
      return false
    }
    if (height > maxHeight) {
      return false
    }
    loop@ for (offSetWidth in 0..maxWidth - width) {
      for (offSetHeight in 0..maxHeight - height) {
        hasSpace = true
        for (x in 0 until width) {
          for (y in 0 until height) {
            // After a taken cell, hasSpace stays false for the rest of this offset, so each failed
            // offset ends with points empty.
            if (grid[y + offSetHeight][x + offSetWidth] == -1 && hasSpace) {
              points.add(Point(offSetWidth + x, offSetHeight + y))
            } else {
              points.clear()
              hasSpace = false
            }
          }
        }
        if (hasSpace) {
          break@loop
        }
      }
    }
    points.forEach {
      grid[it.y][it.x] = item.index
    }
    return hasSpace
  }

  fun calculateLines(
    cache: MutableList<GridItemInfo>,
    splitCount: Int,
  ): List<GridBoxInfo>

  /**
   * Leaves items unchanged; callers remove the placed ones.
   */
  fun calculateLine(
    items: MutableList<GridItemInfo>,
    maxExtent: Int,
  ): GridBoxInfo
}
