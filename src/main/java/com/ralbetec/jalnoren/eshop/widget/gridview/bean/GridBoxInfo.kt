/*
 * Holds a box's width, height and list of indexed items, and carries them through an Android
 * Parcel. writeToParcel writes height, then width, then the item count, then each item's index
 * followed by its size parcelable. The Parcel constructor reads these back in exactly that order,
 * so the two must change together. The CREATOR companion lets Parcel-based APIs rebuild instances.
 */
package com.ralbetec.jalnoren.eshop.widget.gridview.bean

import android.os.Parcel
import android.os.Parcelable

class GridBoxInfo() : Parcelable {
    var width: Int = 0
        private set
    var height: Int = 0
        private set
    /**
     * This is set only by the secondary constructors. Reading it on an instance made with the
     * no-arg constructor throws UninitializedPropertyAccessException.
     */
    lateinit var items:List<GridItemInfo>
        private set

    constructor(width: Int, height: Int, items: List<GridItemInfo>) : this() {
        this.width = width
        this.height = height
        this.items = items
    }

    constructor(parcel: Parcel) : this() {
        height = parcel.readInt()
        width = parcel.readInt()
        val size = parcel.readInt()
        items = mutableListOf<GridItemInfo>()
        (items as MutableList).run {
            val classLoader = GridItemSize::class.java.classLoader
            for (i in 0 until size) {
                val index = parcel.readInt()
                // A null size entry stops unparceling with a NullPointerException.
                val gridSize = parcel.readParcelable<GridItemSize>(classLoader)
                    ?: throw NullPointerException("null cannot be cast to non-null type com.ralbetec.jalnoren.eshop.widget.gridview.bean.GridItemSize")
                add(GridItemInfo(index, gridSize))
            }
        }
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(height)
        dest.writeInt(width)
        // The item count comes before the items so the reader knows how many index/size pairs
        // follow.
        dest.writeInt(items.size)
        items.forEach {
            dest.writeInt(it.index)
            dest.writeParcelable(it.size, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GridBoxInfo> {
        override fun createFromParcel(parcel: Parcel): GridBoxInfo {
            return GridBoxInfo(parcel)
        }

        override fun newArray(size: Int): Array<GridBoxInfo?> {
            return arrayOfNulls(size)
        }
    }
}
