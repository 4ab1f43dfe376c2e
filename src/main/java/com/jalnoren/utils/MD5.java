/*
 * Turns a string's UTF-8 bytes into an MD5 digest written as 32 lowercase hex characters; null
 * gives an empty string.
 */
package com.jalnoren.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要（用作缓存文件名）
 */
public class MD5 {

    /**
     * 32 位小写十六进制 MD5
     */
    public static String md5For32BitLowercase(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending: byte -1 becomes 255
                // and prints "ff", two digits for each of the 16 bytes.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 同 md5For32BitLowercase
     */
    public static String MD5Encode(String text) {
        return md5For32BitLowercase(text);
    }
}
