/*
 * Shared shop-view constants: string style codes, sizing ratios, an auto-paging time and gesture
 * keys.
 */
package com.ralbetec.jalnoren.eshop.page.shop.bean

/**
 * view公共常量
 */
object ViewConstant {
    /**
     * Style codes are strings, so they are compared as text rather than as numbers.
     */
    const val ITEM_SMALL ="1" //小图比例
    const val ITEM_VERTICAL ="2" //竖版比例
    const val ITEM_HORIZONTAL ="3" //横版比例
    const val ITEM_FILL_SCREEN ="4" //过屏比例
    const val ITEM_BIG ="5" //大图比例

    /**
     * Uses the same code sequence as the item styles, so it must stay different from codes 1 to 5.
     */
    const val PAGE_DETAIL="6" //内容详情页

    const val ITEM_WIDTH_SCALE=0.22135417f //item宽度比例
    const val ITEM_HEIGHT_SCALE =0.20364584f //item高度比例

    const val BANNER_HEIGHT_SCALE =0.1875f //Banner高度比例
    const val ITEM_SPACE_SCALE=0.020833334f //item间距比例
    const val WIDESCREEN_SCALE= 1.962963f //宽屏模式的宽高比阈值
    const val AUTO_JUMP_TIME = 4000L //自动翻页时间

    /**
     * Each key's value equals its own name.
     */
    const val VERTICAL_GESTURE_KEY = "VERTICAL_GESTURE_KEY"
    const val HORIZONTAL_GESTURE_KEY = "HORIZONTAL_GESTURE_KEY"
}
