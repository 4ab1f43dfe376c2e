/*
 * Retrofit interface for parent-center requests; each POST's Observable emits the full Retrofit
 * Response, so callers can check the HTTP status before unwrapping the BB response body.
 */
package com.jalnoren.net;

import com.jalnoren.bean.ActivityCornerBean;
import com.jalnoren.bean.MemberCenterTextBean;
import com.ralbetec.jalnoren.baseservice.net.AccountApiManager;
import com.ralbetec.jalnoren.bbnetwork.BBListResponse;
import com.ralbetec.jalnoren.bbnetwork.BBResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ParentApiService {

    /**
     * Sends no request body.
     */
    @POST("V2/ParentsCenter/getVipResourceList")
    Observable<Response<BBResponse<ActivityCornerBean>>> getCornerList();

    public class Build {
        /**
         * Delegates creation to AccountApiManager's shared instance.
         */
        public static ParentApiService getService() {
            return AccountApiManager.getInstance().create(ParentApiService.class);
        }
    }

    /**
     * 获取会员中心文本
     */
    @POST("V2/ParentsCenter/payadtitle")
    Observable<Response<BBListResponse<MemberCenterTextBean>>> getMemberCenterText(
            @Body RequestBody body);

}
