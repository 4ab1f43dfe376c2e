/*
 * Declares one Retrofit POST call that takes its full URL at call time and emits the raw Response.
 * ServiceHolder keeps a single instance built by NetworkManager.
 */
package com.jalnoren.plugin.gamepay.service

import com.jalnoren.plugin.gamepay.bean.GetInAppGoodsBean
import com.ralbetec.jalnoren.bbnetwork.BBResponse
import com.ralbetec.jalnoren.bbnetwork.NetworkManager
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Url

internal interface PurchaseService {

    @POST
    fun fetchInAppGoods(@Url url: String): Observable<Response<BBResponse<GetInAppGoodsBean>>>

    /**
     * 持有 PurchaseService 单例
     */
    object ServiceHolder {
        // Built once, when ServiceHolder is first accessed.
        val service: PurchaseService = NetworkManager.create(PurchaseService::class.java)
    }
}
