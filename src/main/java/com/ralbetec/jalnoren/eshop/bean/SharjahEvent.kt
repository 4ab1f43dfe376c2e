/*
 * Describes a product selection event as a set of optional string fields and turns it into a flat
 * string map. Each companion factory fills productId and productName plus a different subset of
 * the remaining fields, and leaves the rest null. toMap then serializes the object to JSON and
 * reads it back as Map<String, String>.
 */
package com.ralbetec.jalnoren.eshop.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class SharjahEvent (
    //选品id
    val productId:String? = null,
    //选品name
    val productName:String? = null,
    //选品style
    val style:String? = null,
    //选中的style
    val selectStyle:String? = null,
    val selectAction:String? = null,
    //页面标识
    val pageCode:String? = null,
    //失败信息
    val failMsg:String? = null,
    // 板块标识
    val sectionCode: String? = null,
) {

    /**
     * Round-trips through Gson JSON. A default Gson leaves null fields out, so an event from
     * ofProduct("7", "Cup") maps to only the productId and productName keys.
     */
    fun toMap() : Map<String, String> {
        return Gson().run {
            val type = object : TypeToken<Map<String, String>>() {}.type
            fromJson(toJson(this@SharjahEvent), type)
        }
    }

    companion object {
        fun ofPageCode(productId:String,productName:String,style:String,pageCode:String): SharjahEvent {
            return SharjahEvent(productId,productName,style, pageCode = pageCode)
        }

        fun ofSelectStyle(productId:String,productName:String,style:String,selectStyle:String): SharjahEvent {
            return SharjahEvent(productId,productName,style,selectStyle = selectStyle)
        }

        fun ofStyle(productId:String,productName:String,style:String): SharjahEvent {
            return SharjahEvent(productId,productName,style)
        }

        fun ofSectionCode(productId:String,productName:String,sectionCode:String): SharjahEvent {
            return SharjahEvent(productId,productName, sectionCode = sectionCode)
        }

        fun ofSelectAction(productId:String,productName:String,selectAction:String): SharjahEvent {
            return SharjahEvent(productId,productName,selectAction = selectAction)
        }

        /**
         * Builds the same event as ofSelectAction, with style, pageCode and the other fields left
         * null.
         */
        fun ofSelectActionWithDefaults(productId:String,productName:String,selectAction:String): SharjahEvent {
            return SharjahEvent( productId,  productName, selectAction = selectAction  )
        }

        fun ofProduct(productId:String,productName:String): SharjahEvent {
            return SharjahEvent(productId,productName)
        }
    }
}
