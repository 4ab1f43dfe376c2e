/*
 * Retrofit service interface whose calls return RxJava Observables. Each method takes its full URL
 * through @Url, so requests do not depend on a fixed endpoint path.
 */
package com.ralbetec.jalnoren.agreement.core.api;

import com.ralbetec.jalnoren.agreement.core.bean.AgreementDataBean;
import com.ralbetec.jalnoren.agreement.core.bean.ApiResponse;
import com.ralbetec.jalnoren.agreement.core.bean.ProtocolInfoBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AgreementApi {

    /**
     * Raw body, left for the caller to read as page text.
     */
    @GET
    Observable<ResponseBody> fetchPage(
            @Url String url
    );

    @POST
    Observable<ApiResponse<AgreementDataBean>> postForm(
            @Url String url,
            @Body RequestBody body
    );

    /**
     * POST with no request body.
     */
    @POST
    Observable<ApiResponse<ProtocolInfoBean>> fetchConfig(
            @Url String url
    );
}
