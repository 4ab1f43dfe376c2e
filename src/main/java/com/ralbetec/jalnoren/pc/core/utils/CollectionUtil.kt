/*
 * Returns true only for a non-null collection with at least one element.
 */
package com.ralbetec.jalnoren.pc.core.utils

object CollectionUtil {
    @JvmStatic
    fun isNoEmpty(collection: Collection<*>?): Boolean = collection != null && collection.isNotEmpty()
}
