package com.ralbetec.jalnoren.pc.core.interfaces

/**
 * Result of a login started from the parent centre.
 */
interface PCLoginCallback {
    fun onSuccess()

    fun onCancel() {}
}
