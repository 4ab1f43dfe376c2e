/*
 * Applies the shared InterfaceCache to calls whose Retrofit interface method carries
 * @NetworkCache. The request first goes through attachClientMd5, and the response then passes
 * through validateResponse before it is returned; any other call proceeds unchanged.
 */
package com.ralbetec.jalnoren.bbnetwork.interceptor;

import com.ralbetec.jalnoren.bbnetwork.annotation.NetworkCache;
import com.ralbetec.jalnoren.bbnetwork.manager.InterfaceCache;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Invocation;

/**
 * 缓存拦截器：常规无侵入缓存处理：既在接口的method添加@NetworkCache注解
 */
public class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        //原始请求数据
        Request request = chain.request();

        // Only requests built by Retrofit carry an Invocation tag, so plain OkHttp requests skip
        // the cache step.
        Invocation invocation = request.tag(Invocation.class); //retrofit
        if (invocation == null) {
            return chain.proceed(request);
        }
        Annotation[] annotations = invocation.method().getAnnotations();
        if (annotations.length == 0) {
            return chain.proceed(request);
        }

        // The first NetworkCache annotation found decides, because the loop returns at once.
        for (Annotation annotation : annotations) {
            if (annotation instanceof NetworkCache) {
                //常规无侵入缓存处理
                Request cacheRequest = InterfaceCache.getInstance().attachClientMd5(request);
                Response response = chain.proceed(cacheRequest);
                return InterfaceCache.getInstance().validateResponse(response);
            }
        }
        return chain.proceed(request);
    }
}
