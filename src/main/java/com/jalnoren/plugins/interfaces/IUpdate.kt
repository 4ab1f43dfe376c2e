/*
 * Exposes update state as read-only properties, plus two calls that act on an update.
 */
package com.jalnoren.plugins.interfaces

/**
 * 描述：更新检查
 */
interface IUpdate {

    /**
     * 获取更新下载状态
     */
    val updateDownloadStatus: Int

    val isUpdate: Boolean


    val isForceUpdate: Boolean

    fun handleAppUpdate()

    fun launchJalnorenUpdate()

}
