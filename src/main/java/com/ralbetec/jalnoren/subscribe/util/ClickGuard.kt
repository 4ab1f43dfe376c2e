package com.ralbetec.jalnoren.subscribe.util

import android.os.SystemClock
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Click debouncing and price text of the subscribe page.
 */
object ClickGuard {
    private const val FAST_CLICK_INTERVAL = 500L
    private const val DOUBLE_CLICK_INTERVAL = 1000L

    private var lastClickTime = 0L
    private var lastDoubleClickTime = 0L

    /**
     * True for a click within 500 ms of the last one that passed.
     */
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < FAST_CLICK_INTERVAL) return true
        lastClickTime = now
        return false
    }

    /**
     * True for a click within a second of the last one that passed.
     */
    fun isDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastDoubleClickTime != 0L && now - lastDoubleClickTime < DOUBLE_CLICK_INTERVAL) return true
        lastDoubleClickTime = now
        return false
    }

    /**
     * Micros as an amount of the currency: 4990000 -> "4.99"; two decimals, trailing zeros dropped.
     */
    fun microsToPrice(micros: Long): String {
        return BigDecimal.valueOf(micros)
            .divide(BigDecimal.valueOf(1_000_000L), 2, RoundingMode.HALF_UP)
            .stripTrailingZeros()
            .toPlainString()
    }

    /**
     * The amount in the store's own price format: the currency text around the number of priceTag
     * ("US$4.99", "4,99 €") is kept around the new amount.
     */
    fun formatAmount(micros: Long, priceTag: String): String {
        val amount = BigDecimal.valueOf(micros)
            .divide(BigDecimal.valueOf(1_000_000L), 2, RoundingMode.HALF_UP)
            .toPlainString()
        val number = Regex("[0-9][0-9.,\\s\\u00a0]*[0-9]|[0-9]").find(priceTag) ?: return amount
        val decimalComma = number.value.matches(Regex(".*,[0-9]{1,2}$"))
        val text = if (decimalComma) amount.replace('.', ',') else amount
        return priceTag.substring(0, number.range.first) + text + priceTag.substring(number.range.last + 1)
    }
}
