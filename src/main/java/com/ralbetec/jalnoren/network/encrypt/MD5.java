/*
 * Computes the MD5 that BaseHeader uses to sign requests.
 */
package com.ralbetec.jalnoren.network.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 of a text (UTF-8) as 32 lowercase hex digits; "" for null.
 */
public final class MD5 {
    private MD5() {
    }

    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking each nibble with 0xF stops negative bytes from sign-extending, so byte
                // -1 (0xFF) gives "ff" and every byte yields exactly two digits.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            // MessageDigest throws checked exceptions, so any failure surfaces as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
