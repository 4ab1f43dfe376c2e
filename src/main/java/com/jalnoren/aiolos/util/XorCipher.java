/*
 * Holds a timestamp range check and a reversible character transform. encrypt XORs each char with
 * 0x99 and adds a "::::" prefix, and decrypt strips the prefix and applies the same XOR, which
 * undoes it. Both return the input unchanged when it is empty, when the prefix state already fits,
 * or on any error.
 */
package com.jalnoren.aiolos.util;

import android.text.TextUtils;

/**
 * 增加混淆加密的工具类
 */
public class XorCipher {

    /**
     * 判断时间合法性
     *
     * @param time 时间
     * @return 是否在有效范围内
     */
    public static boolean isWithinRange(long time) {
        long currentTimeMillis = DateUtils.getInstance().getCurrentTimeMillis();
        long expireTimeMillis = DateUtils.getInstance().getExpireTimeMillis();
        // Both bounds are strict: time must be later than the current time minus 604800000 ms and
        // earlier than the expire time from DateUtils.
        return ((currentTimeMillis - 604800000) < time && time < expireTimeMillis);

    }

    /**
     * 加密
     *
     * @param text 需要加密字符串
     * @return 加密后
     */
    public static String encrypt(String text) {

        try {
            if (TextUtils.isEmpty(text)) {
                return text;
            }
            // Already prefixed text is returned as is, so encrypting twice gives the same result
            // as once.
            if (text.startsWith("::::")) {
                return text;
            }
            char[] more = text.toCharArray();
            for (int it = 0; it < more.length; it++) {
                more[it] = (char) (more[it] ^ 0x99);

            }
            return "::::" + String.valueOf(more);
        } catch (Throwable e) {
            e.printStackTrace();
            return text;
        }

    }


    /**
     * 解密
     *
     * @param text 需要解密字符
     * @return 解密后
     */
    public static String decrypt(String text) {
        try {
            if (TextUtils.isEmpty(text)) {

                return text;

            } else {

                if (!text.startsWith("::::")) {
                    return text;
                }
                // replaceFirst takes a regex, but "::::" has no special characters, and since the
                // text starts with it the first match is the prefix.
                char[] more = text.replaceFirst("::::", "").toCharArray();
                for (int it = 0; it < more.length; it++) {
                    more[it] = (char) (more[it] ^ 0x99);
                }
                return String.valueOf(more);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return text;
        }


    }
}
