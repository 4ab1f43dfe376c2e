/*
 * Mutable holder whose fields all start null, so readers must cope with absent entries; showType
 * uses SubscribeBannerShowType numbers.
 */
package com.ralbetec.jalnoren.subscribe.bean

/**
 * Remote config "matrix_Oversea_Vip_Promotional_Image": the subscribe page's banners.
 */
class SubscribeBannerConfigBean {
    var images: List<ImageInfo>? = null

    class ImageInfo {
        var showType: Int? = null
        var image: String? = null
        var web: String? = null
        var videoUrl: String? = null
        var videoIds: String? = null
    }
}
