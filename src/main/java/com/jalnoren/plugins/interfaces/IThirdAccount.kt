package com.jalnoren.plugins.interfaces

/**
 * 描述：三方登录
 */
interface IThirdAccount
