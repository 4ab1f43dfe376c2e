/*
 * Sends JSON POST requests through a lazily created RequestService and delivers the Response to
 * the given observer.
 */
package com.ralbetec.jalnoren.pc.base.network

import com.ralbetec.jalnoren.network.BBNetwork

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.Response

/**
 * 网络请求
 */
object RequestManager {
    private var instance: RequestService? = null

    /**
     * The request runs on the io scheduler and results arrive on the Android main thread; params
     * is sent as the JSON body text.
     */
    fun postRequest(url: String, params: String, observer: Observer<Response<String>>) {
        val body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params)
        get().postRequest(url, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    private fun get(): RequestService {
        if (instance == null) {
            // Re-checks inside the lock, which is the RequestService class object, so a caller
            // that waited does not create a second service.
            synchronized(RequestService::class.java) {
                if (instance == null) {
                    instance = BBNetwork.getInstance().create(RequestService::class.java)
                }
            }
        }
        return instance!!
    }
}
