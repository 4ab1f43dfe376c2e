package com.ralbetec.jalnoren.eshop.page.shop.bean

/**
 * Desc: 商品首页-参数
 * <p>
 */

object ShopConstants {
    // 横向手势
    const val HORIZONTAL_GESTURE_KEY = "HORIZONTAL_GESTURE_KEY"
    const val VERTICAL_GESTURE_KEY = "VERTICAL_GESTURE_KEY"

    const val SCALE_RATIO = 1.962963f

    // 1、2：大图(1)显示和小图(2)显示
    const val TYPE_ONE = "1"
    const val TYPE_TWO = "2"
    // 3：横排列表
    const val TYPE_THREE = "3"
    // 4：分组列表（默认显示2 行5 列数据（4＊5）， 头部使用特殊色带描述+ ,强制2 行5 列都需要有数据）
    const val TYPE_FOUR = "4"
    // 5：分组多列（默认显示2 行3 列数据, 头部使用特殊色带描述+ ）
    const val TYPE_FIVE = "5"
    // 6：推荐组图<2 大2 小组图>
    const val TYPE_SIX = "6"


    /**
     * 4000 ms, that is 4 seconds.
     */
    const val DURATION_MS = 4000L
    // 试用比例
    const val RATIO_TRY = 0.1875f
    // 新品比例
    const val RATIO_NEW = 0.20364584f

    /**
     * 340 / 1536, about 0.221, worked out at compile time.
     */
    const val SWIPE_RATIO_LARGE = (340f / 1536f)
    const val SWIPE_RATIO_SMALL = 0.020833334f
}
