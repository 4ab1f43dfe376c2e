package com.ralbetec.jalnoren.ds.ui.fragment

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the loaded log entries and scrolls to the newest one.
 */
internal class DsLogFragmentShowDataClosure(
    private val fragment: DsLogFragment,
    private val list: AtomicReference<List<Any>?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // list must already hold the loaded entries, otherwise !! throws.
        fragment.mAdapter.setData(list.get()!!)
        // The newest entry is last in the list, so this scrolls to the bottom.
        fragment.staggeredGridLayoutManager.scrollToPosition(fragment.mAdapter.itemCount - 1)
    }
}
