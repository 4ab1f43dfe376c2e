/*
 * Declares the Retrofit GET endpoint for collected data and a holder that builds the service
 * through FunctionDataApiManager. The path is a const in the companion so the annotation can use
 * it as a compile-time value. Callers get an instance from createService, then call the suspend
 * getCollectData.
 */
package com.jalnoren.plugin.videool.api

import com.jalnoren.plugin.videool.bean.CollectVideoBean
import com.ralbetec.jalnoren.baseservice.net.FunctionDataApiManager
import com.ralbetec.jalnoren.bbnetwork.BBResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 收藏接口
 *
 */
interface FunctionApi {

    companion object FunctionApiConstants {
        const val collectPath = "Function/GetCollectData"
    }

    object FunctionApiHolder {

        fun createService(): FunctionApi =
            FunctionDataApiManager.getInstance().create(FunctionApi::class.java)
    }

    @GET(FunctionApiConstants.collectPath)
    suspend fun getCollectData(
        @Query("functionID") functionId: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("PageSize") pageSize: Int,
        @Query("IsReadLangData") isReadLangData: Int
    ): BBResponse<CollectVideoBean>

}
