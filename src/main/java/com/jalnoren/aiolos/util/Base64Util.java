package com.jalnoren.aiolos.util;

import android.util.Base64;

/** Base64 without line breaks for the cipher texts (AesCipher, XxteaCipher). */
public class Base64Util {

    /** No bytes (a failed encryption) give "". */
    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
