package com.jalnoren.plugins.pao

/**
 * The startup view's state for the home page: whether the home's recommended data must be
 * loaded again. It starts set; the magic bus clears it once it has refreshed.
 */
object StartupViewPao {
    var isNeedRefreshData: Boolean = true
}
