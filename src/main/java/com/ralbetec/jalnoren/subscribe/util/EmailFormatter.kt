package com.ralbetec.jalnoren.subscribe.util

/**
 * Texts for the subscribe module's reports and dialogs: joined lists, the account's e-mail.
 */
object EmailFormatter {
    /** The e-mail as the account dialog shows it: without surrounding blanks. */
    fun format(email: String): String = email.trim()

    /** Joins texts with a separator, skipping blank ones. */
    fun join(separator: String, items: List<String>?): String {
        return items.orEmpty().filter { it.isNotBlank() }.joinToString(separator)
    }
}
