/*
 * Holds one product's display fields as strings and turns the prices into numbers and display
 * text. Each price string is parsed to a float, with 0 when parsing fails, then formatted with no
 * decimals when whole and with two otherwise. The currency symbol is set separately and falls back
 * to the yuan sign while unset or blank.
 */
package com.ralbetec.jalnoren.eshop.page.shop.bean

import java.util.Locale

data class GoodsDetailData(
    val picType: String = "1",
    val tagPic: String = "",
    var goodsName: String = "",
    val goodsID: String = "",
    var price: String = "",
    var original_Price : String = "",
    val goodsIcon: String = "",
    val endVerID: String = "",
    val startVerID: String = "",
    val moduleID: String = "",
    val inAppProductID: String = "",

) {

    //价格符号
    private var priceSymbol: String? = null

    /**
     * Read-only alias that returns picType unchanged.
     */
    val showType: String
        get() = picType

    fun setPriceSymbol(priceTag: String) {
        this.priceSymbol = priceTag
    }


    fun getPriceSymbol(): String? {
        return if (priceSymbol == null || priceSymbol!!.isBlank()) {
            "¥"
        } else {
            priceSymbol
        }
    }

    /**
     * String.toFloat throws on an empty or non-numeric string, so the default empty price yields
     * 0f here.
     */
    fun getPriceValue(): Float {
        return try {
            price.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
    }

    fun getOriginalPriceValue(): Float {
        return try {
            original_Price.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
    }

    fun getOriginalPriceText(): String {
        val originalPriceValue = getOriginalPriceValue()

        // Truncating to Int and subtracting tests for a whole value, e.g. 12.0 gives 0 and prints
        // "12", while 12.5 gives -0.5 and prints "12.50".
        val result = if((originalPriceValue.toInt() - originalPriceValue) == 0F) {
            String.format(Locale.CHINESE, "%.0f", originalPriceValue)
        }else {
            String.format(Locale.CHINESE, "%.2f", originalPriceValue)
        }

        return result
    }

    fun getPriceText() : String {
        val priceValue = getPriceValue()

        // Same whole-number test as the original price, e.g. 9.9 prints "9.90".
        val result = if((priceValue.toInt() - priceValue) == 0F) {
            String.format(Locale.CHINESE, "%.0f", priceValue)
        }else {
            String.format(Locale.CHINESE, "%.2f", priceValue)
        }

        return result
    }

}
