package com.jalnoren.managers;

import com.jalnoren.utils.SpUtil;

/**
 * The user's answer to the privacy agreement.
 */
public class PrivacyManager {
    private static final String SP_AGREED = "PRIVACY_AGREED";

    public static void setAgreed(boolean agreed) {
        SpUtil.putBoolean(SP_AGREED, agreed);
    }

    public static boolean isAgreed() {
        return SpUtil.getBoolean(SP_AGREED, false);
    }
}
