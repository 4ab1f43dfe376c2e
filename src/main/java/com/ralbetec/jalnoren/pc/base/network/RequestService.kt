package com.ralbetec.jalnoren.pc.base.network

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * @Package: com.ralbetec.jalnoren.pc.base.network
 * @Description: 请求接口
 */
interface RequestService {

    /**
     * 通用post（路径由外部传入）
     */
    @POST
    fun postRequest(@Url url: String,@Body body: RequestBody): Observable<Response<String>>
}
