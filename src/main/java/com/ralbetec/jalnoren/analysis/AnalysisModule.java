/*
 * BBModule wrapper that exposes AnalysisManagerImpl's singleton as the IAnalysis implementation,
 * with fixed metadata.
 */
package com.ralbetec.jalnoren.analysis;

import com.ralbetec.jalnoren.analysis.core.AnalysisManagerImpl;
import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.base.interfaces.IAnalysis;

public class AnalysisModule extends BBModule<IAnalysis> {

    @Override
    protected IAnalysis getModuleImpl() {
        // Fetches the singleton on every call instead of caching it.
        return AnalysisManagerImpl.getInstance();
    }

    @Override
    public int getVersionCode() {
        // The numeric version comes from BuildConfig.sdkVersionCode, while getVersionName returns
        // a hard-coded string, so the two are maintained separately.
        return BuildConfig.sdkVersionCode;
    }

    @Override
    public String desc() {
        // desc() returns null, so callers of desc() must accept null.
        return null;
    }

    @Override
    public String getModuleName() {
        return "统计管理SDK";
    }

    @Override
    public String getVersionName() {
        return "2.2.5";
    }

    @Override
    public void release() {

    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }
}
