package com.ralbetec.jalnoren.subscribe.util

/**
 * Joins texts with a separator, skipping blank ones.
 */
object EmailFormatter {
    fun join(separator: String, items: List<String>?): String {
        return items.orEmpty().filter { it.isNotBlank() }.joinToString(separator)
    }
}
