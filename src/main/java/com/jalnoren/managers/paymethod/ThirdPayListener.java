/*
 * Payment result callback: cancel, success with order info, or failure with code and message.
 */
package com.jalnoren.managers.paymethod;

public interface ThirdPayListener {

    /**取消*/
    void payCancel();

    /**成功*/
    void paySuccess(BBPayOrderInfo bbPayOrderInfo);

    /**失败*/
    void payFailure(int errorCode, String errorMessage);
}
