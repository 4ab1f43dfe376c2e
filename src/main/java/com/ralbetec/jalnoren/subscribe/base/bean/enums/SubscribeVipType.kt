package com.ralbetec.jalnoren.subscribe.base.bean.enums

/**
 * Which membership a subscription page sells; des is the text the analytics report carries.
 */
enum class SubscribeVipType(val des: String) {
    VIP("VIP")
}
