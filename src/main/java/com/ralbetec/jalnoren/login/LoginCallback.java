package com.ralbetec.jalnoren.login;

/**
 * 登录回调
 *
 */
public interface LoginCallback {
    /**
     * 登录成功回调
     *
     * @param loginResponseBean
     */
    void onSuccess(LoginResponseBean loginResponseBean);

    /**
     * 登录发生错误回调：
     *
     * @param message
     */
    void onFail(String message);

    /**
     * 登录进行中，取消
     */
    void onCancel();

    /**
     * 登录切换，需要切换登录类型
     */
    void onSwitch();

    /**
     * 展示微信二维码
     *
     * @param qrcode
     */
    void onQrcode(byte[] qrcode);
}
