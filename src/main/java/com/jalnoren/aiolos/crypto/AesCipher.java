/*
 * Encrypts strings with a javax.crypto Cipher keyed by the raw bytes of a key string and then
 * Base64-encodes the result; decryption reverses both steps. The transformation name is fetched
 * once from XorCipher and cached in a static field. Exceptions inside encrypt and decrypt are
 * printed and swallowed rather than thrown.
 */
package com.jalnoren.aiolos.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.jalnoren.aiolos.util.Base64Util;
import com.jalnoren.aiolos.util.XorCipher;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 是一种可逆加密算法，对原始数据进行AES加密后，在进行Base64编码转化；
 */
public class AesCipher {
    private static String algorithm = "AES";
    private static String transformation = "";


    /**
     * 解密 先用Base64解密之后再对用AES解密
     */
    public static String decrypt(String value, String key) {
        byte[] originalBytes = null;
        try {
            Key secretKey = getSecretKey(key);
            // Any failure here, including an unsuitable key length rejected by init or bad Base64,
            // leaves originalBytes null.
            Cipher cipher = Cipher.getInstance(getTransformation());
            // 设置解密模式
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            // 将加密并编码后的内容解码成字节数组
            byte[] encryptedBytes = Base64.decode(value, Base64.DEFAULT);
            // 解密
            originalBytes = cipher.doFinal(encryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed decryption gives "", as a failed encryption does (Base64Util.encode).
        return originalBytes == null ? "" : new String(originalBytes).trim();
    }

    /**
     * 加密 先用AES加密之后再对用Base64编码
     */
    public static String encrypt(String value, String key) {
        byte[] encryptedBytes = null;
        try {
            Key secretKey = getSecretKey(key);
            Cipher cipher = Cipher.getInstance(getTransformation());
            // 设置加密模式
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            // Uses the platform default charset, the same one decrypt uses to rebuild the string.
            encryptedBytes = cipher.doFinal(value.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Base64Util.encode(encryptedBytes);
    }

    private static Key getSecretKey(String key) {
        Key secretKey = null;
        try {
            // The key bytes are used as they are, with no hashing or padding, so their count must
            // be one the algorithm accepts.
            secretKey =
                    new SecretKeySpec(
                            key.getBytes(), algorithm);

        } catch (Exception e) {
            e.printStackTrace();
            // Rethrowing hands a null key to the caller's catch block instead of returning a null
            // Key.
            throw (e);
        }
        return secretKey;
    }

    private static String getTransformation() {
        // The cache is refilled on each call for as long as the fetched name is empty.
        if (TextUtils.isEmpty(transformation)) {
            transformation = XorCipher.decrypt("");
        }
        return transformation;
    }

}
