/*
 * Asks the backend for a Huawei app market link for a package and reports it to an IRequestToken
 * listener as success(url) or fail(). request() checks its input and the network, resets the end
 * flag, starts a one-second timer thread, and then subscribes to the API call on the IO scheduler.
 * The timer and the observer callbacks race through claimEnd(), so only the first of them reports.
 * The observer sets disposable in onSubscribe, and the timer thread reads it to cancel the pending
 * call.
 */
package com.ralbetec.jalnoren.bbmarket.manager

import android.text.TextUtils
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper
import com.ralbetec.jalnoren.bbmarket.bean.BaseRespBean
import com.ralbetec.jalnoren.bbmarket.bean.HuaweiSilenceDownloadBean
import com.ralbetec.jalnoren.bbmarket.dl.MarketApiManager
import com.ralbetec.jalnoren.bbmarket.interfaces.IRequestToken
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import com.ralbetec.jalnoren.utils.NetUtil
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.annotation.AnnotationRetention
import retrofit2.Response

/***********************************
 *
 * description 请求华为应用市场的跳转链接
 *
 **********************************/
class HuaweiOpenAppManager {

    /*** 直接安装的类型
     * "1":华为商店小窗，手动安装
     * "5":全屏，自动安装
     * "6":全屏，手动安装
     * "7":华为商店小窗，自动安装
     * "8":全屏，通知栏自动安装*/
    @Retention(AnnotationRetention.SOURCE)
    annotation class DetailAndInstallType {
        /**
         * These values are sent to the API as the install type; request always sends
         * FULL_SCREEN_AUTO ("5").
         */
        companion object {
            const val MINI_MANUAL = "1"
            const val FULL_SCREEN_AUTO = "5"
            const val FULL_SCREEN_MANUAL = "6"
            const val MINI_AUTO = "7"
            const val FULL_SCREEN_NOTIFICATION_AUTO = "8"
        }
    }

    /**
     * Relative path that BBNetWorkHelper.getCommonUrl turns into the full request URL.
     */
    private val REQUEST_URL = "v2/getHwDownload"

    /**
     * Recorded in onSubscribe so the timer thread can dispose of the pending call.
     */
    private var disposable: Disposable? = null
    private var isEnd = false

    /**
     * Marks the request finished under the lock and returns true only for the first caller after a
     * reset: if onSuccess claims first, the timer's later check gets false and does nothing.
     */
    private fun claimEnd(): Boolean = synchronized(this) {
        if (isEnd) false else {
            isEnd = true
            true
        }
    }

    companion object {
        const val TAG = "HuaweiOpenAppManager_TAG"
    }

    /**
     * An empty package name or an inactive network fails at once, without starting the timer or
     * the request; otherwise the listener gets at most one call.
     */
    fun request(packageName: String, iRequestListen: IRequestToken?) {
        if (TextUtils.isEmpty(packageName)) {
            iRequestListen?.fail()
            return
        }
        if (!NetUtil.isNetActive()) {
            iRequestListen?.fail()
            return
        }

        // Reset before the timer starts so that a reused manager can report again for a new
        // request.
        synchronized(this) { isEnd = false }
        // 接口请求，如果一秒没有返回结果，直接告诉上层 失败
        Thread {
            Thread.sleep(1000)
            // isEnd is claimed under a lock by whichever of the timer or the result comes first;
            // the timeout only fires if it wins that claim and the subscription is still live, so
            // the listener is called only once.
            if (disposable != null && !disposable!!.isDisposed && claimEnd()) {
                disposable?.dispose()
                iRequestListen?.fail()
                LogUtil.d(TAG, "跳转应用市场请求超时1s")
            }
        }.start()

        val url = BBNetWorkHelper.getCommonUrl(REQUEST_URL)
        MarketApiManager.get()
            .requestHuaweiSilenceDownload(url, packageName, DetailAndInstallType.FULL_SCREEN_AUTO)
            .subscribeOn(Schedulers.io())
            .subscribe(object : BBResponseObserver<BaseRespBean<List<HuaweiSilenceDownloadBean>>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }

                override fun onSuccess(response: BaseRespBean<List<HuaweiSilenceDownloadBean>>) {
                    super.onSuccess(response)
                    if (!claimEnd()) return
                    if (response.isSuccess) {
                        if (isEmpty(response.data)) {
                            iRequestListen?.fail()
                        } else {
                            // Only the first entry's link is used; a null link becomes "" and is
                            // then reported as a failure.
                            val url = response.data!![0]!!.link ?: ""
                            if (TextUtils.isEmpty(url)) {
                                iRequestListen?.fail()
                            } else {
                                iRequestListen?.success(url)
                                LogUtil.d(TAG, "跳转应用市场 Intent url ：$url")
                            }
                        }
                    } else {
                        iRequestListen?.fail()
                    }
                    // Logged for every claimed response, whether it succeeded or not.
                    LogUtil.d(TAG, "请求接口状态：" + response.info)
                }

                override fun onFail(t: Response<BaseRespBean<List<HuaweiSilenceDownloadBean>>>?, e: Throwable) {
                    super.onFail(t, e)
                    if (!claimEnd()) return
                    iRequestListen?.fail()
                    LogUtil.d(TAG, "请求失败：" + e.message)
                }
            })
    }

    /**
     * True for null or empty collections, so missing data is treated as a failure.
     */
    fun isEmpty(collection: Collection<*>?): Boolean {
        return collection == null || collection.isEmpty()
    }
}
