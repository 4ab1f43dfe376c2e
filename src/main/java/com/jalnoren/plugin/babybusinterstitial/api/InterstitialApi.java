/*
 * Retrofit interface that posts the ad type as the form field ad_type to a URL supplied by the
 * caller, and emits the raw string response through an Observable.
 */
package com.jalnoren.plugin.babybusinterstitial.api;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface InterstitialApi {

    @FormUrlEncoded
    @POST
    Observable<Response<String>> reportAdType(@Url String reportUrl, @Field("ad_type") String type);

}
