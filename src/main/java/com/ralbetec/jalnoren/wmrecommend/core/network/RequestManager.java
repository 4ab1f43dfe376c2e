/*
 * Posts a request bean as JSON to the request URL through EncryptKeys and blocks the calling
 * thread until the reply arrives.
 */
package com.ralbetec.jalnoren.wmrecommend.core.network;

import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IRequestCallback;
import com.ralbetec.jalnoren.wmrecommend.core.network.base.EncryptKeys;
import com.ralbetec.jalnoren.wmrecommend.core.network.bean.RequestBean;

import okhttp3.Response;

/**
 * Asks the server for the recommendations of places (on the calling thread).
 */
public class RequestManager {

    public static final RequestManager INSTANCE = new RequestManager();

    public void request(RequestBean requestBean, IRequestCallback callback) {
        try (Response response = EncryptKeys.getInstance().post(EncryptKeys.getRequestUrl(), requestBean).execute()) {
            // The body is read whatever the status, as an empty string when absent. A 2xx response
            // hands the body to success. Any other status fails as e.g. "http 500", and an
            // exception fails with its message, or "null" when it has none.
            String body = response.body() == null ? "" : response.body().string();
            if (response.isSuccessful()) {
                callback.success(body);
            } else {
                callback.fail("http " + response.code());
            }
        } catch (Exception e) {
            WMRLog.i("WMR_请求", "request fail:" + e);
            callback.fail(String.valueOf(e.getMessage()));
        }
    }
}
