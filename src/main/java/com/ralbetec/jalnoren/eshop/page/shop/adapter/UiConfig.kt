package com.ralbetec.jalnoren.eshop.page.shop.adapter

import com.superdo.magina.autolayout.AutoLayoutHelper

/**
 * @function 配置UI尺寸
 */
data class UiConfig(
    val screenWidth: Int,
    val screenHeight: Int,
    var itemWidth: Int = 0,        // 商品单元格宽度
    var itemHeight: Int = 0,       // 商品单元格高度
    var itemSpace: Int = 0,        // 商品间距
    var bannerHeight: Int = 0,     // 顶部banner高度
    var groupWidth: Int = 0,        // 组的宽度
    var isWidescreen: Boolean = false
) {

    // 4个商品加3个间距的总宽度
    val gridWidth: Int
        get() = itemWidth * 4 + itemSpace * 3

    init {
        // If either dimension is 0, all sizes stay 0.
        if(screenHeight != 0 && screenWidth != 0){
            // Compared as a float ratio: 2340x1080 gives about 2.17, so widescreen; 1920x1080
            // gives about 1.78, so not.
            isWidescreen = (screenWidth.toFloat() / screenHeight) > 1.962963f
            var margin = 0f
            if(isWidescreen){
                margin  = AutoLayoutHelper.getScale() * 100
            }
            groupWidth = (screenWidth - margin).toInt()
            // 固定4列商品
            itemWidth = (groupWidth * 0.22135417f).toInt()
            itemHeight = (groupWidth * 0.20364584f).toInt()
            itemSpace = (groupWidth * 0.020833334f).toInt()

            bannerHeight = (groupWidth * .1875f).toInt()
        }
    }

}
