/*
 * Settings for a grid: divider count, item spacing, box size, orientation and a reordering flag.
 */
package com.ralbetec.jalnoren.eshop.widget.gridview.bean

data class GirdViewConfig(
    val splitCount: Int = 2, // 网格分割线条数
    val spaceWidth: Int = 20, // 条目之间的间距
    val boxWidth: Int = 200, // 盒子的宽度
    val boxHeight: Int = 200,
    val isHorizontal: Boolean = true, // 是否横向排布
    val isReordering: Boolean = false
)
