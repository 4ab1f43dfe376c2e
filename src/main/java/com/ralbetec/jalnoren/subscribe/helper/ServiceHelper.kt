/*
 * Builds one network client for the subscribe module and makes Retrofit service proxies from it,
 * such as SubscribeService. Every create call goes through that same client.
 */
package com.ralbetec.jalnoren.subscribe.helper

import com.ralbetec.android.account.ordercenter.mvp.persent.VipModelPresenter
import com.ralbetec.jalnoren.network.BBNetwork
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit services of the subscribe module, on the account server (RxJava 2, Gson).
 */
object ServiceHelper {

    /**
     * by lazy builds the client, and reads the account base URL from VipModelPresenter, only at
     * the first create call rather than when the object loads.
     */
    private val network by lazy {
        BBNetwork.getInstance("subscribe")
            .setBaseUrl(VipModelPresenter.accountBaseUrl())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
    }

    fun <T> create(service: Class<T>): T = network.create(service)
}
