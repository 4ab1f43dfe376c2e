package com.ralbetec.jalnoren.baseservice.business;

import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.business.practice.PracticalConfigImpl;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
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

    /**
     * Sets the remote config library up (server by the domain switch); PluginConfig calls it in
     * initSDK, before its Matrix keys are added.
     */
    public static void initConfig() {
        PracticalConfigImpl.getInstance().init();
    }

    /**
     * Registers the config module under ConfigManager's module name, which the facade looks up.
     */
    public static void registerConfig() {
        ModuleManager.replaceModule(ConfigManager.MODULE_NAME, PracticalConfigImpl.getInstance());
    }
}
