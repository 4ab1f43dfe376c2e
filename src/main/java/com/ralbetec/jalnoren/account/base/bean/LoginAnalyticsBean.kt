package com.ralbetec.jalnoren.account.base.bean

/**
 * Where a login was asked for (the page, e.g. welcome or rest page) and for which product, as the
 * login screens report it.
 */
data class LoginAnalyticsBean(val sourceName: String?, val productName: String?)
