package com.jalnoren.aiolos.util;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

/** Encodes the "data" form field of the switch and event posts (Base64 of the UTF-8 text). */
public class DataEncoder {

    public static String encode(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        return Base64Util.encode(data.getBytes(StandardCharsets.UTF_8));
    }
}
