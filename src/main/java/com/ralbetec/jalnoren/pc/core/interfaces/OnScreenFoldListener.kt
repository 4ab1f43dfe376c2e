package com.ralbetec.jalnoren.pc.core.interfaces

/**
 * Told when a foldable screen switches between the phone and the pad layout.
 */
interface OnScreenFoldListener {
    fun onFoldChange(isChangeToPad: Boolean)
}
