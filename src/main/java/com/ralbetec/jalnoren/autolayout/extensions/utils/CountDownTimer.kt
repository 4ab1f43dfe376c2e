package com.ralbetec.jalnoren.autolayout.extensions.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * A countdown over a number of seconds on the main thread: onCount once a second with the time
 * left (also split into hours, minutes and seconds), then onFinish. start() begins it again from
 * the full time; cancel() stops it.
 */
class CountDownTimer private constructor(private val totalMillis: Long) {

    interface OnCountListener {
        fun onCount(millisUntilFinished: Long, hour: Long, minute: Long, second: Float)
        fun onFinish()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: OnCountListener? = null
    private var endTime = 0L
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            val left = endTime - SystemClock.elapsedRealtime()
            if (left <= 0) {
                running = false
                listener?.onFinish()
                return
            }
            val hours = left / 3_600_000
            val minutes = left % 3_600_000 / 60_000
            listener?.onCount(left, hours, minutes, left / 1000f)
            handler.postDelayed(this, minOf(INTERVAL, left))
        }
    }

    fun setOnCountListener(listener: OnCountListener?) {
        this.listener = listener
    }

    fun start() {
        cancel()
        running = true
        endTime = SystemClock.elapsedRealtime() + totalMillis
        handler.post(tick)
    }

    fun cancel() {
        running = false
        handler.removeCallbacks(tick)
    }

    companion object {
        private const val INTERVAL = 1000L

        /**
         * A timer over the given seconds; null for none.
         */
        fun create(seconds: Long): CountDownTimer? = if (seconds <= 0) null else CountDownTimer(seconds * 1000)
    }
}
