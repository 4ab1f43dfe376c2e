/*
 * Holds one shop product as parsed by Gson, with the JSON keys original_Price and isLimitfree
 * mapped onto the camel-case fields originalPrice and isLimitFree. userTagLabel turns the numeric
 * user tag into a string label code.
 */
package com.ralbetec.jalnoren.eshop.bean

import com.google.gson.annotations.SerializedName

data class ProductDetailBean(
    val goodsID: Int,//商品ID
    val goodsName: String,//商品名称
    val description: String,//描述
    val cornerMark: String?,//角标
    val goodsType: Int = 0,//商品类型
    val moduleIDList: List<String>?,//模块ID列表
    val isRecommend: Int = 0,//是否推荐
    val isDefault: Int = 0,//是否默认
    val price: String?,//价格
    @SerializedName("original_Price")
    val originalPrice: String?,//原价
    val inAppProductID: String?,//订阅项目ID
    val equityInAppProductIDList: List<String>?,//权益项目ID列表
    val sortIndex: Int = 0,//排序
    @SerializedName("isLimitfree")
    val isLimitFree: Int = 0,//限免标签
    val userTag: Int = 0,//用户类型角标
    val goodsIcon:String? = null,//商品Icon
    val introduceCoverUrl:String?,
    val introduceUrl:String?,
    val introducePicList: String?,
) {

    /**
     * Computed on each read: userTag 0 gives "1", 1 gives "3" and 2 gives "2". Any other value,
     * such as 5, keeps the starting "1", so the label is never empty.
     */
    val userTagLabel: String get() {
        var tag = "1"
        when (userTag) {
            0 -> {
                tag = "1"
            }
            1 -> {
                tag = "3"
            }
            2 -> {
                tag = "2"
            }
        }
        return tag
    }

    companion object{
        //用户类型角标tag
        const val TAG_ZERO = 0
        const val TAG_ONE = 1
        const val TAG_TWO = 2

        const val TAG_ZERO_ALT = 0
        const val TAG_ONE_ALT = 1
    }
}
