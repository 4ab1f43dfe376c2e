/*
 * A Retrofit converter factory that claims only the service methods whose @Headers hold a value
 * containing ConfigXXTeaHeader's class name. For those methods it returns Gson-based request and
 * response converters built from the single Gson it holds. For every other method it returns null,
 * so Retrofit moves on to the next registered factory. Both lookups scan each header string of
 * each annotation in order, and the first match wins.
 */
package com.ralbetec.android.config.library.network.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.config.library.head.ConfigXXTeaHeader;
import com.ralbetec.jalnoren.network.converter.BaseConverterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Headers;

public final class ConfigConverterFactory extends BaseConverterFactory {
    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static ConfigConverterFactory create() {
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static ConfigConverterFactory create(Gson gson) {
        // Failing here, at creation, means the converters are never built with a null Gson.
        if (gson == null) throw new NullPointerException("gson == null");
        return new ConfigConverterFactory(gson);
    }

    private final Gson gson;

    private ConfigConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestConverter(Type type,
                                                      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // @Headers is a method annotation, so only methodAnnotations are scanned and the parameter
        // annotations are ignored.
        for (Annotation annotation : methodAnnotations) {
            if (annotation instanceof Headers) {
                Headers headers = (Headers) annotation;
                for (String header : headers.value()) {
                    // The check uses contains, not equals: "dynamic-header:" followed by the full
                    // class name matches because the class name is a substring of it.
                    if (header.contains(ConfigXXTeaHeader.class.getName())) {
                        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));

                        return new ConfigGsonRequestBodyConverter<>(gson, adapter);
                    }
                }
            }
        }
        // Returning null tells Retrofit this factory declines the type, so a later factory can
        // supply the converter.
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseConverter(Type type,
                                                        Annotation[] annotations, Retrofit retrofit) {
        // For responses Retrofit passes the service method's annotations, so the same @Headers
        // check applies here.
        for (Annotation annotation : annotations) {
            if (annotation instanceof Headers) {
                Headers headers = (Headers) annotation;
                for (String header : headers.value()) {
                    if (header.contains(ConfigXXTeaHeader.class.getName())) {
                        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
                        return new ConfigGsonResponseBodyConverter<>(gson, adapter);
                    }
                }
            }
        }
        return null;
    }
}
