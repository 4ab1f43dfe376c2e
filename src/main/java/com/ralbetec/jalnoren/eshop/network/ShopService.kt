/*
 * Declares Retrofit endpoints for shop page data and goods detail, each taking its full URL per
 * call, and hands out one lazily created implementation built by BBNetwork.
 */
package com.ralbetec.jalnoren.eshop.network

import com.ralbetec.jalnoren.bbnetwork.BBResponse
import com.ralbetec.jalnoren.eshop.bean.InAppProductBean
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsPageData
import com.ralbetec.jalnoren.network.BBNetwork
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ShopService {

    @GET
    fun getPageData(
        @Url url: String, @Query("RouteCode") routeCode: String
    ): Observable<Response<BBResponse<GoodsPageData>>>

    @POST
    fun getGoodsDetail(@Url url: String): Observable<Response<BBResponse<InAppProductBean>>>

    object Builder{
        private var instance: ShopService? = null
        
        fun get(): ShopService{
            if (instance == null) {
                synchronized(ShopService::class.java){
                    // The check is repeated inside the lock so two threads racing past the first
                    // check create only one instance.
                    if (instance == null) instance = BBNetwork.getInstance().create(ShopService::class.java)
                }
            }
            // This is non-null here, since the block above assigns it whenever it was null.
            return instance!!
        }
        
    }
}
