/*
 * Normalizes each outgoing URL before sending: buildUrl collapses repeated slashes in the part
 * before any query, then toHttps may switch the scheme, and the rebuilt request proceeds.
 */
package com.ralbetec.jalnoren.bbnetwork.interceptor;

import android.text.TextUtils;

import com.ralbetec.jalnoren.bbnetwork.util.NetworkLog;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 将特定域名的 http 请求转为 https，并合并路径中重复的斜杠
 */
public class HttpsRedirectInterceptor implements Interceptor {

    private String toHttps(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http:") && (url.contains("sample-kids") || url.contains("samplekids"))) {
                url = url.replaceFirst("http:", "https:");
            }
        }
        return url;
    }

    private String buildUrl(String httpUrl, String scheme) {
        String curScheme = scheme + "://";
        String curUrl = httpUrl.startsWith(curScheme) ? httpUrl.substring(curScheme.length()) : httpUrl;
        int tailStart = curUrl.length();
        int queryStart = curUrl.indexOf('?');
        int fragmentStart = curUrl.indexOf('#');
        if (queryStart >= 0) {
            tailStart = queryStart;
        }
        if (fragmentStart >= 0 && fragmentStart < tailStart) {
            tailStart = fragmentStart;
        }
        curUrl = curUrl.substring(0, tailStart).replaceAll("/+", "/") + curUrl.substring(tailStart);
        return curScheme + curUrl;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        NetworkLog.log("httpUrl = " + httpUrl);
        String curUrl = buildUrl(httpUrl.toString(), httpUrl.scheme());
        curUrl = toHttps(curUrl);
        NetworkLog.log("curUrl = " + curUrl);
        request = request.newBuilder().url(curUrl).build();
        return chain.proceed(request);
    }
}
