package com.jalnoren.plugin.ninelogo

import com.jalnoren.bean.ADMediaBean
import com.jalnoren.plugins.pao.GoogleAdPao

/**
 * 启动墙（9图标）的广告数据：广告位 "19" 的自媒体推荐列表
 */
object AdWallRepository {
    /** 广告位 id */
    const val AD_POSITION = "19"

    /** 当前可展示的广告，没有数据时为空 */
    val ads: List<ADMediaBean>?
        get() = GoogleAdPao.getADData(AD_POSITION)
}
