/*
 * Describes where a subscription flow was entered: page and location, plus optional reference type
 * and id, business page id, VIP type, tags, goods and extra fields. Being a data class, its
 * equals, hashCode, copy and toString use only page and location and ignore the body properties.
 */
package com.ralbetec.jalnoren.subscribe.base.bean

import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeContainType
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVipType

data class SubscribeSourceRouteBean(var page: String, var location: String) {

    var containType: SubscribeContainType? = null//引用类型
    var contain: String? = null  //引用id

    /**
     * 业务页面Id
     */
    var activityID: String? = null

    /**
     * VIP类型
     */
    var vipType: SubscribeVipType? = null


    /**
     * 标签
     */
    var tags: List<String>? = null

    /**
     * 内容按钮
     */
    var goods: List<String>? = null

    /**
     * 拓展字段
     */
    var extra: Map<String, String>? = null



}
