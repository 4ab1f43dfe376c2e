/*
 * Describes one group of goods and the style it is shown in. The moduleCode is matched against
 * StyleType keys, and the result drives both the numeric style code and which goods the group
 * shows. The helpers read the layout, the header flag and the font colour from style, and fall
 * back to 0 or black when a value is missing or unparsable. The visible goods list is built on the
 * first call to getVisibleGoods and cached for that instance. A copy made with copy() starts with
 * an empty cache, because filteredData is declared in the class body.
 */
package com.ralbetec.jalnoren.eshop.page.shop.bean

import android.graphics.Color.parseColor

/**
 * 商品各分组数据
 */
data class GoodsGroupData(
    val moduleCode: String,
    val areaID: String,
    val cardID: String,
    val isTrafficGroup: Int,
    val trafficGroupID: Int,
    val isAreaTab: Int,
    val areaName: String,
    val sortIndex: Int,
    val style: GoodsGroupStyle,
    val data: List<GoodsData>
) {
    //[BANNER 0,FILL_SCREEN 1,GRID 2,FOOT 3]
    private fun resolveStyle():StyleType {
        // Any moduleCode that matches no listed key resolves to GRID.
        return when(moduleCode) {
            StyleType.BANNER.key -> {
                StyleType.BANNER
            }
            StyleType.FILL_SCREEN.key -> {
                StyleType.FILL_SCREEN
            }
            StyleType.GRID.key -> {
                StyleType.GRID
            }
            else -> {
                StyleType.GRID
            }
        }
    }

    fun getStyleCode():Int {
        return resolveStyle().code
    }

    /**
     * Takes the part before "*" in the layout, e.g. "2*3" gives 2, while "2" (no separator) or
     * "a*3" gives 0.
     */
    fun getFirstDimension():Int {
        return try {
            val splitResult = style.layout.split("*")
            if (splitResult.size == 2) {
                splitResult[0].toIntOrNull()?:0
            }else 0
        }catch (e:Exception) {
            e.printStackTrace()
            0
        }
    }

    fun hasStyleFlag():Boolean {
        return style.headerShow != 0
    }

    /**
     * Black is returned when fontColor is absent, null or unparsable.
     */
    fun getFontColor():Int {
        var fontColorInt = parseColor("#000000")
        try {
            if (style.fieldData.containsKey("fontColor")) {
                val fontColor = style.fieldData["fontColor"]?:return fontColorInt
                // A bare hex value gets a leading '#', e.g. "FF0000" becomes "#FF0000".
                val fontColorStr = if(!fontColor.contains("#")) {
                    "#$fontColor"
                }else {
                    fontColor
                }
                fontColorInt = parseColor(fontColorStr)
            }
        }catch (e:Exception) {
            e.printStackTrace()
        }
        return fontColorInt
    }

    fun getStyleText() : String {
        // Pads the header title with one space on each side.
        return " ${style.headerTitle} "
    }

    private var filteredData:List<GoodsData>? = null

    fun getVisibleGoods(): List<GoodsData> {
        // The list is built only on the first call and reused afterwards, which is consistent
        // because data is a val.
        if (filteredData == null) {
            filteredData = when(resolveStyle()) {
                StyleType.BANNER -> {
                    data
                }
                // FILL_SCREEN groups keep only the goods whose isFullScreen() is true, and GRID
                // groups keep the rest.
                StyleType.FILL_SCREEN -> {
                    val filteredResult = mutableListOf<GoodsData>()
                    data.forEach {
                        if(it.isFullScreen()) {
                            filteredResult.add(it)
                        }
                    }
                    filteredResult
                }
                StyleType.GRID -> {
                    val filteredResult = mutableListOf<GoodsData>()
                    data.forEach {
                        if(!it.isFullScreen()) {
                            filteredResult.add(it)
                        }
                    }
                    filteredResult
                }
                else -> {//[FOOT 3]
                    data
                }
            }
        }
        return filteredData?: mutableListOf()
    }

    /**
     * code is what getStyleCode returns, and key is compared against moduleCode in resolveStyle.
     */
    enum class StyleType(val code:Int,val key:String) {
        BANNER(0,"Matrix_InApp_Banner"),
        FILL_SCREEN(1,"Matrix_InApp_FillScreen"),
        GRID(2,"Matrix_InApp_Common"),
        FOOT(3,"Matrix_InApp_Foot"),
        ;
    }
}
