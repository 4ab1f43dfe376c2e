/*
 * Queries and cancels subscription orders through OrderSubscribeModel, registering each request
 * with addDisposable and wrapping it in beforeRequest and afterRequest from the presenter base.
 * Status results reach an OrderStatusCallback together with the shared callbackType field.
 * Unsubscribe success reaches an UnsubscribeCallback, and its network errors go to handleError.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.BaseObserver;
import com.ralbetec.android.account.ordercenter.R;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.OrderSubscribeContract;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.UnsubscribeCallback;
import com.ralbetec.android.account.ordercenter.mvp.model.OrderSubscribeModel;
import com.ralbetec.android.base.BaseCore;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorReason;

/**
 * Describe：小米订单 订阅状态实现类
 */
public class MiSubscribeModelPresenter extends BaseOrderCenterPresenter implements OrderSubscribeContract {
    private OrderSubscribeModel model;

    public MiSubscribeModelPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        model = new OrderSubscribeModel();
    }

    /**
     * Every outcome carries the package id: a success bean is stamped with it, and errors pass it
     * as the code argument of onOrderError. With a null callback this observer reports nothing.
     */
    private void queryOrderStatus(final int subscribePackageId, final OrderStatusCallback callback) {
        addDisposable(model.getOrderStatus(subscribePackageId), new BaseObserver<OrderStatusBean>() {
            @Override
            public void onData(BaseResponse<OrderStatusBean> response) {
                if (response.isSuccess()) {
                    OrderStatusBean data = response.getData();
                    if (data != null) {
                        if (callback != null) {
                            data.setSubscribePackageID(subscribePackageId);
                            callback.onOrderSuccess(data, callbackType);
                        }
                    } else {
                        // A successful response with no data is still reported as an error, using
                        // the server message or an empty string.
                        if (callback != null) {
                            String msg = "";
                            if (!TextUtils.isEmpty(response.getMessage())) {
                                msg = response.getMessage();
                            }
                            callback.onOrderError(subscribePackageId, msg, callbackType);
                        }
                    }
                } else {
                    if (callback != null) {
                        String msg = "";
                        if (!TextUtils.isEmpty(response.getMessage())) {
                            msg = response.getMessage();
                        }
                        callback.onOrderError(subscribePackageId, msg, callbackType);
                    }
                }
            }

            @Override
            public void onError(ErrorReason reason) {
                if (callback != null) {
                    // The message comes from errorTip first, then errorMessage, then the localized
                    // default. For example, an empty errorTip with errorMessage "timeout" reports
                    // "timeout".
                    String msg = BaseCore.getContext().getString(R.string.order_center_search_order_tip);
                    if (!TextUtils.isEmpty(reason.errorTip)) {
                        msg = reason.errorTip;
                    } else {
                        if (!TextUtils.isEmpty(reason.errorMessage)) {
                            msg = reason.errorMessage;
                        }
                    }
                    callback.onOrderError(subscribePackageId, msg, callbackType);
                }
            }

            @Override
            public void onAfter() {
                afterRequest(callback);
            }
        });
    }


    @Override
    public void querySubscribe(final int packageId, final OrderStatusCallback callback) {
        // Resets the shared type to 0 before the request, so every callback from this query
        // carries 0; unsubscribe leaves the field unchanged.
        callbackType = 0;
        beforeRequest(callback);
        queryOrderStatus(packageId, callback);
    }

    @Override
    public void unsubscribe(final int subscribePackageID, final UnsubscribeCallback callback) {
        beforeRequest(callback);
        addDisposable(model.unsubscribe(subscribePackageID), new BaseObserver() {
            @Override
            public void onData(BaseResponse response) {
                // A response that is not successful produces no callback from onData.
                if (response.isSuccess()) {
                    //退订成功后通知调用方
                    if (callback != null) {
                        callback.onUnsubscribeSuccess();
                    }
                }
            }

            @Override
            public void onError(ErrorReason reason) {
                handleError(reason, callback);
            }

            @Override
            public void onAfter() {
                afterRequest(callback);
            }
        });

    }
}
