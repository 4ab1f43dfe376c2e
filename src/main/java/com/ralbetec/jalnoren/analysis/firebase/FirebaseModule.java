/*
 * Describes the Firebase analytics module to ModuleManager: it supplies FirebaseAnalysisImpl's
 * shared instance as the implementation and declares a dependency on the module named
 * SDK_AnalysisManager.
 */
package com.ralbetec.jalnoren.analysis.firebase;

import com.ralbetec.jalnoren.analysis.interfaces.IFirebaseAnalysis;
import com.ralbetec.jalnoren.base.BBModule;

public class FirebaseModule extends BBModule<IFirebaseAnalysis> {
    @Override
    protected IFirebaseAnalysis getModuleImpl() {
        return FirebaseAnalysisImpl.getInstance();
    }

    @Override
    public int getVersionCode() {
        return BuildConfig.sdkVersionCode;
    }

    //依赖AnalysisManager模块
    @Override
    public String[] listDependencies() {
        return new String[]{"SDK_AnalysisManager"};
    }

    @Override
    public String desc() {
        return null;
    }

    @Override
    public String getModuleName() {
        return "Firebase统计SDK";
    }

    @Override
    public String getVersionName() {
        return "2.2.5";
    }

    /**
     * Release has nothing to free; FirebaseHelper's static client and flags stay in place.
     */
    @Override
    public void release() {

    }
}
