package com.ralbetec.jalnoren.subscribe.base.bean.enums

/**
 * What a subscription entry is contained in (SubscribeSourceRouteBean.containType); des is the
 * text the analytics report carries. The code names no kind yet.
 */
enum class SubscribeContainType(val des: String)
