/*
 * Retrofit converter factory that defers to Gson, except that JSONObject and JSONArray request
 * bodies are sent as raw JSON text. Both converter methods first check the method's @Headers and
 * return null when the method is not allowed; in that case Retrofit moves on to the next
 * registered factory.
 */
package com.ralbetec.jalnoren.bbnetwork.factory;

import com.ralbetec.jalnoren.bbnetwork.common.CommonConstants;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Headers;

/**
 * 1 RequestBody方面，如果方法的入参有JSONObject/JSONArray类型，则使用JsonRequestBodyConverter，其他则使用Gson的。
 * 2 ResponseBody方面，统一使用Gson的。
 */
public class JsonConverterFactory extends Converter.Factory {

    private final GsonConverterFactory gsonFactory;

    private JsonConverterFactory() {
        gsonFactory = GsonConverterFactory.create();
    }


    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    /**
     * 没有dynamic-header请求头，或dynamic-header请求头指向BusinessXXTeaHeader时返回true
     */
    public static boolean isAllowedByHeaders(Annotation[] methodAnnotations) {
        // Set when any @Headers entry starts with "dynamic-header" without naming the business
        // header class. For example, "dynamic-header: Foo" makes the method return false, an entry
        // naming BusinessXXTeaHeader returns true at once, and no @Headers at all gives true. The
        // prefix check is case-sensitive.
        boolean containHeaderHasDynamic = false;
        for (Annotation methodAnnotation : methodAnnotations) {
            if (methodAnnotation instanceof Headers) {
                for (String header : ((Headers) methodAnnotation).value()) {

                    if (header.startsWith("dynamic-header")) {
                        if (header.contains(CommonConstants.BUSINESS_HEADER_CLASS_NAME)) {
                            return true;
                        }
                        containHeaderHasDynamic=true;
                    }
                }
            }
        }

        return !containHeaderHasDynamic;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (!isAllowedByHeaders(methodAnnotations)) return null;

        // The comparison is on exact classes, so subclasses and parameterized types fall through
        // to Gson.
        if (type == JSONObject.class || type == JSONArray.class) {
            return new JsonRequestBodyConverter<>();
        } else {
            return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (!isAllowedByHeaders(methodAnnotations)) return null;

        return gsonFactory.responseBodyConverter(type, methodAnnotations, retrofit);
    }

}
