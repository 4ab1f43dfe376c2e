package com.jalnoren.plugins.pao

import com.jalnoren.base.constants.AppModuleName

/**
 * The characters-loading plugin, which shows its own loading screen when Main starts.
 */
object CharactersLoadingPao {
    @JvmStatic
    fun isExistCharactersLoadingPlugin(): Boolean = BasePao.getPlugin(AppModuleName.CharactersLoading) != null
}
