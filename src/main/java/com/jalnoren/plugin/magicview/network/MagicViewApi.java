/*
 * Declares the Retrofit endpoints used by the magic view plugin. Each call returns an RxJava 2
 * Observable of the whole HTTP Response, so callers can read the status code as well as the parsed
 * body.
 */
package com.jalnoren.plugin.magicview.network;

import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.plugin.magicview.bean.BusIconDataBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MagicViewApi {

    @GET
    Observable<Response<BusIconDataBean>> getIconData(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<Response<BaseRespBean>> postFeedback(@Url String url
            , @Field("equip_id") String equip_id
            , @Field("tel") String tel
            , @Field("equip_name") String equip_name
            , @Field("contact") String contact
            , @Field("wrong_type") String wrong_type
            , @Field("suggest_discrib") String suggest_discrib
            , @Field("app_name") String app_name
            , @Field("version") String version
            , @Field("system_version") String system_version
            , @Field("date") String date
    );
}
