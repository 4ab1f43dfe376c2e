package com.ralbetec.android.sign;

import android.content.Context;

/**
 * Java side of the native library "bbc". All key and signature methods except checkSignature are
 * implemented in native code.
 */
public class SignatureVerify {

    public static boolean isSoLoadSuc = true;

    static {
        // The load happens once, when the class is first used. Any failure of the load, including
        // an Error, sets isSoLoadSuc to false and does not escape class initialisation.
        try {
            System.loadLibrary("bbc");
        } catch (Throwable e) {
            isSoLoadSuc = false;
            e.printStackTrace();
        }
    }

    /**
     * 校验签名
     */
    @Deprecated
    public static void checkSignature(Context context, int intSignature, CallBack callBack) {
        // If the library did not load, no check runs and the callback is never called. The
        // callback therefore only ever receives true.
        if (isSoLoadSuc && !checkSignatureNative(context)) {
            if (callBack != null) {
                callBack.onSignatureError(isSoLoadSuc);
            }
        }
    }

    /**
     * 校验签名
     * boolean
     */
    public static native boolean checkSignatureNative(Context context);

    /**
     * 获取密钥
     *
     * @return key
     */
    public static native String getSecretKey(Context context);

    /**
     * 获取XXTea密钥
     *
     * @return key
     */
    public static native String getXXTeaKey(Context context);

    public static native String getCustomSecretKey(Context context, String name);

    public static native String getCustomXXTeaKey(Context context, String name);

    public static native String getADSecretKey(Context context);

    public static native String getADXXTeaKey(Context context);

    /**
     * 校验失败回调处理接口
     */
    public interface CallBack {
        void onSignatureError(boolean isSoLoadSuc);
    }

    public static native String decode(String content);

}
