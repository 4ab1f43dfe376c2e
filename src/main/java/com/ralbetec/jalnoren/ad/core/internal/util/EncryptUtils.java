/*
 * Decodes Base64 input and AES-decrypts it with a transformation chosen by the caller. Any
 * failure, from bad Base64 to a wrong key or padding, comes back as null instead of an exception.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {
    /** Base64-decodes data, then AES-decrypts it with the given key, transformation and iv. */
    public static byte[] decryptBase64AES(byte[] data, byte[] key, String transformation, byte[] iv) {
        try {
            byte[] raw = Base64.decode(data, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(transformation);
            SecretKeySpec spec = new SecretKeySpec(key, "AES");
            // A null or empty iv initialises the cipher without one, as modes such as ECB require.
            if (iv == null || iv.length == 0) cipher.init(Cipher.DECRYPT_MODE, spec);
            else cipher.init(Cipher.DECRYPT_MODE, spec, new IvParameterSpec(iv));
            return cipher.doFinal(raw);
        } catch (Exception e) {
            return null;
        }
    }
}
