package com.jalnoren.plugins.interfaces

/**
 * 描述：一键登录服务
 */
interface IShanYan {

}
