/*
 * Asks the JalnorenUpdate module about app updates. Without it there is no update and no forced
 * update, the download status is 0, and handling does nothing.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugins.interfaces.IUpdate

/**
 * 描述：应用更新（JalnorenUpdate 模块）；没有该模块时无更新
 */
object JalnorenUpdatePao {

    /**
     * A registered object that is not an IUpdate is treated as absent.
     */
    private fun getPlugin(): IUpdate? = BasePao.getPlugin(AppModuleName.JalnorenUpdate) as? IUpdate

    fun isUpdate(): Boolean = getPlugin()?.isUpdate ?: false

    fun isForceUpdate(): Boolean = getPlugin()?.isForceUpdate ?: false

    fun getUpdateDownloadStatus(): Int = getPlugin()?.updateDownloadStatus ?: 0

    fun handleAppUpdate() {
        getPlugin()?.handleAppUpdate()
    }
}
