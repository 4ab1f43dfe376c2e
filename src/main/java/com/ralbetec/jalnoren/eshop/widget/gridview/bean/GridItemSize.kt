/*
 * Parcelable width and height of one grid item, read by GridItemInfo.
 */
package com.ralbetec.jalnoren.eshop.widget.gridview.bean

import android.os.Parcelable

interface GridItemSize : Parcelable {
    val height: Int
    val width: Int
}
