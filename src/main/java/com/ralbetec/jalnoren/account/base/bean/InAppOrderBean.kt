package com.ralbetec.jalnoren.account.base.bean

/**
 * 应用内支付 订单信息
 * @param name  产品描述
 * @param sku   产品 SKU
 */
data class InAppOrderBean(val name: String?, val sku: String?, val osku: String?, val moduleIDList: List<String>?)
