/*
 * Pay method codes as an IntDef: lint flags any annotated int that is not one of the five values
 * below, 0 through 4, with 0 meaning none configured.
 */
package com.jalnoren.managers.paymethod;

import androidx.annotation.IntDef;

@IntDef({PayMethodType.EMPTY,
        PayMethodType.ALI_PAY,
        PayMethodType.WECHAT_PAY,
        PayMethodType.QRCODE_PAY,
        PayMethodType.MI_PAY})
public @interface PayMethodType {

    /**
     * 空或者未配置
     */
    int EMPTY = 0;

    /**
     * 支付宝支付
     */
    int ALI_PAY = 1;
    /**
     * 微信支付
     */
    int WECHAT_PAY = 2;
    /**
     * 二维码
     */
    int QRCODE_PAY = 3;
    /**
     * 小米支付
     */
    int MI_PAY = 4;


}
