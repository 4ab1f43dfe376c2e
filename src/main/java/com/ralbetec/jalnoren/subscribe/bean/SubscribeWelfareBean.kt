package com.ralbetec.jalnoren.subscribe.bean


/**
 * The member benefits block of the subscribe page: a background and up to four items (drawable ids, or image URLs from the config).
 */
class SubscribeWelfareBean {
    var bgImage: Int? = null
    var bgImageUrl: String? = null
    var items: List<Item>? = null

    class Item {
        var icon: Int? = null
        var iconUrl: String? = null
        var desc: String? = null
    }
}
