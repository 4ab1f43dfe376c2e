package com.ralbetec.jalnoren.subscribe.api

import com.ralbetec.jalnoren.bbnetwork.BBListResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The subscribe page's requests on the platform network.
 */
interface SubscribeService {

    /** A user's feedback (contact e-mail and text) from the result dialog. */
    @POST("feedback/submit")
    fun postFeedback(@Body body: RequestBody): Observable<Response<BBListResponse<Any>>>
}
