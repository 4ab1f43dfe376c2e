/*
 * Builds POST requests for the app config endpoint through a Retrofit service that BBNetwork
 * creates in the constructor. Both request methods append the fixed path AppConfig/GetConfig to a
 * base URL the caller gives and send a JSON body. They differ only in which fields that body
 * holds. The service method carries a dynamic-header naming ConfigXXTeaHeader, which
 * ConfigConverterFactory looks for when it picks its converters.
 */
package com.ralbetec.android.config.library.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.config.library.bean.ServerData;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/******************************
 * 类描述：业务功能的请求
 ******************************/
public class AppConfigModel {

    //默认的地址
    public static final String DEFAULT_CONFIG_URL = "AppConfig/GetConfig";


    private AppConfigModelService appConfigModelService;

    public AppConfigModel() {
        appConfigModelService = BBNetwork.getInstance().create(AppConfigModelService.class);
    }

    /********************
     * 功能描述：查询服务器的新的配置
     *********************/
    public Observable<BaseResponse<ServerData>> getNewAppConfig(String url,String shareConfig) {
        // This is plain concatenation, so the base must already end with a separator: a base of
        // "api/" gives "api/AppConfig/GetConfig".
        String downUrl = url + DEFAULT_CONFIG_URL;
        JsonObject params = new JsonObject();
        params.addProperty("ReadShareConfig", shareConfig);
        return appConfigModelService.getNewAppConfig(downUrl, params);
    }

    /**
     * V2 request: one category (empty for the init load of all) and its sub-category keys.
     */
    public Observable<BaseResponse<ServerData>> fetchV2AppConfig(String url, String categoryCode, String subCategoryCode) {
        JsonObject params = new JsonObject();
        // Null codes become empty strings, so the body always carries both keys.
        params.addProperty("CategoryCode", categoryCode == null ? "" : categoryCode);
        params.addProperty("SubCategoryCode", subCategoryCode == null ? "" : subCategoryCode);
        return appConfigModelService.getNewAppConfig(url + DEFAULT_CONFIG_URL, params);
    }

    public interface AppConfigModelService {

        /**
         * ConfigConverterFactory matches this header value by class name and then routes the call
         * through its own request and response converters.
         */
        @Headers({"dynamic-header:com.ralbetec.android.config.library.head.ConfigXXTeaHeader"})
        @POST
        Observable<BaseResponse<ServerData>> getNewAppConfig(@Url String url, @Body JsonObject params);

    }
}
