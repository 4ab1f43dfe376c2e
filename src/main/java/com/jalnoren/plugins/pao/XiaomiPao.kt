/*
 * Exposes the "XiaomiUnion" plugin as an IThirdAccount, or null when the lookup finds none.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.plugins.interfaces.IThirdAccount

object XiaomiPao : BasePao() {
    const val unionPluginName = "XiaomiUnion"

    fun getUnionPlugin(): IThirdAccount? {
        return BasePao.getPlugin(unionPluginName) as IThirdAccount?
    }
}
