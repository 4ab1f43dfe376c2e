/*
 * Declares a Retrofit POST that sends a feedback request body and returns an Observable of the raw
 * Response. FeedbackApiFactory asks the account network manager to create an implementation each
 * time getApi is called.
 */
package com.jalnoren.plugin.shop.feedback;

import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.bbnetwork.BBListResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 反馈数据接口
 */
public interface FeedbackApi {

    @POST("V2/Feedback/vip_feedback_add")
    Observable<Response<BBListResponse<Object>>> postFeedback(@Body RequestBody body);

    class FeedbackApiFactory {

        public static FeedbackApi getApi() {
            return BBNetWorkHelper.getAccountNetWorkManager().create(FeedbackApi.class);
        }
    }
}
