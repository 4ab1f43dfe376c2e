/*
 * Integer load states for the shop pages: the error state is -1, and the others count up from the
 * default 0.
 */
package com.ralbetec.jalnoren.eshop

object EshopStatus {
    const val STATE_ERROR = -1
    const val STATE_DEFAULT = 0
    const val STATE_LOADING = 1
    const val STATE_SUCCESS = 2
    const val STATE_FAILED = 3
    const val STATE_EMPTY = 4
    const val STATE_CANCELLED = 5
}
