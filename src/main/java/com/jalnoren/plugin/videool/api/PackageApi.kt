/*
 * Declares the materials endpoint as a Retrofit suspend GET, with its path kept as a const so the
 * annotation accepts it. Instances come from PackageApiHolder.createService, which delegates to
 * PackageDataApiManager. Each call asks for one page of materials for a package and tag code.
 */
package com.jalnoren.plugin.videool.api

import com.jalnoren.plugin.videool.bean.ZTVideoTagBean
import com.ralbetec.jalnoren.baseservice.net.PackageDataApiManager
import com.ralbetec.jalnoren.bbnetwork.BBResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface PackageApi {

    companion object PackageApiConstants {
        const val materialsPath = "Materials/GetMaterialsData"
    }

    object PackageApiHolder {

        fun createService(): PackageApi =
            PackageDataApiManager.getInstance().create(PackageApi::class.java)
    }

    @GET(PackageApiConstants.materialsPath)
    suspend fun getMaterialsData(
        @Query("PackageCode") packageCode: String,
        @Query("TagCode") tagCode: String,
        @Query("PageIndex") pageIndex: Int,
        @Query("PageSize") pageSize: Int
    ): BBResponse<ZTVideoTagBean>
}
