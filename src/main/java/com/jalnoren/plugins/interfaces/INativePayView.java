package com.jalnoren.plugins.interfaces;

import android.app.Activity;

import com.jalnoren.interfaces.INativePayListener;

/**
 * Starts a payment for productId by payType and reports success or failure through the listener.
 */
public interface INativePayView {
    /**
     * 拉起支付功能的接口
     *
     * @param activity
     * @param productId
     * @param payType          支付类型
     * @param nativePayListener 回调函数，成功，失败相关的
     */
    void nativePay(Activity activity, String productId, String payType, INativePayListener nativePayListener);
}
