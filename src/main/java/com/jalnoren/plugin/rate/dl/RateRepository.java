/*
 * A lazily created singleton that sends a feedback form as a Retrofit form-encoded POST to a URL
 * given with each call. The RateApi interface is built once, through NetworkManager, on first use.
 * postFeedback passes the URL and ten field values straight through and returns the response as an
 * RxJava Observable.
 */
package com.jalnoren.plugin.rate.dl;

import com.jalnoren.bean.BaseRespBean;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The rate guide's feedback request: a form post to the account host's feedback address, with the
 * fields of the app's feedback form (as MagicViewApi posts them).
 */
public class RateRepository {

    interface RateApi {
        @FormUrlEncoded
        @POST
        Observable<Response<BaseRespBean<Object>>> postFeedback(@Url String url
                , @Field("equip_id") String equipId
                , @Field("tel") String tel
                , @Field("equip_name") String equipName
                , @Field("contact") String contact
                , @Field("wrong_type") String wrongType
                , @Field("suggest_discrib") String suggestDiscrib
                , @Field("app_name") String appName
                , @Field("version") String version
                , @Field("system_version") String systemVersion
                , @Field("date") String date
        );
    }

    private static RateRepository instance;
    private RateApi api;

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized RateRepository getInstance() {
        if (instance == null) {
            instance = new RateRepository();
        }
        return instance;
    }

    /**
     * The Retrofit interface is created on the first request, not at construction. Synchronized
     * keeps it to one RateApi per repository.
     */
    private synchronized RateApi api() {
        if (api == null) {
            api = NetworkManager.create(RateApi.class);
        }
        return api;
    }

    public Observable<Response<BaseRespBean<?>>> postFeedback(String url, String equipId, String tel,
                                                              String equipName, String contact,
                                                              String wrongType, String suggestDiscrib,
                                                              String appName, String version,
                                                              String systemVersion, String date) {
        // The raw cast only changes the element type from BaseRespBean<Object> to BaseRespBean<?>;
        // the Observable itself is returned as built.
        return (Observable) api().postFeedback(url, equipId, tel, equipName, contact, wrongType, suggestDiscrib,
                appName, version, systemVersion, date);
    }
}
