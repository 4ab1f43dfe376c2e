package com.jalnoren.plugin.magicview.api;

import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.plugin.magicview.campaign.bean.AwardBean;
import com.jalnoren.plugin.magicview.campaign.bean.CampaignResponseBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Describe:网络请求api
 */
public interface CampaignService {

    /**
     * 获取活动信息
     *
     * @param type 类型，传 1,2使用逗号拼接
     */
    @FormUrlEncoded
    @POST()
    Observable<Response<CampaignResponseBean>> getCampaign(@Url String url,
                                                           @Field("type") String type,
                                                           @Field("user") String user);

    /**
     * 领取活动奖励
     */
    @FormUrlEncoded
    @POST()
    Observable<Response<BaseRespBean>> receiveAward(@Url String url,
                                                    @Field("activity_id") String activityId,
                                                    @Field("award_id") String awardId);

    /**
     * 获取活动奖励
     */
    @FormUrlEncoded
    @POST()
    Observable<Response<BaseRespBean<List<AwardBean>>>> getAwards(@Url String url,
                                                                  @Field("activity_id") String activityId);

}
