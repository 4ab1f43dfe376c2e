package com.jalnoren.plugin.googleplaypurchases.bean

/**
 * Reply sent to the game through EngineCallbackManager: status "success" or "error", with data.
 */
class ResultBean {
    var status: String? = null
    var data: String? = null
}
