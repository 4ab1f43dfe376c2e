package com.ralbetec.jalnoren.bbmarket.interfaces;

/**
 * Callback for the OPPO token request; exactly one of the two methods is called per finished
 * request, and neither is called after a timeout.
 */
public interface IRequestToken {
    /**
     * 请求成功
     *
     * @param token
     */
    void success(String token);

    /**
     * 请求失败
     */
    void fail();
}
