/*
 * Delivers an order-status query outcome: a status bean on success, or a code and message on
 * error, both tagged with a type.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.AccountCallback2;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;

public interface OrderStatusCallback extends AccountCallback2 {
    void onOrderSuccess(OrderStatusBean data, int type);

    void onOrderError(int code, String msg, int type);
}
