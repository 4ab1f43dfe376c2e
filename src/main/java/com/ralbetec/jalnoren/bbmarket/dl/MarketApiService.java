package com.ralbetec.jalnoren.bbmarket.dl;

import com.ralbetec.jalnoren.bbmarket.bean.BaseRespBean;
import com.ralbetec.jalnoren.bbmarket.bean.HuaweiSilenceDownloadBean;
import com.ralbetec.jalnoren.bbmarket.bean.OppoDynamicTokenBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 市场模块网络请求接口
 */
public interface MarketApiService {

    /**
     * 华为静默安装下载地址
     *
     * @param url
     * @param packageName 包名
     * @param type        详情类型
     */
    @FormUrlEncoded
    @POST
    Observable<Response<BaseRespBean<List<HuaweiSilenceDownloadBean>>>> requestHuaweiSilenceDownload(@Url String url,
                                                                                                     @Field("pkgName") String packageName,
                                                                                                     @Field("detailType") String type);

    /**
     * 跳转OPPO应用市场获取动态token
     *
     * @param url
     * @param region 国家/地区
     * @param lang   语言
     * @param pkg    包名
     */
    @FormUrlEncoded
    @POST
    Observable<Response<OppoDynamicTokenBean>> requestDynamicToken(@Url String url, @Field("region") String region, @Field("lang") String lang, @Field("pkg") String pkg);
}
