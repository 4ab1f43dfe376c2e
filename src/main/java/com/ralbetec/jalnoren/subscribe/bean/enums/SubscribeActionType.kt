package com.ralbetec.jalnoren.subscribe.bean.enums

/**
 * What the user did on the subscribe page or its result dialogs; des is the text analytics
 * carries.
 */
enum class SubscribeActionType(val des: String) {
    BLANK("空白处"),
    CANCEL("取消"),
    CLOSE("关闭"),
    FEEDBACK("反馈"),
    HAVE_SUBSCRIBED("已订阅"),
    LOGIN("登录"),
    NEXT_TIME("下次再说"),
    NOT_CONNECTED("未连接"),
    NOT_NET("无网络"),
    OK("确定"),
    PAY_FAIL("支付失败"),
    PAY_SUCCESS("支付成功"),
    RETRY("重试"),
    START_PAY("开始支付"),
    SUBSCRIBE("订阅")
}
