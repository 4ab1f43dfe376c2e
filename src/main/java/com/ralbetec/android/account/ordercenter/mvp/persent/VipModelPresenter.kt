/*
 * Fetches the membership package list from the account server with a POST through a Retrofit
 * service that is built once per process. The parsed list or a failure message goes to the
 * caller's RequestCallback on the main thread, while the request itself runs on the io scheduler.
 * The observer tells a server-side failure (a body that is null or not isSuccess) apart from a
 * failed call (a throwable).
 */
package com.ralbetec.android.account.ordercenter.mvp.persent

import androidx.lifecycle.LifecycleOwner
import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper
import com.ralbetec.jalnoren.bbnetwork.BBListResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import com.ralbetec.jalnoren.network.BBNetwork
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The account server's membership packages (the order centre's VIP list).
 */
class VipModelPresenter(private val lifecycleOwner: LifecycleOwner?) {

    internal interface VipApi {
        @POST
        fun getVipPackageList(@Url url: String): Observable<Response<BBListResponse<VipPackageInfoBean>>>
    }

    /** The packages on success (an empty list when the server has none); its message on failure. */
    fun getVipPackageList(callback: RequestCallback<MutableList<VipPackageInfoBean>>) {
        // The address is computed on every call, so a later change to the account_base_url
        // property reaches the request address. The service's own base URL, by contrast, was fixed
        // when api was first built.
        api.getVipPackageList(BBNetWorkHelper.concat(accountBaseUrl(), VIP_PACKAGE_PATH))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BBResponseObserver<BBListResponse<VipPackageInfoBean>>() {
                override fun onSuccess(body: BBListResponse<VipPackageInfoBean>?) {
                    // A null body and a body whose isSuccess is false both go to onFail; for a
                    // null body the message passed on is null.
                    if (body != null && body.isSuccess) {
                        // Null data becomes a new empty list; otherwise toMutableList hands the
                        // caller its own copy of the server list.
                        callback.onSuccess(body.data?.toMutableList() ?: mutableListOf())
                    } else {
                        callback.onFail(body?.resultMessage)
                    }
                }

                // Passes on only the throwable's message, which may be null.
                override fun onFail(e: Throwable) {
                    callback.onFail(e.message)
                }
            })
    }

    companion object {
        const val VIP_PACKAGE_PATH = "/vip/package/list"

        /** The account server: the app's account domain, or the setting account_base_url. */
        @JvmStatic
        fun accountBaseUrl(): String =
            System.getProperty("account_base_url") ?: BBNetWorkHelper.getAccountBaseUrl()

        /**
         * The service is built lazily on the first request and reused after that, with whatever
         * base URL accountBaseUrl returned at that moment.
         */
        private val api: VipApi by lazy {
            BBNetwork.getInstance("account_order_center")
                .setBaseUrl(accountBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .create(VipApi::class.java)
        }
    }
}
