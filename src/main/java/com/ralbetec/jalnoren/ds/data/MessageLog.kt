/*
 * Holds one in-memory log message: its type, tag, sub-tags, message objects and stack trace, plus
 * a combined tag list for display.
 */
package com.ralbetec.jalnoren.ds.data

class MessageLog : BaseMessage() {
    /**
     * 日志类型
     */
    var type: Int = 0

    /**
     * 标签
     */
    var tag: String? = null

    /**
     * 子标签
     */
    var subTags: List<String>? = null

    /**
     * 消息内容
     */
    var msgs: Array<Any>? = null

    var stack: Array<StackTraceElement>? = null

    /**
     * 获取标签
     */
    val tags: List<String> get() {
        // Builds a new list on each access. The tag comes first if it is non-empty, then all
        // sub-tags. For example, tag "Net" with subTags [a, b] gives [Net, a, b].
        val tags = ArrayList<String>()
        if (!tag.isNullOrEmpty()) {
            tags.add(tag!!)
        }
        if (!subTags.isNullOrEmpty()) {
            tags.addAll(subTags!!)
        }
        return tags
    }
}
