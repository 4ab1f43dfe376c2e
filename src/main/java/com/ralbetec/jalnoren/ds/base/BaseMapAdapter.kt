package com.ralbetec.jalnoren.ds.base

import androidx.annotation.LayoutRes

/**
 * A BaseAdapter over the keys of a map; convert reads each key's value from map.
 */
abstract class BaseMapAdapter<K, V>(@LayoutRes layoutResId: Int, var map: Map<K, V>) :
    BaseAdapter<K>(layoutResId, map.keys.toList())
