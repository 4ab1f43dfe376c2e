package com.ralbetec.android.base.module;

import android.content.Context;

public interface ISignature {
    /**
     * Prefix for the keys used in signing.
     */
    String KEY_PREFIX = "jalnoren";

    /**
     * 返回包名对应的 Secret Key，用于 HMAC SHA-256 签名
     * Key 完全保密，不上传至服务端
     *
     * @param context 建议传入 Application Context
     * @return Secret Key，可能为 null
     */
    String getSecretKey(Context context);

    /**
     * 返回包名对应的广告 Secret Key，用于 HMAC SHA-256 签名
     * Key 完全保密，不上传至服务端
     *
     * @param context 建议传入 Application Context
     * @return Secret Key，可能为 null
     */
    String getADSecretKey(Context context);

    /**
     * 返回包名对应的 XXTea Key，用于 XXTea 加密
     * Key 不完全保密，有一部分上传至服务端
     * 上传的部分约定为开头三个字符
     *
     * @param context 建议传入 Application Context
     * @return XXTea Key，完整17位，不可能为 null
     */
    String getXXTeaKey(Context context);

    /**
     * 返回包名对应的 AD XXTea Key，用于 AD XXTea 加密，
     * Key 不完全保密，有一部分上传至服务端
     * 上传的部分约定为开头三个字符
     *
     * @param context 建议传入 Application Context
     * @return XXTea Key，完整17位，不可能为 null
     */
    String getADXXTeaKey(Context context);

    /**
     * 校验签名
     *
     * @param context 建议传入 Application Context
     * @return 是否校验通过
     */
    boolean checkSignature(Context context);

    String getCustomSecretKey(Context context, String name);

    String getCustomXXTeaKey(Context context, String name);
}
