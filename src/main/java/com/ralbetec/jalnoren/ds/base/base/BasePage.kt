/*
 * Base for debug pages: a name, a nullable description, and an isUnfold flag that starts false.
 */
package com.ralbetec.jalnoren.ds.base.base

/**
 * <pre>
 *     Desc:控制页面数据的基类
 * </pre>
 */
abstract class BasePage : IDebugAdapter {
    var name: String
    var describe: String?
    var isUnfold = false

    constructor(name: String, describe: String?) {
        this.name = name
        this.describe = describe
    }
}
