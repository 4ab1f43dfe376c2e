/*
 * Sends JSON POST requests through one lazily built RequestService. The call runs on the IO
 * scheduler and results reach the caller's observer on the Android main thread.
 */
package com.ralbetec.jalnoren.pc.core.network

import com.ralbetec.jalnoren.network.BBNetwork
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Response

/**
 * Description： 请求管理器
 */

object RequestManager {

    private var service: RequestService? = null

    private fun getService(): RequestService {
        if (service == null) {
            synchronized(RequestService::class.java) {
                // Checked again inside the lock so that concurrent first callers create the
                // service only once.
                if (service == null) {
                    service = BBNetwork.getInstance().create(RequestService::class.java)
                }
            }
        }

        return service!!
    }

    fun postRequest(url: String, params: String, observer: Observer<Response<String>>) {
        // params goes into the body unchanged, so it must already be serialized JSON.
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params)
        getService()
                .postRequest(
                        url, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

}
