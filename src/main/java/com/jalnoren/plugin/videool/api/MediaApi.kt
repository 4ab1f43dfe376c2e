/*
 * Describes two media endpoints on a Retrofit interface whose instances come from MediaApiHolder
 * through MediaDataApiManager. The play-URL lookup is a suspend call that returns the parsed body.
 * The album page lookup instead returns an RxJava Observable of the raw Retrofit Response, so its
 * subscriber can read the HTTP status and headers before the wrapped BBResponse.
 */
package com.jalnoren.plugin.videool.api

import com.jalnoren.plugin.videool.bean.AlbumVideoItemBean
import com.jalnoren.plugin.videool.bean.ZTVideoTagInfoBean
import com.ralbetec.jalnoren.baseservice.net.MediaDataApiManager
import com.ralbetec.jalnoren.bbnetwork.BBResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface MediaApi {

    interface MediaApiConstants {
        companion object {
            const val PLAY_URL_PATH = "MediaInfo/GetPlayUrl"

            const val ALBUM_MEDIA_INFO_PAGE_PATH = "AlbumInfo/GetAlbumMediaInfoPage"
        }
    }

    object MediaApiHolder {

        fun createService(): MediaApi =
            MediaDataApiManager.getInstance().create(MediaApi::class.java)
    }

    @GET(MediaApiConstants.PLAY_URL_PATH)
    suspend fun getPlayUrl(
        @Query("MediaID") contentId: String,
        @Query("Retry") retry: Int,
        @Query("level") level: Int,
        @Query("lang") language: String
    ): BBResponse<ZTVideoTagInfoBean>

    /**
     * The album id is sent as an Int, and SupportPublishTypes goes out as one string exactly as
     * given.
     */
    @GET(MediaApiConstants.ALBUM_MEDIA_INFO_PAGE_PATH)
    fun getAlbumMediaInfoPage(
        @Query("AlbumID") strPackCode: Int,
        @Query("PageIndex") intPageIndex: Int,
        @Query("PageSize") intPageSize: Int,
        @Query("SupportPublishTypes") supportPublishTypes: String
    ): Observable<Response<BBResponse<AlbumVideoItemBean>>>
}
