/*
 * Wraps a Retrofit service built from BBNetwork in the constructor. It POSTs with no body to a
 * full URL the caller supplies and returns the soft update response as an Observable.
 */
package com.ralbetec.android.config.library.mvp.model;

import com.ralbetec.android.config.library.bean.SoftUpdateBean;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class SoftUpdateModel {

    private SoftUpdateService softUpdateService;

    public SoftUpdateModel() {
        softUpdateService = BBNetwork.getInstance().create(SoftUpdateService.class);
    }

    public Observable<BaseResponse<SoftUpdateBean>> getSoftUpdate(String url) {
        return softUpdateService.getSoftUpdate(url);
    }

    public interface SoftUpdateService {

        /**
         * This is the same dynamic-header marker the config service uses, so
         * ConfigConverterFactory decrypts and parses this response too.
         */
        @Headers({"dynamic-header:com.ralbetec.android.config.library.head.ConfigXXTeaHeader"})
        @POST
        Observable<BaseResponse<SoftUpdateBean>> getSoftUpdate(@Url String url);

    }
}
