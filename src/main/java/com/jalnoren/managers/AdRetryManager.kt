/*
 * Schedules retries of a caller's task after delays of 15, 30 and 60 seconds, allowing only one
 * pending timer at a time. A counter walks through the delay list, and reset cancels the timer and
 * starts the sequence over.
 */
package com.jalnoren.managers

import com.ralbetec.jalnoren.base.proxy.LogUtil

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers

class AdRetryManager {

    private var curRetryCount = 0

    private var subscription: Subscription? = null

    private val retryTime = arrayListOf(15L, 30L, 60L)

    /**
     * Cancelling here drops a retry that was scheduled but has not yet run.
     */
    fun reset() {
        LogUtil.i(TAG, "reset")
        cancel()
        curRetryCount = 0
    }


    /**
     * Returns true only when a timer was scheduled. A call while a timer is still pending returns
     * false. Example: calls 1 to 3 wait 15, 30 and 60 seconds. Call 4 sees the count at 3, so it
     * resets and returns false without scheduling, and call 5 starts again at 15 seconds.
     */
    fun retry(runnable: Runnable): Boolean {
        if (subscription == null || subscription!!.isUnsubscribed) {
            if (curRetryCount < retryTime.size) {
                val delayTime = retryTime[curRetryCount]
                // The count is bumped before the timer starts, so the log inside the timer shows
                // the same retry number.
                LogUtil.i(TAG, "wait retry: ${++curRetryCount}")
                subscription = Observable.timer(delayTime, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            LogUtil.i(TAG,
                                    "start retry: ${curRetryCount}")
                            runnable.run()
                        }) { throwable ->
                            throwable.printStackTrace()
                        }
                return true
            } else {
                LogUtil.i(TAG, "over")
                reset()
            }
        } else {
            LogUtil.i(TAG, "trying")

        }
        return false
    }

    private fun cancel() {
        subscription?.apply {
            if (!isUnsubscribed) {
                unsubscribe()
            }
            subscription = null
        }
    }

    companion object {
        private val TAG = AdRetryManager::class.java.simpleName
    }
}
