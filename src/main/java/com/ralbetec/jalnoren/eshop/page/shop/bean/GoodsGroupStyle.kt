package com.ralbetec.jalnoren.eshop.page.shop.bean

/**
 * Desc: 商品首页-数据-组信息
 * <p>
 */
data class GoodsGroupStyle(
        val areaStyleID: Int, // 区域类型 0未知 1推荐大图 2推荐小图 3横排列表 4分组列表 5分组多列 6推荐组图
        val headerShow: Int,  // 是否显示头部信息 1显示 0不显示
        val headerTitle: String,// 头部文案
        val headerIco: String,  // 头部图标地址
        val headerMore: Int,  // 头部更多按钮状态 0不显示按钮(文案显示) 1本地跳转按钮 2网页跳转按钮
        val headerMoreTag: String,// 头部更多文本 空或0则取系统默认更多
        val headerMoreID: String, // 头部更多按钮跳转id/URL
        val moreColumn: Int,  // 从第几列开始显示更多按钮,0不显示
        val rollType: Int,    // 是否轮播显示 0不轮播 1轮播
        val layout: String,   // 主要用于组6的布局,(1)填写数字表示需要多少行(且组内所有商品都在这些行内)如果需要多余的商品放到主图下方请使用“空格”组合"2 1 1" 表示第一行2内列,第2\3行各1列 (2)主区大小填写格式为a*b 表示a:b的比例进行展示
        val readCount: Int,   // 轮播显示时用于指定一次读取的数量
        // 以下是分组内所有的字段和数据无限多<fieldID,fieldData>
        val fieldData: Map<String, String>

)
