package com.ralbetec.jalnoren.agreement.core;

import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.baseservice.module.IAgreement;

/**
 * Adapts an IAgreement to the BBModule contract so ModuleManager can register it; the wrapped
 * instance is returned unchanged by getModuleImpl.
 */
class AgreementModule extends BBModule<IAgreement> {

    private final IAgreement agreement;

    public AgreementModule(IAgreement agreement) {
        this.agreement = agreement;
    }

    @Override
    public String desc() {
        return "协议管理组件";
    }

    @Override
    protected IAgreement getModuleImpl() {
        return agreement;
    }

    @Override
    public int getVersionCode() {
        // Version comes from the generated BuildConfig, 30100 and "3.1.0" here, so it follows the
        // library build.
        return BuildConfig.VERSION_CODE;
    }

    @Override
    public String getModuleName() {
        return "协议管理组件";
    }

    @Override
    public String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public void release() {

    }

    @Override
    public String[] listDependencies() {
        // Empty array: the module declares no dependencies on other modules.
        return new String[0];
    }
}
