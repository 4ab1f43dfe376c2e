/*
 * Handles the server response to an order request. On status "ok" it stores the returned order_id
 * in a static LoginManager2 field. It then continues the order with the current order info and the
 * order type given at construction. A non-ok status or malformed JSON reports pay result 1, and a
 * request error reports 3.
 */
package com.elravik.framework;

import com.elravik.Util.RequestListener;
import org.json.JSONException;
import org.json.JSONObject;

final class OrderCallback implements RequestListener {
    final int orderType;

    OrderCallback(int i) {
        this.orderType = i;
    }

    @Override
    public final void onSuccess(String response) {
        LoginManager2.logResponse(response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String status = jsonObject.getString("status");
            // Any status other than exactly "ok" is treated as a failure.
            if (status == null || !status.equals("ok")) {
                LoginManager2.sendPayResult(1, null);
                return;
            }
            LoginManager2.orderId = jsonObject.getJSONObject("data").getString("order_id");
            LoginManager2.continueOrder(LoginManager2.getOrderInfo(), this.orderType);
        } catch (JSONException e) {
            e.printStackTrace();
            LoginManager2.sendPayResult(1, null);
        }
    }

    @Override
    public final void onError() {
        LoginManager2.sendPayResult(3, null);
    }
}
