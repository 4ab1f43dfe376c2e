/*
 * Hashes a string with MessageDigest and writes the digest as lowercase hex, two characters per
 * byte. The length argument chooses between the full hex string and a 16-character slice from its
 * middle.
 */
package com.jalnoren.aiolos.crypto;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 计算摘要并转换成十六进制字符串；
 */

public class Md5Util {

    /** The full 32-character digest. */
    public static String md5(String value) {
        return md5(value, 32);
    }
    public static String md5(String value, int length) {
        // Null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        String md5Hex = "";
        try {
            // 获得摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("");
            // 使用指定的字节更新摘要
            mdInst.update(value.getBytes());
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            for (byte byte0 : md) {
                int i = byte0;
                // Masking with 0xFF turns a negative byte into 0..255, so -1 gives "ff" rather
                // than a sign-extended value.
                String hex = Integer.toHexString(i & 0xFF);
                if (hex.length() == 1) {
                    // Pads single digits so every byte takes two characters, as 10 becomes "0a".
                    hex = '0' + hex;
                }
                md5Hex = md5Hex + hex;
            }

            // Only 16 selects the slice; any other length returns the full hex. From a
            // 32-character result, characters 8 to 23 are kept.
            if (length == 16) {
                // 16位，取第9位到第24位
                md5Hex = md5Hex.substring(8, 24);
            }

            return md5Hex;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the algorithm is unavailable, in which case md5Hex is still "".
        return md5Hex;
    }
}
