/*
 * Reads the parent centre's traffic protection setting and sends feedback text to the server. The
 * setting is stored in the "parent_center" preferences under "traffic_protection_state", and 0 is
 * returned when nothing is stored. Each feedback call posts one request on an IO thread and only
 * logs the result, so the caller gets no success or failure back.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.app.App;
import com.jalnoren.plugin.shop.api.ApiHolder;
import com.jalnoren.utils.AppInstallChecker;
import com.jalnoren.utils.NetworkUtils;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.bbnetwork.BBListResponse;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;
import com.ralbetec.jalnoren.overseas.account.base.AccountManager;

import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * 描述：家长中心的设置：流量保护状态（0 关闭，1 打开）读本地设置，未设置时为关闭；意见反馈提交到服务端（与商店的用户反馈同一接口）
 */
public class ParentCenterPao {
    private static final String TAG = "ParentCenterPao";
    private static final String SP_NAME = "parent_center";
    private static final String KEY_TRAFFIC_PROTECTION = "traffic_protection_state";

    public static int getTrafficProtectionState() {
        // Mode 0 opens the preferences as private to this app. A stored value is returned as it
        // is, without checking that it is 0 or 1.
        return App.get().getSharedPreferences(SP_NAME, 0).getInt(KEY_TRAFFIC_PROTECTION, 0);
    }

    public static void openFeedback(String data) {
        // The signed-in account's email goes in the tel field and the feedback text goes in
        // discription.
        RequestBody body = NetworkUtils.createRequestBody()
                .add("tel", AccountManager.getData().getEmail())
                .add("app_name", AppInstallChecker.getAppName())
                .add("contact", "")
                .add("discription", data)
                .build();
        // subscribeOn runs the request on the IO scheduler rather than the calling thread.
        ApiHolder.getService().postFeedback(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new BBResponseObserver<BBListResponse<Object>>() {
                    @Override
                    public void onSuccess(BBListResponse<Object> response) {
                        // The base observer's own success handling runs before the result is
                        // logged.
                        super.onSuccess(response);
                        LogUtil.e(TAG, "openFeedback", response.isSuccess(), response.getResultMessage());
                    }

                    @Override
                    public void onFail(Response<BBListResponse<Object>> response, Throwable e) {
                        // The base observer's failure handling runs first; only the error message
                        // is logged afterwards.
                        super.onFail(response, e);
                        LogUtil.e(TAG, "openFeedback failed", e.getMessage());
                    }
                });
    }
}
