package com.ralbetec.jalnoren.subscribe.bean

import android.graphics.drawable.Drawable
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeBannerShowType

/**
 * One banner of the subscribe page: a remote image (with its size), or a bundled drawable; a video
 * banner also has the page its play button opens.
 */
class SubscribeBannerBean {
    var showType: Int? = null
    var imageUrl: String? = null
    var width: Int? = null
    var height: Int? = null
    var webUrl: String? = null
    var videoUrl: String? = null
    var defaultImage: Drawable? = null

    val isVideoType: Boolean
        get() = (showType == SubscribeBannerShowType.VIDEO.type
                || showType == SubscribeBannerShowType.YOUTUBE_VIDEO.type) && !videoUrl.isNullOrEmpty()

    val isImageType: Boolean
        get() = !isVideoType
}
