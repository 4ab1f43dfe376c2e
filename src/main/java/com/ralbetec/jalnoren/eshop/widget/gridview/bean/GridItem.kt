package com.ralbetec.jalnoren.eshop.widget.gridview.bean

/**
 * The box packer's and grid adapter's name for a grid item (index and cell size).
 */
typealias GridItem = GridItemInfo
