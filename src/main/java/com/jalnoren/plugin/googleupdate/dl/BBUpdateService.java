/*
 * Declares the update-info request as a Retrofit interface that returns an RxJava Observable.
 */
package com.jalnoren.plugin.googleupdate.dl;

import com.jalnoren.bean.BaseNetBean;
import com.jalnoren.plugin.googleupdate.bean.UpdateDataBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface BBUpdateService {
    /**
     * Posts platform, app_key, version and channel as a form body to the absolute address passed
     * in updateUrl; the Observable yields the whole Response, so callers can check the HTTP status
     * before reading the BaseNetBean body.
     */
    @POST
    @FormUrlEncoded
    Observable<Response<BaseNetBean<UpdateDataBean>>> postUpdateInfo(@Url String updateUrl,
                                                                     @Field("platform") String platform,
                                                                     @Field("app_key") String app_key,
                                                                     @Field("version") String version,
                                                                     @Field("channel") String channel);
}
