package com.ralbetec.jalnoren.ds.base.ad

/** An ad unit row of the console: AdItem. */
typealias AdItemData<T> = AdItem<T>
