/*
 * Records a push token and its type in DataStore and uploads them as an encrypted JSON body.
 * pushToken first rejects invalid input, then storeIfChanged decides whether to upload: without
 * stored user info it saves the pair for later and stops, and an unchanged pair is skipped. On a
 * failed or unsuccessful upload the stored token is cleared and a retry is marked through
 * DataStore. The getters read straight from DataStore.
 */
package com.jalnoren.aiolos.g.action;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.aiolos.data.DataStore;
import com.jalnoren.aiolos.net.RequestClient;
import com.jalnoren.aiolos.pojo.PushTokenBean;
import com.jalnoren.aiolos.report2.PushTokenReporter;
import com.jalnoren.aiolos.util.ApiUrls;
import com.jalnoren.aiolos.util.Logger;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PushTokenAction implements PushTokenReporter {

    public PushTokenAction(Context context) {
    }

    @Override
    public void pushToken(String token, int tokenType) {
        // An empty token or a type of -1 is rejected before anything is stored.
        if (isInvalidToken(token, tokenType)) {
            Logger.infoTagged("推送:", "数据异常");
            return;
        }
        // False means the pair was either saved for later or matched the stored one; only a
        // changed pair reaches the upload.
        if (!storeIfChanged(token, tokenType)) {
            return;
        }

        PushTokenBean tokenBean = new PushTokenBean();
        tokenBean.setToken(token);
        tokenBean.setTokenType(tokenType);
        String paramJson = new Gson().toJson(tokenBean);
        RequestClient.getInstance().postEncryptedBody(ApiUrls.getTokenUrl(), paramJson, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.info("推送:" + "数据onError:" + e.getMessage());
                // storeIfChanged compares against the stored token, so clearing it here keeps a
                // later call with the same token from being skipped as unchanged.
                DataStore.getInstance().clearToken();
                DataStore.getInstance().markPendingRetry();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        Logger.info("推送:" + "数据提交完成");
                    } else {
                        DataStore.getInstance().clearToken();
                        DataStore.getInstance().markPendingRetry();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    response.close();
                }
            }
        });
    }

    private boolean isInvalidToken(String token, int tokenType) {
        return TextUtils.isEmpty(token) || tokenType == -1;
    }

    private boolean storeIfChanged(String token, int tokenType) {
        if (TextUtils.isEmpty(DataStore.getInstance().getUserInfo())) {
            Logger.info("推送:" + "设备未初始化，延时处理,记录数据");
            DataStore.getInstance().setToken(token);
            DataStore.getInstance().setTokenType(tokenType);
            return false;
        }
        String oldToken = DataStore.getInstance().getToken();
        int oldTokenType = DataStore.getInstance().getTokenType();
        // token is non-empty here, so equals runs on a non-null value; the type must match too for
        // the call to count as unchanged.
        if (token.equals(oldToken) && tokenType == oldTokenType) {
            return false;
        }
        // The new pair is stored before the upload is sent, not after it succeeds.
        DataStore.getInstance().setToken(token);
        DataStore.getInstance().setTokenType(tokenType);
        return true;
    }

    @Override
    public String getToken() {
        return DataStore.getInstance().getToken();
    }

    @Override
    public int getTokenType() {
        return DataStore.getInstance().getTokenType();
    }
}
