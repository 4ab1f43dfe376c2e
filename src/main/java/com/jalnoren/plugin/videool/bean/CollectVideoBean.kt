/*
 * Mutable holder for a collected-video list response: a header with an optional style and cover, a
 * record count, and Data entries that each wrap a FieldData with media details.
 */
package com.jalnoren.plugin.videool.bean

/**
 * 收藏视频列表解析
 */
class CollectVideoBean {
    var functionID: String? = null
    var functionName: String? = null
    var functionType: String? = null
    var data: List<Data>? = null
    var style: Style? = null
    var picUrl: String? = null
    /**
     * Unset numeric fields read as 0 and object fields read as null.
     */
    var recordCount = 0

    class Data {
        var id: String? = null
        var refDataCode: String? = null
        var refID: String? = null
        var sortIndex = 0
        var picUrl: String? = null
        var title: String? = null
        var publicDate: Long = 0
        var markTag: String? = null
        var dataCode: String? = null
        var functionDataID = 0
        var fieldData: FieldData? = null
    }

    class FieldData {
        var mediaID: String? = null
        var name: String? = null
        var clientTag: String? = null
        var sourceType: String? = null
        var duration: String? = null
        var copyright: String? = null
        var audioSourceType: String? = null
        var introduce: String? = null
    }

    class Style {
        var functionStyleID = 0
        var styleName: String? = null
        /**
         * This is typed as Any, so its shape is left to whoever reads it.
         */
        var fieldData: Any? = null
    }
}
