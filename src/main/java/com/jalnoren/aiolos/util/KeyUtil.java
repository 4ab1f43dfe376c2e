package com.jalnoren.aiolos.util;

import com.jalnoren.aiolos.CodeKey;

/**
 * The AES key and the signing key of the aiolos requests. Both come from the native library
 * aiolos-native-lib through CodeKey; they stay hidden: without that library (as here) both are
 * empty, so the event payload can't be encrypted and the signature is made with an empty key.
 */
public class KeyUtil {

    public static String getKey() {
        return CodeKey.getAesSeed();
    }

    public static String getSignKey() {
        return CodeKey.getMd5Seed();
    }
}
