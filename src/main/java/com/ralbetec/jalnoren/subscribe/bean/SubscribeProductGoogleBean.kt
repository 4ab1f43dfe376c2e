package com.ralbetec.jalnoren.subscribe.bean

/**
 * A subscription as the store sells it, with its first and last pricing phases: a first phase that
 * differs from the last is an introductory price, or a free trial when it costs nothing. The
 * display price is what recurs after a free trial, otherwise what is paid now.
 */
class SubscribeProductGoogleBean(
    val id: String?,
    val sku: String?,
    val name: String?,
    val desc: String?,
    val offerTags: List<String>?,
    val currentBilling: PricingPhasesBean?,
    val originalBilling: PricingPhasesBean?,
    val moduleIDList: List<String>?
) {

    private val hasIntroPhase: Boolean
        get() = currentBilling != null && originalBilling != null && currentBilling !== originalBilling
                && (currentBilling.priceAmountMicros != originalBilling.priceAmountMicros
                || currentBilling.billingPeriod != originalBilling.billingPeriod)

    val freeTrial: Boolean
        get() = hasIntroPhase && currentBilling!!.priceAmountMicros == 0L

    val firstPurchase: Boolean
        get() = hasIntroPhase && currentBilling!!.priceAmountMicros > 0L

    val isSevenDayFree: Boolean
        get() = freeTrial && (currentBilling!!.billingPeriod == "P7D" || currentBilling.billingPeriod == "P1W")

    val isThreeDayFree: Boolean
        get() = freeTrial && currentBilling!!.billingPeriod == "P3D"

    private val displayBilling: PricingPhasesBean?
        get() = if (freeTrial) originalBilling else currentBilling ?: originalBilling

    val priceAmountMicrosDisplay: Long?
        get() = displayBilling?.priceAmountMicros

    val billingPeriodDisplay: String?
        get() = displayBilling?.billingPeriod

    val priceTag: String?
        get() = displayBilling?.priceTag

    class PricingPhasesBean(
        val price: String?,
        val priceTag: String?,
        val priceAmountMicros: Long,
        val billingCycleCount: Int,
        val billingPeriod: String?
    )
}
