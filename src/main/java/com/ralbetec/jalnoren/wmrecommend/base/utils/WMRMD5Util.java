/*
 * Hashes text to a lower-case MD5 hex string.
 */
package com.ralbetec.jalnoren.wmrecommend.base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class WMRMD5Util {

    /** Lower-case hex MD5 of the UTF-8 text; "" when it can't be computed. */
    public static String MD5Encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints as "ff"; the 16 digest
                // bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A null text fails at getBytes and also ends here.
            return "";
        }
    }
}
