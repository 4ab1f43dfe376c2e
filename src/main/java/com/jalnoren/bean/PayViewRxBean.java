/*
 * Event message for the payment dialog, carrying an Action result code, the finished plan id and a
 * tip text.
 */
package com.jalnoren.bean;

/**
 * Describe:支付弹框-RxBus消息对象
 */
public class PayViewRxBean {
    public static final String TAG = "PayViewRxBean";
    public int action;//事件Code
    public String payPlansId;//支付完成计划id
    public String msg;//支付完成提示语

    /**
     * PayViewRxBean Action
     */
    public @interface Action {
        /**
         * 支付失败
         */
        int PayFailed = 0;
        /**
         * 支付成功
         */
        int PaySuccessed = 1;
    }
}
