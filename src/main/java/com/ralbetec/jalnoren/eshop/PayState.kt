package com.ralbetec.jalnoren.eshop

object PayState {

    /**
     * These values are the return codes of ShopCallback.checkPayState.
     */
    const val DEFAULT = -1 // 默认状态

    const val LIMIT_FREE = 1 // 限免
    const val VIP_USER = 2 // 会员
    const val PURCHASED = 3 // 已购买
    const val NOT_PURCHASED = 4 // 未购买
    const val VERSION_OLD = 5//版本太低

    /**
     * DATA_EMPTY is 0, so it is distinct from DEFAULT (-1).
     */
    const val DATA_EMPTY = 0 //拉取shopbean数据为空
}
