package com.ralbetec.jalnoren.pc.fragment.appsetting.common

import com.ralbetec.jalnoren.baseservice.rest.RestTimeHelper

/**
 * Keys of the settings the parent centre keeps; the same keys as the rest-time settings.
 */
object Keychain {
    /** The eye-care switch: "1" on, "0" off. */
    val PC_EYECAREREST: String
        get() = RestTimeHelper.PC_EYECAREREST
}
