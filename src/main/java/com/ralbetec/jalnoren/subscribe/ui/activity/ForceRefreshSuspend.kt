/*
 * Turns the callback-based package refresh into a cancellable suspend call that returns the
 * Boolean delivered through ForceRefreshCallback, which receives the continuation.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ForceRefreshSuspend(private val isForceRefresh: Boolean?) {
    suspend fun run(): Boolean =
        suspendCancellableCoroutine<Boolean> { cont ->
            SubscribeBusinessHelper.refreshPackages(
                isForceRefresh,
                ForceRefreshCallback(cont),
            )
        }
}
