/*
 * Receives a payment outcome as SUCCESS, FAIL or CANCEL, together with a message.
 */
package com.jalnoren.interfaces;

/**
 * Native支付回调监听
 */

public interface INativePayListener {

    int SUCCESS = 0;

    int FAIL = 1;

    int CANCEL = 2;

    void result(int code, String msg);
}
