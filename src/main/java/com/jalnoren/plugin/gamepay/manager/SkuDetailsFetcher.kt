package com.jalnoren.plugin.gamepay.manager

import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.plugin.gamepay.repository.GoodsRepository
import rx.Observer

/**
 * Fetches the game's goods (the server's list, with the store's prices; the store alone when the
 * server fails).
 */
object SkuDetailsFetcher {
    fun fetch(moduleIDList: List<String>?, observer: Observer<List<SkuDetailBean>>?) {
        GoodsRepository.fetchSkuDetails(moduleIDList, observer)
    }
}
