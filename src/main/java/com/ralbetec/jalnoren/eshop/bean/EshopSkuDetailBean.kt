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
     * Declared in the body, so it is left out of equals and copy and starts false on each copy.
     */
    var isSelected = false

    companion object {
        /**
         * 工厂方法：将 ProductDetailBean 转为 EshopSkuDetailBean
         */
        fun from(bean: ProductDetailBean): EshopSkuDetailBean {
            return EshopSkuDetailBean(
                id = bean.goodsIdValue,
                name = bean.goodsNameAlias,
                desc = bean.descriptionAlias,
                price = bean.priceAlias?.toString() ?: "",
                originalPrice = if(TextUtils.isEmpty(bean.originalPriceAlias))"" else bean.originalPriceAlias.toString(),
                cornerDesc = if(TextUtils.isEmpty(bean.cornerMarkAlias))"" else bean.cornerMarkAlias.toString(),
                isExemption = bean.isLimitFree==1,
                userType = bean.userTagLabel,
                productId =  if(!TextUtils.isEmpty( bean.inAppProductIDAlias)) bean.inAppProductIDAlias.toString() else "",
                goodsType = bean.goodsType,
                moduleIDList = bean.moduleIDListAlias,
                isRecommend = bean.isRecommend,
                isDefault = bean.isDefaultAlias,
                equityInAppProductIDList = bean.equityInAppProductIDListAlias,
                sortIndex = bean.sortIndex
            )
        }
    }
}
