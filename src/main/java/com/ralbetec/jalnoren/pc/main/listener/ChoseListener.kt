package com.ralbetec.jalnoren.pc.main.listener

/**
 * Answer of a two-button dialog.
 */
interface ChoseListener {
    fun confirm()

    fun cancel()
}
