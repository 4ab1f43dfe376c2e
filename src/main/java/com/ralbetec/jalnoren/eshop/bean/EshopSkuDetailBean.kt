/*
 * Describes one purchasable SKU. It is read from JSON through Gson field names, or built from a
 * ProductDetailBean by the factory, and it carries a mutable selection flag.
 */
package com.ralbetec.jalnoren.eshop.bean

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class EshopSkuDetailBean(
     val id: Int,
     val name: String,
     val desc: String,
     val price: String,
     @SerializedName("original_price")
     val originalPrice: String?,
     @SerializedName("corner_desc")
     val cornerDesc:String?,
     @SerializedName("is_exemption")
     val isExemption: Boolean?, 
     @SerializedName("user_type") 
     val userType:String?,

    @SerializedName("product_id")
    var productId: String = "0",
    val goodsType: Int = 0,
    val moduleIDList: List<String>?,
    val isRecommend: Int = 0,
    val isDefault: Int = 0,

    val equityInAppProductIDList: List<String>?,
    val sortIndex: Int,
){
    /**
     * This property is declared in the body rather than the constructor, so equals, hashCode, copy
     * and toString ignore it.
     */
    var isSelected = false

    companion object {
        /**
         * 工厂方法：将 ProductDetailBean 转为 EshopSkuDetailBean
         */
        fun from(bean: ProductDetailBean): EshopSkuDetailBean {
            return EshopSkuDetailBean(
                id = bean.goodsID,
                name = bean.goodsName,
                desc = bean.description,
                price = bean.price?.toString() ?: "",
                originalPrice = if(TextUtils.isEmpty(bean.originalPrice))"" else bean.originalPrice.toString(),
                cornerDesc = if(TextUtils.isEmpty(bean.cornerMark))"" else bean.cornerMark.toString(),
                isExemption = bean.isLimitFree==1,
                userType = bean.userTagLabel,
                productId =  if(!TextUtils.isEmpty( bean.inAppProductID)) bean.inAppProductID.toString() else "",
                goodsType = bean.goodsType,
                moduleIDList = bean.moduleIDList,
                isRecommend = bean.isRecommend,
                isDefault = bean.isDefault,
                equityInAppProductIDList = bean.equityInAppProductIDList,
                sortIndex = bean.sortIndex
            )
        }
    }
}
