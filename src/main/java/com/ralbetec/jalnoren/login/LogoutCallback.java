package com.ralbetec.jalnoren.login;

/**
 * 登出回调
 *
 */
public interface LogoutCallback {
    /**
     * 登出成功
     */
    void onSuccess();

    /**
     * 登出失败
     *
     * @param message
     */
    void onFail(String message);
}
