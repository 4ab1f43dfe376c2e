/*
 * Describes the Aiolos analysis module to its BBModule base: it supplies the shared
 * AiolosAnalysisImpl instance as the implementation, a display name, version values from a literal
 * and BuildConfig, and the one module it needs loaded.
 */
package com.ralbetec.jalnoren.analysis.aiolos;

import com.ralbetec.jalnoren.analysis.interfaces.IAiolosAnalysis;
import com.ralbetec.jalnoren.base.BBModule;

/**
 * Description:    <Aiolos模块>
 */
public class AiolosModule extends BBModule<IAiolosAnalysis> {
    @Override
    protected IAiolosAnalysis getModuleImpl() {
        return AiolosAnalysisImpl.getInstance();
    }

    @Override
    public String desc() {
        return null;
    }

    @Override
    public String getModuleName() {
        return "经分统计管理SDK";
    }

    @Override
    public String getVersionName() {
        return "2.2.5";
    }

    @Override
    public int getVersionCode() {
        return BuildConfig.sdkVersionCode;
    }

    @Override
    public void release() {

    }

    @Override
    public String[] listDependencies() {
        // Names one required module, the analysis manager SDK.
        return new String[]{"SDK_AnalysisManager"};
    }
}
