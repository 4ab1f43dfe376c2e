/*
 * Handles two kinds of user feedback: posting text feedback to the account server through
 * RateRepository, and showing the Google Play in-app review. The review path starts a main-thread
 * coroutine. It first suspends on requestReviewFlow through CompleteListener; if a ReviewInfo
 * comes back, it suspends again until launchReviewFlow completes, then calls the optional
 * completion callback. A failed request is turned into a null result, so the callback still fires.
 */
package com.jalnoren.plugin.rate.manager

import android.app.Activity
import com.jalnoren.app.App
import com.jalnoren.bean.BaseRespBean
import com.jalnoren.plugin.rate.dl.RateRepository
import com.jalnoren.utils.AppInstallChecker
import com.jalnoren.utils.CommonUtils
import com.jalnoren.utils.NetworkUtils
import com.jalnoren.utils.deviceutils.DeviceUtils
import com.jalnoren.utils.downloadutils.DownloadUrls
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 描述：执行 review 操作
 */
class ReviewManager {

    /**
     * 提交反馈内容
     * @param feedbackContent 反馈内容
     * @param actionType 触发弹窗的事件类型
     * @param callbackName 回调名称
     */
    fun submitFeedback(feedbackContent: String, actionType: String?, callbackName: String?) {
        // Each submission gets a new FeedbackObserver built from the two event tags.
        postFeedback(
            feedbackContent,
            FeedbackObserver(actionType, callbackName)
        )
    }

    /**
     * 请求谷歌 Review，结束后回调
     * @param activity
     * @param onComplete
     */
    fun requestReviewOnComplete(activity: Activity, onComplete: (() -> Unit)?) {
        // Both public review entry points go through launchReviewCoroutine. This one passes null
        // tags and keeps the callback; requestReview passes the tags and a null callback.
        launchReviewCoroutine(null, null, activity, onComplete)
    }

    /**
     * 请求谷歌 Review 逻辑
     * @param actionType 触发弹窗的事件类型
     * @param callbackName 回调名称
     * @param activity
     */
    fun requestReview(actionType: String?, callbackName: String?, activity: Activity) {
        launchReviewCoroutine(actionType, callbackName, activity, null)
    }

    /**
     * 通过协程来拉起谷歌的 review
     */
    fun launchReviewCoroutine(
        actionType: String?,
        callbackName: String?,
        activity: Activity,
        onComplete: (() -> Unit)?
    ) {
        // A new scope on the main dispatcher is created for each call, so the Play review calls
        // and onComplete run on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            val playReviewManager = ReviewManagerFactory.create(activity)
            val reviewInfo = suspendForReviewInfo(playReviewManager.requestReviewFlow())
            // When the info request fails, reviewInfo is null, the launch step is skipped, and
            // onComplete is still called right away.
            if (reviewInfo != null) {
                // Suspends until launchReviewFlow's task completes, so onComplete fires after
                // the review flow has finished.
                suspendCoroutine<Unit> { continuation ->
                    playReviewManager.launchReviewFlow(activity, reviewInfo)
                        .addOnCompleteListener { continuation.resume(Unit) }
                }
            }
            onComplete?.invoke()
        }
    }

    private fun getFeedbackUrl(): String {
        // A relative endpoint path, which DownloadUrls resolves against the account host.
        return DownloadUrls.getAccountUrl("V2/Feedback/add")
    }

    /**
     * Api 方式反馈
     * @param feedback 反馈内容
     * @param callBack 回调
     */
    fun postFeedback(feedback: String, callBack: BBResponseObserver<BaseRespBean<*>?>) {
        // Arguments are positional: feedback URL, device id, an empty string, version name, an
        // empty string, the fixed value "9", the feedback text, two channel values, OS version and
        // network type. This order must match RateRepository's parameter list. Only
        // subscribeOn(io) is applied here, so the request is made on the IO scheduler.
        RateRepository.getInstance().postFeedback(
            getFeedbackUrl(),
            DeviceUtils.getDeviceId(App.get()),
            "",
            CommonUtils.getVersionName(),
            "",
            "9",
            feedback,
            AppInstallChecker.getChannel(),
            App.get().channel,
            CommonUtils.getOsVersion(),
            NetworkUtils.getNetworkType()
        ).subscribeOn(Schedulers.io())
            .subscribe(callBack)
    }

    /**
     * Turns the Play Task callback into a suspend function that resumes once, when the task
     * completes.
     */
    private suspend fun suspendForReviewInfo(task: Task<ReviewInfo?>): ReviewInfo? =
        suspendCoroutine { continuation ->
            task.addOnCompleteListener(CompleteListener(continuation))
        }

    /**
     * 谷歌获取 review 的 CompleteListener 回调
     * @param continuation 协程回调
     */
    private class CompleteListener(
        private val continuation: Continuation<ReviewInfo?>
    ) : OnCompleteListener<ReviewInfo?> {
        override fun onComplete(task: Task<ReviewInfo?>) {
            // An unsuccessful task resumes with null rather than throwing, so callers treat
            // failure as "no review info".
            if (task.isSuccessful) {
                continuation.resume(task.getResult())
            } else {
                continuation.resume(null)
            }
        }
    }

    private class FeedbackObserver(
        private val actionType: String?,
        private val callbackName: String?
    ) : BBResponseObserver<BaseRespBean<*>?>() {
        override fun onSuccess(body: BaseRespBean<*>?) {

        }

        override fun onFail(e: Throwable) {
            super.onFail(e)
        }
    }


}
