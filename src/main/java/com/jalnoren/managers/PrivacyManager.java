package com.jalnoren.managers;

import com.jalnoren.utils.SpUtil;
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager;

/**
 * The user's answer to the privacy agreement.
 */
public class PrivacyManager {
    private static final String SP_AGREED = "PRIVACY_AGREED";

    public static void setAgreed(boolean agreed) {
        SpUtil.putBoolean(SP_AGREED, agreed);
        // The modules' agreement gate (AppBusinessHelper) reads the answer from the agreement SDK.
        AgreementManager.get().enableUserInfo(agreed);
    }

    public static boolean isAgreed() {
        return SpUtil.getBoolean(SP_AGREED, false);
    }
}
