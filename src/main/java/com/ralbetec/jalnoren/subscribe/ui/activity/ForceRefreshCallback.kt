package com.ralbetec.jalnoren.subscribe.ui.activity

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting product load with the refresh result, once; a wait already cancelled is
 * left alone.
 */
internal class ForceRefreshCallback(
    private val cont: CancellableContinuation<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (cont.isActive) {
            cont.resume(result)
        }
    }
}
