package com.ralbetec.jalnoren.subscribe.base.bean.enums

/**
 * Outcome of the parent gate before a subscription purchase; des is the text analytics carries.
 */
enum class SubscribeVerifyStatus(val des: String) {
    SUCCESS("成功"),
    FAIL("失败"),
    CANCEL("取消")
}
