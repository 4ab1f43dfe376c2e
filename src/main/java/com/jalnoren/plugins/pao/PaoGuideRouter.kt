/*
 * Hands a rating of four stars or more to the Rate plugin's in-app Google review.
 */
package com.jalnoren.plugins.pao

/**
 * 描述：评分引导的去向：四星以上交给谷歌应用内评价（Rate 插件）；插件不在时什么也不做。
 */
object PaoGuideRouter {
    private const val PAGE_NAME = "评分引导"

    @JvmStatic
    fun onMoreThanFourStars() {
        PaoRateRouter.getPlugin()?.googleRateInApp(PAGE_NAME, "四星以上")
    }
}
