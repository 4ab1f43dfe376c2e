package com.ralbetec.jalnoren.subscribe.bean

/**
 * Remote config "matrix_Oversea_Vip_Benefit_Introduction": the benefits block.
 */
class SubscribeWelfareConfigBean {
    var bgImage: String? = null
    var items: List<Item>? = null

    class Item {
        var icon: String? = null
        var desc: String? = null
    }
}
