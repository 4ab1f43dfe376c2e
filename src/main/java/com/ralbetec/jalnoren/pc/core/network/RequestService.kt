/*
 * Declares one POST call whose full URL comes from the caller and whose reply arrives as an
 * unparsed string.
 */
package com.ralbetec.jalnoren.pc.core.network

import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Description： App统一请求api
 */

interface RequestService {

    @POST
    fun postRequest(@Url url: String, @Body body: RequestBody): Observable<Response<String>>
}
