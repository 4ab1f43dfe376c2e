/*
 * Defines two video endpoints on the service built by NetworkManager, both suspend calls returning
 * BaseRespBean. One is a form-encoded POST carrying only video_id; the other sends a prebuilt
 * RequestBody as its whole body.
 */
package com.jalnoren.plugin.videool.api

import com.jalnoren.bean.BaseRespBean
import com.jalnoren.plugin.videool.bean.OttVideoItemBean
import com.jalnoren.plugin.videool.bean.VideoInfoBean
import com.ralbetec.jalnoren.bbnetwork.NetworkManager
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 视频详情
 *
 */
interface VideoDetailApi {

    object VideoDetailApiHolder {
        @JvmStatic
        fun createService(): VideoDetailApi =
            NetworkManager.create(VideoDetailApi::class.java)

        @JvmStatic
        fun init() {
        }
    }

    @FormUrlEncoded
    @POST("v4/get_app_video_detail")
    suspend fun getVideoDetail(
        @Field("video_id") videoId: String
    ): BaseRespBean<VideoInfoBean>


    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL,
     * unlike the relative detail path above.
     */
    @POST("/v4/get_ott_videolist")
    suspend fun getOttVideoList(
        @Body body: RequestBody
    ): BaseRespBean<List<OttVideoItemBean>>

}
