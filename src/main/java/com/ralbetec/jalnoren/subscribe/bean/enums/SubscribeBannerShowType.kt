package com.ralbetec.jalnoren.subscribe.bean.enums

/**
 * What a banner of the subscribe page shows, as the remote config's showType numbers it.
 */
enum class SubscribeBannerShowType(val type: Int) {
    IMAGE(1),
    VIDEO(2),
    YOUTUBE_VIDEO(3)
}
