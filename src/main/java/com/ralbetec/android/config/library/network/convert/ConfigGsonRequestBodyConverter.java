/*
 * Turns a request object into the HTTP body Retrofit sends: the type adapter writes it as JSON
 * text, that text is encrypted, and the result goes out with a JSON media type.
 */
package com.ralbetec.android.config.library.network.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.util.EncryptHelper;
import com.ralbetec.jalnoren.network.util.ProjectHelper;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * The request side of the config converters: the body as JSON, encrypted with the project's key
 * the way ConfigGsonResponseBodyConverter decrypts replies.
 */
final class ConfigGsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    ConfigGsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        String json = adapter.toJson(value);
        // The cipher type is read from BBNetwork on every call, so a change there applies to the
        // next request.
        return RequestBody.create(MEDIA_TYPE, EncryptHelper.encryptWith(BBNetwork.getInstance().getEncryptTypeEnum(),
                ProjectHelper.getBusinessXxteaKey(), json));
    }
}
