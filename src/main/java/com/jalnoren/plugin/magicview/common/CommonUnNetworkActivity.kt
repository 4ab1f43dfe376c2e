package com.jalnoren.plugin.magicview.common

/**
 * 无网络提示页（点击任意处关闭）：the app's no-network page under the name the magic view and the
 * app wall start it by.
 */
class CommonUnNetworkActivity : com.jalnoren.activity.CommonUnNetworkActivity()
