package com.ralbetec.jalnoren.pc.overseas.fragment.helper

object OverseasAccountHelper {

    /**
     * Hides the middle of a mail's name: "parent@mail.com" gives "pa****@mail.com"; a name of two
     * letters or less keeps its first letter only. Text without '@' is masked the same way.
     */
    fun confuseMail(mail: String?): String {
        if (mail.isNullOrEmpty()) return ""
        val at = mail.indexOf('@').let { if (it < 0) mail.length else it }
        val name = mail.substring(0, at)
        val keep = if (name.length > 2) 2 else 1.coerceAtMost(name.length)
        return name.substring(0, keep) + "****" + mail.substring(at)
    }
}
