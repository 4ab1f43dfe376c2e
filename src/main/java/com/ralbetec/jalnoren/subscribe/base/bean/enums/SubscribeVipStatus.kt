package com.ralbetec.jalnoren.subscribe.base.bean.enums

/**
 * Whether the user is a member when an event is reported; des is the text analytics carries.
 */
enum class SubscribeVipStatus(val des: String) {
    YES("是"),
    NO("否")
}
