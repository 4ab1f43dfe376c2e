/*
 * Holds one placement's ad instance bAd and runs its retry schedule after failed loads. load
 * resets the retry state and calls request. startDelayLoad queues the next request on HandlerUtil,
 * using the delay at retryIntervalIndex in getRetryIntervals, and advances the index. retryLoad
 * requests at once unless a request or a queued retry is already pending. loadRun, isDelayLoad and
 * retryIntervalIndex are shared between these calls; stopDelayLoad cancels the queued run but
 * keeps the index, while cleanDelayLoad also resets the index to zero.
 */
package com.jalnoren.plugin.adbase.base

import android.app.Activity
import android.content.Context
import com.jalnoren.base.ConstTag
import com.jalnoren.bean.ADMediaBean
import com.jalnoren.plugin.adbase.AdBaseManager
import com.jalnoren.plugin.adbase.WeMediaHelper
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd
import com.ralbetec.jalnoren.utils.HandlerUtil

/**
 * @Des: 广告加载展示提供者父类
 * 主要负责广告位的加载、缓存、显示、销毁等功能有关的实现
 */
abstract class BaseProvider<T : IBaseAd>(val mPlacementId: Int) {
    var bAd: T? = null

    /**
     * 请求任务
     */
    private var loadRun: Runnable? = null

    /**
     * 重试间隔列表
     */
    private val retryIntervals = arrayListOf(
        15000L,
        30000L,
        60000L,
        90000L,
        120000L,
        120000L,
        120000L,
        120000L,
        120000L,
        120000L
    )

    /**
     * 是否正在延迟请求中
     */
    var isDelayLoad = false

    /**
     * 当前重试次数
     */
    var retryIntervalIndex = 0
    /**
     * Computed on each read, so it shows the index after startDelayLoad advanced it; for example,
     * the first 15000 delay is logged under index 1.
     */
    private val FRlog get() = "失败重试$retryIntervalIndex:"

    /**
     * 获取请求间隔
     */
    protected open fun getRetryIntervals(): List<Long> = retryIntervals

    abstract fun request()

    abstract val tag: String

    /**
     * While bAd is still null, isLoaded, isLoading and isShowing all report false.
     */
    open fun isLoaded() = bAd?.isLoaded ?: false

    open fun isLoading() = bAd?.isLoading ?: false

    open fun isShowing() = bAd?.isShowing ?: false

    /**
     * 代码级限制
     */
    open fun isCanShow() = true

    /**
     * 是否可以加载
     */
    open fun isCanLoad(checkAd: Boolean = false) = AdBaseManager.isAdCanLoad(mPlacementId, checkAd)

    open fun onResume(activity: Activity?) {
        if (activity != null) {
            bAd?.resume(activity)
        }
    }

    open fun onPause(activity: Activity?) {
        if (activity != null) {
            bAd?.pause(activity)
        }
    }

    /**
     * 销毁广告实例
     */
    open fun onDestroy(context: Context?) {
        // The retry state is cleared first so that no queued request fires for a destroyed
        // instance.
        cleanDelayLoad()
        if (context != null) {
            bAd?.destroy(context)
        }
    }

    /**
     * 用于判断其它请求类型的的逻辑
     *
     * @return 是否可以推进失败重试指针词
     */
    open fun otherRetryLogic() = false

    fun changeAdNativeBeanToADMediaBean(bAdInfo: BAdInfo?): ADMediaBean? {
        //只取第一个
        bAdInfo?.adNativeList?.firstOrNull()?.let {
            // Only the first native entry is converted; a null info or an empty list gives null.
            return WeMediaHelper.getInstance()
                .convert(it)
        }
        return null
    }

    /**
     * 用于外部首次请求
     */
    fun load() {
        cleanDelayLoad()
        request()
    }

    /**
     * 用于内部重试
     */
    fun retryLoad() {
        if (isLoading()) {
            showLog("重试加载:广告正在请求中")
        } else if (isDelayLoad) {
            showLog("重试加载:正在失败重试间隔中")
        } else if (retryIntervalIndex >= this.getRetryIntervals().size) {
            // Once the index reaches the list size (10 entries by default), load resets it to 0
            // and requests again, so a new cycle of delays starts.
            showLog("重试加载:失败重试已达上限 重新开始请求")
            load()
        } else {
            showLog("重试加载:请求广告")
            request()
        }
    }

    /**
     * 开始正式延迟请求
     */
    fun startDelayLoad() {
        // Any earlier run is cancelled first, so at most one delayed request is queued at a time.
        if (null != loadRun) {
            HandlerUtil.cancel(loadRun)
            loadRun = null
        }
        // Past the last interval no retry is queued, and isDelayLoad keeps its current value.
        if (retryIntervalIndex >= this.getRetryIntervals().size) {
            showLog("${FRlog}失败重试已达上限")
            return
        }
        isDelayLoad = true
        val time = getRetryIntervals()[retryIntervalIndex]
        retryIntervalIndex++
        loadRun = Runnable {
            // Both flags are cleared before request runs, so retryLoad and a following
            // startDelayLoad see no pending retry.
            loadRun = null
            isDelayLoad = false
            showLog("${FRlog}到达时间点触发请求")
            request()
        }
        showLog("${FRlog}延迟${time} 秒后发起请求")
        HandlerUtil.postTaskDelay(loadRun, time)
    }

    /**
     * 中止延迟请求
     */
    fun stopDelayLoad() {
        isDelayLoad = false
        //清除中间态
        loadRun?.run {
            showLog("${FRlog}中止延迟请求")
            HandlerUtil.cancel(this)
            loadRun = null
        }
    }

    /**
     * 清除延迟请求
     */
    fun cleanDelayLoad() {
        //清除所有关于后台载入的逻辑
        isDelayLoad = false
        retryIntervalIndex = 0
        //清除中间态
        loadRun?.let {
            showLog("${FRlog}清除延迟请求")
            HandlerUtil.cancel(it)
            loadRun = null
        }
    }

    /**
     * 日志打印
     */
    fun showLog(msg: String) {
        ConstTag.log("JalnoRenAd", msg, tag)
    }
}
