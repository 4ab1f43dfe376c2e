/*
 * Wraps AES encoding and decoding with a key fetched from native code on every call. The native
 * library loads when the class is first initialised. Both helpers return the input unchanged when
 * CodeAES yields null.
 */
package com.ralbetec.jalnoren.bbnetwork.util;

import com.ralbetec.android.util.CodeAES;

public class CodeUtils {

    static {
        System.loadLibrary("global-network-native-lib");
    }

    /**
     * JNI获取签名
     */
    public native static String getMd5Value();
    /**
     * JNI获取加密key
     */
    public native static String getKeyValue();
    /** AES加密 */
    public static String encodeByAES(String value) {
        String result = CodeAES.encode(value, getKeyValue());
        if (result != null) {
            return result;
        } else {
            return value;
        }
    }
    /** AES解密 */
    public static String decodeByAES(String value) {
        String result = CodeAES.decode(value,getKeyValue());
        if (result != null) {
            return result;
        } else {
            return value;
        }
    }
}
