/*
 * Holds one record entry: a name and the goods IDs listed under it.
 */
package com.ralbetec.jalnoren.eshop.page.record.bean

data class GoodsOrderBean(val name: String, val goodsId: List<String>) {

    override fun toString(): String {
        return "GoodsOrderBean(name=$name, goodsId=$goodsId)"
    }
}
