package com.jalnoren.plugin.googleupdate.api;

import com.jalnoren.bean.BaseNetBean;
import com.jalnoren.plugin.googleupdate.bean.UpdateDataBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 应用更新接口定义。
 */
public interface UpdateApi {

    /**
     * 检查应用更新。
     *
     * @param url      接口地址
     * @param platform 平台标识
     * @param appKey   应用标识
     * @param version  客户端版本
     * @param channel  渠道号
     * @return 网络响应
     */
    @FormUrlEncoded
    @POST
    Observable<Response<BaseNetBean<UpdateDataBean>>> checkUpdate(@Url String url, @Field("platform") String platform, @Field("app_key") String appKey, @Field("version") String version, @Field("channel") String channel);
}
