/*
 * Switches a request's scheme from http to https when its URL contains either of the two markers
 * below; every other request is rebuilt with its URL unchanged.
 */
package com.jalnoren.aiolos.net.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * describe:https自动重定向
 */

public class HttpsRedirectInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();

        /*
            若当前地址包含http，并且包含上线地址，则尝试进行重定向
         */
        if (!TextUtils.isEmpty(url)&&url.startsWith("http:")&&(url.contains("baby-bus")||url.contains("jalnoren"))){
            // startsWith has already placed "http:" at the front, so replaceFirst changes only the
            // scheme.
            url = url.replaceFirst("http:","https:");
        }

        return chain.proceed(request.newBuilder().url(url).build());
    }
}
