/*
 * Asks PayPao for SKU details and re-posts the returned list onto the main thread through UIUtil
 * before it reaches the receiving handler.
 */
package com.jalnoren.plugin.shop.billing;

import com.jalnoren.plugins.pao.PayPao;
import com.jalnoren.utils.UIUtil;

import java.util.List;

public class SkuDetailDispatcher {

    private boolean requested = false;

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile SkuDetailDispatcher instance;

    public void requestSkuDetails() {
        // The result arrives through a callback, so this method returns before any details are
        // available.
        PayPao.getSkuDetail(list -> dispatchSkuDetails(list));
    }

    public static SkuDetailDispatcher getInstance() {
        if (instance == null) {
            synchronized (SkuDetailDispatcher.class) {
                if (instance == null) {
                    instance = new SkuDetailDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 获取到商品信息后的回调
     *
     * @param skuList 已获取的商品列表
     */
    private void onSkuDetailsReceived(List<String> skuList) {
        if (requested) {

        }
    }

    /**
     * 在主线程回调
     */
    private void dispatchSkuDetails(final List skuList) {
        // Moves delivery onto the main thread, so onSkuDetailsReceived always runs there.
        UIUtil.postTaskSafely(new Runnable() {
            @Override
            public void run() {
                onSkuDetailsReceived(skuList);
            }
        });
    }

    private void onResultCode(int resultCode) {

    }

}
