package com.ralbetec.jalnoren.subscribe.base.bean.enums

/**
 * Outcome of a subscription purchase, restore or product query; des is the text logs and
 * analytics carry.
 */
enum class SubscribePayStatus(val des: String) {
    SUCCESS("成功"),
    FAIL("失败"),
    CANCEL("取消"),
    HAVE_SUBSCRIBED("已订阅"),
    NO_CONNECTED("未连接"),
    VERIFY_FAIL("验证失败"),
    UN_DEFINE("未定义")
}
