package com.ralbetec.android.util;

import com.ralbetec.jalnoren.network.encrypt.EncryptTypeEnum;
import com.ralbetec.jalnoren.network.util.EncryptHelper;

/**
 * AES text encryption with a given key (Base64 text); null when the text or key cannot be used.
 */
public final class CodeAES {
    private CodeAES() {
    }

    public static String encode(String value, String key) {
        try {
            return value == null || key == null ? null : EncryptHelper.encryptWith(EncryptTypeEnum.AES, key, value);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decode(String value, String key) {
        try {
            return value == null || key == null ? null : EncryptHelper.decryptWith(EncryptTypeEnum.AES, key, value);
        } catch (Exception e) {
            return null;
        }
    }
}
