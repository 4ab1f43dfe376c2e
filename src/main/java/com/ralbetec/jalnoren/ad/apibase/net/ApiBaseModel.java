/*
 * Builds a Retrofit service through BBNetwork on an OkHttp client and exposes one call that sends
 * a GET to a full report URL, returning the response body as a string.
 */
package com.ralbetec.jalnoren.ad.apibase.net;

import com.ralbetec.jalnoren.network.BBNetwork;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.OkHttpClientByCloned;

import retrofit2.http.GET;
import retrofit2.http.Url;

public class ApiBaseModel {
    private ApiBaseService ownAdModelService;

    public ApiBaseModel() {
        new OkHttpClientByCloned();
        OkHttpClient.Builder builder = OkHttpClientByCloned.getBuilder();
        if(builder == null){
            builder = new OkHttpClient.Builder();
        }

        // If BBNetwork throws IllegalStateException here, a fixed base URL is set and creation is
        // retried once; a second failure escapes the constructor.
        try {
            ownAdModelService = BBNetwork.getInstance().create(ApiBaseService.class, builder.build());
        }catch (IllegalStateException e){
            BBNetwork.getInstance().setBaseUrl("http://api.adreport.example");
            ownAdModelService = BBNetwork.getInstance().create(ApiBaseService.class, builder.build());
            e.printStackTrace();
        }
    }

    public Observable<String> reportAd(String url) {
        return ownAdModelService.reportAd(url);
    }

    public interface ApiBaseService {
        @GET
        Observable<String> reportAd(@Url String url);
    }

}
