/*
 * Mutable holder for a subscription event: goods name and id, the user's action and an error
 * detail, all nullable.
 */
package com.ralbetec.jalnoren.subscribe.base.bean

class SubscribeEventBean {
    /**
     * 商品名称
     */
    var goodsName: String? = null

    /**
     * 商品id
     */
    var goodsID: String? = null

    /**
     * 用户操作
     */
    var clickAction: String? = null

    /**
     * 错误详情
     */
    var errMsg: String? = null

}
