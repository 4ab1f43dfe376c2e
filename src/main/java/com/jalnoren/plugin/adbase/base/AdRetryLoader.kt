/*
 * Holds one ad object of type T for a placement and retries failed loads on a fixed delay
 * schedule. Subclasses supply requestAd and getAdType. State queries pass through to the held ad
 * and read as false when there is none. retryCount indexes into getRetryDelays, retryWaiting marks
 * a pending delay, and retryTask is the Runnable posted through HandlerUtil. scheduleRetry posts
 * the next request, cancelRetry resets the counter, and retryLoad chooses whether to request now,
 * skip, or restart once the schedule is used up.
 */
package com.jalnoren.plugin.adbase.base

import android.app.Activity
import android.content.Context
import com.jalnoren.base.ConstTag
import com.jalnoren.plugin.adbase.AdConfigManager
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd
import com.ralbetec.jalnoren.utils.HandlerUtil

/**
 * 描述：广告加载基类
 */
abstract class AdRetryLoader<T : IBaseAd>(private val placementId: Int) {


    private var retryCount = 0
    private var retryWaiting = false //是否在等待失败重试的间隔中
    private var retryTask: Runnable? = null
    /**
     * Ten delays indexed by retryCount: the first scheduled retry waits 15000, the fourth waits
     * 90000, and the fifth through tenth wait 120000 each.
     */
    private val retryDelays = arrayListOf(15000L, 30000L, 60000L, 90000L, 120000L, 120000L, 120000L, 120000L, 120000L, 120000L)

    //当前加载器对应的广告对象
    private var ad: T? = null
    abstract fun requestAd()
    abstract fun getAdType(): String
    open fun isCacheOnly(): Boolean {
        return false
    }

    //是否可展示
    open fun canDisplay(): Boolean {
        //插屏需要用
        return true
    }

    open fun isLoading(): Boolean {
        // With no ad yet this reads as not loading, so retryLoad goes on to request.
        return ad?.isLoading ?: false
    }

    open fun isLoaded(): Boolean {
        return ad?.isLoaded ?: false
    }

    open fun isShowing(): Boolean {
        return ad?.isShowing ?: false
    }

    //是否可加载广告
    open fun isCanLoad(isRecordEvent: Boolean = false): Boolean {
        return AdConfigManager.canShowAd(placementId, isRecordEvent)
    }

    open fun destroyAd(context: Context?) {
        // The pending retry is cancelled and the counter reset before destroying, so a queued task
        // cannot request again afterwards.
        cancelRetry()
        if (context != null) {
            ad?.destroy(context)
        }
    }

    open fun onResume(activity: Activity?) {
        if (activity != null) {
            ad?.resume(activity)
        }
    }

    open fun onPause(activity: Activity?) {
        if (activity != null) {
            ad?.pause(activity)
        }
    }

    fun log(msg: String) {
        ConstTag.log("BBAd", msg, getAdType())
    }

    fun getPlacementId(): Int {
        return placementId
    }

    fun getAd(): T? {
        return ad
    }

    fun setAd(ad: T?) {
        this.ad = ad
    }

    fun restartLoad() {
        // Resets the counter and the waiting flag before requesting, so later failures schedule
        // from the first delay again.
        cancelRetry()
        requestAd()
    }

    fun isRetryWaiting(): Boolean {
        return retryWaiting
    }

    /**
     * The size of this list is the retry cap, so a subclass that shortens it also lowers the
     * number of retries.
     */
    protected open fun getRetryDelays(): List<Long> {
        return retryDelays
    }

    private fun logPrefix(): String {
        return "失败重试$retryCount:"
    }

    /**
     * 重试加载
     */
    fun retryLoad() {
        // A request in flight or a pending delay blocks a manual retry, so two loads cannot
        // overlap.
        if (isLoading()) {
            log("重试加载:广告正在请求中")
        } else if (retryWaiting) {
            log("重试加载:正在失败重试间隔中")
        } else {
            // Once the counter reaches the cap, scheduleRetry refuses to post anything, so the
            // counter must be reset here for retries to resume.
            if (retryCount >= getRetryDelays().size) {
                log("重试加载:失败重试已达上限 重新开始请求")
                restartLoad()
            } else {
                log("重试加载:请求广告")
                requestAd()
            }
        }
    }

    /**
     * 停止重试次数请求
     */
    fun stopRetryDelay() {
        // Unlike cancelRetry this keeps retryCount, so the next scheduleRetry continues with the
        // following delay.
        retryWaiting = false
        retryTask?.let {
            log("${logPrefix()}中止延迟请求")
            HandlerUtil.cancel(it)
            retryTask = null
        }
    }

    fun getRetryCount(): Int {
        return retryCount
    }

    fun setRetryCount(count: Int) {
        retryCount = count
    }

    fun setRetryWaiting(waiting: Boolean) {
        retryWaiting = waiting
    }

    /**
     * 安排下一次失败重试
     */
    fun scheduleRetry() {
        // Any earlier pending task is cancelled first, so at most one delayed request is queued.
        retryTask?.let {
            HandlerUtil.cancel(it)
            retryTask = null
        }

        // With ten delays, after the tenth scheduled retry the count is 10, and later failures
        // only log.
        if (retryCount >= getRetryDelays().size) {
            log("${logPrefix()}失败重试已达上限")
            return
        }

        retryWaiting = true
        val currentRetryDelay = getRetryDelays()[retryCount]
        // The delay is read before incrementing: count 0 gives 15000 and leaves count at 1, which
        // the log prefix then shows.
        retryCount++

        retryTask = Runnable {
            // State is cleared before requestAd so a failure during that request can schedule the
            // next retry, and retryLoad is not blocked.
            retryTask = null
            retryWaiting = false
            log("${logPrefix()}到达时间点触发请求")
            requestAd()
        }

        log("${logPrefix()}延迟$currentRetryDelay 秒后发起请求")
        HandlerUtil.postTaskDelay(retryTask, currentRetryDelay)
    }

    //清除延迟请求
    fun cancelRetry() {
        retryWaiting = false
        retryCount = 0
        retryTask?.let {
            log("${logPrefix()}清除延迟请求")
            HandlerUtil.cancel(it)
            retryTask = null
        }
    }

}
