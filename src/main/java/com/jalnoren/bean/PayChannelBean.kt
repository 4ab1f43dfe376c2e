/*
 * Wraps a nullable list of pay channels, each an ID and type.
 */
package com.jalnoren.bean

/**
 * Describe： 支付渠道信息
 */

data class PayChannelBean(
    val payChannelList: List<ChannelBean>?
) {
    data class ChannelBean(
        val channelID: Int = 0,
        val channelType: Int = 0
    )
}
