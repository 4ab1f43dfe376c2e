/*
 * Loads the activity corner data from the parent API once and caches it in a shared property, so
 * later calls answer from the cache without a request. The request runs on the IO scheduler, and
 * results come back on the main thread through two RxJava 1 Action1 callbacks: one for the data
 * and one for an error message.
 */
package com.jalnoren.managers

import com.jalnoren.bean.ActivityCornerBean
import com.jalnoren.net.ParentApiService
import com.ralbetec.jalnoren.bbnetwork.BBResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

import rx.functions.Action1

/**
 * 描述：活动礼包管理类
 */
object ActivityCornerManager {

    var activityCornerBean: ActivityCornerBean? = null

    /*
     * 加载活动礼包信息
     */
    @JvmStatic
    fun loadCornerList(funSuccess: Action1<ActivityCornerBean?>, funFail: Action1<String?>) {
        // A cached value is returned at once on the caller's thread, so success can arrive before
        // this method returns.
        if (activityCornerBean != null) {
            funSuccess.call(activityCornerBean)
            return
        }
        ParentApiService.Build.getService().cornerList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BBResponseObserver<BBResponse<ActivityCornerBean?>>() {
                    override fun onSuccess(response: BBResponse<ActivityCornerBean?>) {
                        super.onSuccess(response)
                        // Only a successful response with non-null data is cached; otherwise
                        // nothing is stored and the next call requests again.
                        if (response.isSuccess && response.getData() != null) {
                            activityCornerBean = response.getData()
                            funSuccess.call(activityCornerBean)
                        } else {
                            // The message passed on failure may be null, as the callback type
                            // allows.
                            funFail.call(response.getResultMessage())
                        }
                    }

                    override fun onFail(t: Response<BBResponse<ActivityCornerBean?>>?, e: Throwable) {
                        super.onFail(t, e)
                        funFail.call(e.message)
                    }
                })
    }
}
