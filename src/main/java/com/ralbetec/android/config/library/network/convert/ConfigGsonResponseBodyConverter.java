/*
 * Turns an encrypted response body into an object. It reads the whole body as a string and
 * decrypts it with BBNetwork's encrypt type and the business XXTea key. It then logs the plain
 * JSON and parses it with the Gson adapter for the target type.
 */
package com.ralbetec.android.config.library.network.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.ralbetec.android.base.util.L;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.util.EncryptHelper;
import com.ralbetec.jalnoren.network.util.ProjectHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class ConfigGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    ConfigGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // ResponseBody.string() reads the whole body and closes it, so the body can be consumed
        // only once. Decryption must finish before parsing, because the adapter expects plain
        // JSON.
        String json = EncryptHelper.decryptWith(BBNetwork.getInstance().getEncryptTypeEnum(), ProjectHelper.getBusinessXxteaKey(), value.string());
        L.e("config", "data: " + json);
        return adapter.fromJson(json);
    }
}
