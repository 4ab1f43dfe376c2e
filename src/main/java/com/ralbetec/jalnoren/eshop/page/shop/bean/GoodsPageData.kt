package com.ralbetec.jalnoren.eshop.page.shop.bean

/**
 * Desc: 商品首页-数据
 * <p>
 */
data class GoodsPageData(
        val pageID: String,
        // ceil=1不显示时这里的值为1,大于1 显示完成之后无缝滚动嵌套
        val areaCount: Int,
        // a/b试验的组号 没有填写空字符串 有填任意数字（除1外）
        val abGroupNo: String,
        // 子区域的集合
        val areaData: List<GoodsGroupData>,
        // 以下是分组内所有的字段和数据无限多<fieldID,fieldData>
        val fieldData: Map<String, String>,
        val pageData: Map<String, String>
)
