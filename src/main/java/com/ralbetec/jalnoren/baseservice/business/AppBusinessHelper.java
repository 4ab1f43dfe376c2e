package com.ralbetec.jalnoren.baseservice.business;

import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager;
import com.ralbetec.jalnoren.baseservice.template.IAgreementCallback;

public class AppBusinessHelper {
    /**
     * Installs the agreement check used by AppModuleManager; the answer is read from
     * AgreementManager on every call, so it follows later changes.
     */
    public static void init() {
        AppModuleManager.get().setAgreementCallback(new IAgreementCallback() {
            @Override
            public boolean isAgreement() {
                return AgreementManager.get().enableUserInfo();
            }
        });
    }
}
