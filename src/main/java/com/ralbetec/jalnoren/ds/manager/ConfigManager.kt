package com.ralbetec.jalnoren.ds.manager

/**
 * 全局配置
 */
object ConfigManager {
    //入口，全局开关是否是红色
    var isTheRed = true
}
