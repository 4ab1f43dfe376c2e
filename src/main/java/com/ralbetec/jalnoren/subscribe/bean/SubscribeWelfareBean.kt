package com.ralbetec.jalnoren.subscribe.bean

import android.graphics.drawable.Drawable

/**
 * The member benefits block of the subscribe page: a background and up to four items.
 */
class SubscribeWelfareBean {
    var bgImage: Drawable? = null
    var bgImageUrl: String? = null
    var items: List<Item>? = null

    class Item {
        var icon: Drawable? = null
        var iconUrl: String? = null
        var desc: String? = null
    }
}
