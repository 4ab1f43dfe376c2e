package com.jalnoren.plugin.removeads.help

import android.os.Handler
import android.os.Looper
import com.jalnoren.bean.RemoveAdEntryConfigBean
import com.jalnoren.utils.SpUtil
import java.util.Locale

/**
 * Ad-free time earned by watching reward videos: every rewarded watch counts, and when the count
 * reaches the configured number (rewardRemoveAd.cumulativeNum) ads stay off for
 * rewardRemoveAd.exemptTime minutes. The count and the end of the free time are kept in
 * preferences; a countdown tells the open screen the time left.
 */
object RemoveAdsHelper {
    private const val KEY_WATCH_COUNT = "remove_ads_reward_watch_count"
    private const val KEY_FREE_UNTIL = "remove_ads_reward_free_until"
    private const val TICK_MS = 1000L

    interface RewardCallback {
        fun onTick(time: String)
        fun onFinish()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var rewardCallback: RewardCallback? = null
    private var counting = false

    private val tick = object : Runnable {
        override fun run() {
            val left = freeUntil() - System.currentTimeMillis()
            if (left <= 0) {
                counting = false
                SpUtil.putInt(KEY_WATCH_COUNT, 0)
                SpUtil.putLong(KEY_FREE_UNTIL, 0L)
                rewardCallback?.onFinish()
                return
            }
            rewardCallback?.onTick(format(left))
            handler.postDelayed(this, TICK_MS)
        }
    }

    fun initialize() {
        if (!isRewardUnlocked()) {
            // A free time still stored here ended while no countdown ran (the app was closed),
            // so its count is reset here.
            if (freeUntil() > 0L) {
                SpUtil.putInt(KEY_WATCH_COUNT, 0)
            }
            SpUtil.putLong(KEY_FREE_UNTIL, 0L)
        }
    }

    /** Runs the countdown of a free time still going (after a restart too). */
    fun startCountdown() {
        if (isRewardUnlocked() && !counting) {
            counting = true
            handler.post(tick)
        }
    }

    /** One reward video watched to the end. */
    fun resetReward() {
        if (isRewardUnlocked()) {
            return
        }
        val count = getWatchCount() + 1
        SpUtil.putInt(KEY_WATCH_COUNT, count)
        if (count >= getMaxWatchCount()) {
            SpUtil.putLong(KEY_FREE_UNTIL, System.currentTimeMillis() + getFreeTime() * 60_000L)
            startCountdown()
        }
    }

    fun isRewardUnlocked(): Boolean = System.currentTimeMillis() < freeUntil()

    fun canRemoveAds(): Boolean = isRewardUnlocked()

    fun getWatchCount(): Int = SpUtil.getInt(KEY_WATCH_COUNT, 0)

    fun getMaxWatchCount(): Int = config()?.cumulativeNum ?: RemoveAdEntryConfigBean.RewardRemoveAd().cumulativeNum

    /** Free time in minutes. */
    fun getFreeTime(): Int = config()?.exemptTime ?: RemoveAdEntryConfigBean.RewardRemoveAd().exemptTime

    fun setRewardCallback(callback: RewardCallback?) {
        rewardCallback = callback
    }

    /** The screen is gone: it hears no more ticks. The free time itself runs on. */
    fun release() {
        rewardCallback = null
    }

    private fun freeUntil(): Long = SpUtil.getLong(KEY_FREE_UNTIL, 0L)

    private fun config(): RemoveAdEntryConfigBean.RewardRemoveAd? = RemoveAdEntryConfigBean.create().rewardRemoveAd

    private fun format(ms: Long): String {
        val seconds = ms / 1000
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }
}
