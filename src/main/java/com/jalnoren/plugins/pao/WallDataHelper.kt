package com.jalnoren.plugins.pao

import com.jalnoren.bean.ADMediaBean

/**
 * The ad wall's (place "19", the nine-logo wall) self-promotion data, kept by GoogleAdPao.
 */
object WallDataHelper {
    private const val PLACE = "19"

    /** The ad config has arrived: the wall prepares its cached ads again. */
    @JvmStatic
    fun refresh() {
        GoogleAdPao.handleLocalData(PLACE)
    }

    /** The wall shows these ads: each fetches the next image of its sequence for the next show. */
    @JvmStatic
    fun preload(list: List<ADMediaBean>?) {
        list?.forEach { GoogleAdPao.preLoad(PLACE, it.appKey) }
    }
}
