/*
 * OkHttp callback for an asynchronous report call. Whether the call fails or answers, it first
 * clears ReportHelper's reporting flag so that another report may start, then passes the outcome
 * to the optional IRequestCallback.
 */
package com.ralbetec.jalnoren.wmrecommend.core.network.logic;

import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IRequestCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The answer of a report: frees the report helper and hands the reply on.
 */
public class ReportCallback implements Callback {

    private final ReportHelper helper;
    private final IRequestCallback callback;

    public ReportCallback(ReportHelper helper, IRequestCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        helper.isReporting = false;
        WMRLog.i("WMR_请求", "report fail:" + e);
        if (callback != null) {
            callback.fail(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The flag is cleared before the body is read, so an IOException while reading still
        // leaves it cleared. The body is read even when no callback is set; a non-2xx status fails
        // as "http " plus the code.
        helper.isReporting = false;
        String body = response.body() == null ? "" : response.body().string();
        if (callback == null) {
            return;
        }
        if (response.isSuccessful()) {
            callback.success(body);
        } else {
            callback.fail("http " + response.code());
        }
    }
}
