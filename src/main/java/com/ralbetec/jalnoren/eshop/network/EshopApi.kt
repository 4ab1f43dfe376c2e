/*
 * Declares Retrofit endpoints for the shop page data and the goods detail. Each endpoint takes its
 * full URL at call time and returns an RxJava Observable of the raw HTTP Response wrapping a
 * BBResponse. The companion builds one implementation from NetworkManager's Retrofit the first
 * time it is needed, so callers go through getApi() rather than creating their own.
 */
package com.ralbetec.jalnoren.eshop.network

import com.ralbetec.jalnoren.bbnetwork.BBResponse
import com.ralbetec.jalnoren.eshop.bean.GoodsList
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsPageData
import com.ralbetec.jalnoren.network.NetworkManager
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface EshopApi {
    /**
     * 获取门店页面数据
     */
    @GET()
    fun getPageData(
        @Url url: String, @Query("RouteCode") routeCode: String
    ): Observable<Response<BBResponse<GoodsPageData>>>


    /**
     * 获取商品详情
     */
    @POST()
    fun getGoodsDetail(
        @Url url: String
    ): Observable<Response<BBResponse<GoodsList>>>

    companion object ApiHolder {
        private var instance: EshopApi? = null
        public fun getApi(): EshopApi {
            if (instance == null) {
                synchronized(EshopApi::class.java) {
                    // The second null check inside the lock stops two threads that both passed the
                    // first check from each creating an instance.
                    if (instance == null) {
                        instance = NetworkManager.getRetrofit().create(EshopApi::class.java)
                    }
                }
            }
            return instance!!
        }
    }
}
