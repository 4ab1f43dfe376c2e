/*
 * Module descriptor that ModuleManager receives in PersistGlobals.init(). It exposes the
 * PersistManagerImpl singleton under the same "PersistManager" name and reports version code 20208
 * from PersistVersion, with no dependencies.
 */
package com.ralbetec.jalnoren.persist.core;

import com.ralbetec.jalnoren.base.BBModule;

public class PersistManagerModule extends BBModule {
    @Override
    public Object getModuleImpl() {
        return PersistManagerImpl.INSTANCE;
    }

    @Override
    public String desc() {
        return null;
    }

    @Override
    public String getModuleName() {
        return "PersistManager";
    }

    @Override
    public int getVersionCode() {
        return PersistVersion.VERSION_CODE;
    }

    @Override
    public String getVersionName() {
        return "2.2.8";
    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }

    @Override
    public void release() {

    }
}
