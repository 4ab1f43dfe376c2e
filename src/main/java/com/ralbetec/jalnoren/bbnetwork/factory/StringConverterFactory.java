/*
 * Retrofit converter factory that hands request and response bodies to Retrofit's scalars
 * converter. It uses the same dynamic-header rule as JsonConverterFactory, so methods whose
 * dynamic header points somewhere else get null from both converter methods.
 */
package com.ralbetec.jalnoren.bbnetwork.factory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class StringConverterFactory extends Converter.Factory {

    private final ScalarsConverterFactory scalarsFactory;

    private StringConverterFactory() {
        scalarsFactory=ScalarsConverterFactory.create();
    }


    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }


    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (!JsonConverterFactory.isAllowedByHeaders(methodAnnotations)) return null;

        // Scalars handles only String, primitives and their boxed types; for any other type it
        // returns null, and Retrofit then asks the next factory.
        return scalarsFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (!JsonConverterFactory.isAllowedByHeaders(methodAnnotations)) return null;

        return scalarsFactory.responseBodyConverter(type, methodAnnotations, retrofit);
    }

}
