/*
 * Each call to isEuRegion or isUmpSupported reads the country afresh and caches nothing, so a
 * changed SIM counts on the next call. printCountries only logs.
 */
package com.jalnoren.helper

import android.content.Context
import android.telephony.TelephonyManager
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil
import java.util.Locale

/**
 * The user's region: the SIM's country, else the system locale's. UMP consent applies in the
 * European Economic Area, the United Kingdom and Switzerland.
 */
object RegionHelper {
    private const val TAG = "RegionHelper"

    /**
     * Upper-case ISO codes, 32 in all: the 27 EU members, then IS, LI and NO, then GB and CH.
     */
    private val UMP_COUNTRIES = listOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
        "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO",
        "GB", "CH"
    )

    @JvmStatic
    fun getCountry(): String {
        try {
            // A missing context or service leaves tm null and falls through to the locale below.
            // So does any exception thrown here.
            val tm = BBHelper.getAppContext()?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            val simCountry = tm?.simCountryIso
            if (!simCountry.isNullOrEmpty()) {
                // Locale.ROOT keeps upper-casing the same in every system language, so "de"
                // becomes "DE" and matches the list.
                return simCountry.uppercase(Locale.ROOT)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Empty when the locale has no country; an empty string matches no entry, so isEuRegion is
        // false.
        return Locale.getDefault().country.uppercase(Locale.ROOT)
    }

    @JvmStatic
    val isEuRegion: Boolean
        get() = UMP_COUNTRIES.contains(getCountry())

    @JvmStatic
    fun isUmpSupported(): Boolean = isEuRegion

    @JvmStatic
    fun printCountries() {
        LogUtil.d(TAG, "当前国家：" + getCountry() + "，适合UMP的国家：" + UMP_COUNTRIES)
    }
}
