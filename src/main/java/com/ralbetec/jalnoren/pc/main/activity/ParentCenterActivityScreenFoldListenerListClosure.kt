/*
 * A singleton function object that returns a new, empty mutable list of OnScreenFoldListener each
 * call.
 */
package com.ralbetec.jalnoren.pc.main.activity

import com.ralbetec.jalnoren.pc.core.interfaces.OnScreenFoldListener

internal object ParentCenterActivityScreenFoldListenerListClosure : () -> MutableList<OnScreenFoldListener> {
    override fun invoke(): MutableList<OnScreenFoldListener> {
        return ArrayList()
    }
}
