package com.ralbetec.jalnoren.subscribe.bean

/**
 * The host's banners, shown when no remote config and no caller paths give any.
 */
class SubscribeBannerUiBean {
    var defaultBanner: List<SubscribeBannerBean>? = null
}
