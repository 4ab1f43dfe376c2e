/*
 * Sends a JSONObject or JSONArray as its toString() text with a UTF-8 JSON media type; a null
 * value throws NullPointerException.
 */
package com.ralbetec.jalnoren.bbnetwork.factory;

import com.ralbetec.jalnoren.bbnetwork.common.CommonConstants;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse(CommonConstants.JSON_MEDIA_TYPE + "; charset=UTF-8");

    @Override
    public RequestBody convert(T value) {
        return RequestBody.create(JSON_MEDIA_TYPE, value.toString());
    }
}
