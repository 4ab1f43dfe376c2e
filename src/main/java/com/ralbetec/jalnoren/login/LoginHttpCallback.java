package com.ralbetec.jalnoren.login;

/**
 * 描述：http请求回调
 */
public interface LoginHttpCallback {
    /**
     * http请求成功
     *
     * @param response
     */
    void onSuccess(String response);

    /**
     * http请求失败
     *
     * @param statusCode
     * @param reasonPhase
     */
    void onFail(String statusCode, String reasonPhase);

    /**
     * http请求取消
     */
    void onCancel();

    /**
     * http请求需要展示二维码
     *
     * @param qrcode
     */
    void onQrcode(byte[] qrcode);
}
