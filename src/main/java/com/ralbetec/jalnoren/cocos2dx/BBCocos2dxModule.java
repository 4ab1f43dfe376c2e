/*
 * Singleton module descriptor that `BBCocos2dxConfig` registers with `BBModuleManager`. It reports
 * fixed metadata (no dependencies, version 0, not necessary, not debug) and returns the
 * `Cocos2dxEngineImpl` singleton as its engine implementation.
 */
package com.ralbetec.jalnoren.cocos2dx;

import com.ralbetec.android.base.IModule;
import com.ralbetec.jalnoren.engine.template.IEngine;

public class BBCocos2dxModule implements IModule<IEngine> {
    private static BBCocos2dxModule module = new BBCocos2dxModule();

    public static BBCocos2dxModule getInstance(){
        return module;
    }

    @Override
    public void setHostChannel(String channel) {

    }

    @Override
    public String getHostChannel() {
        return null;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isNecessary() {
        return false;
    }

    @Override
    public int getModuleVersion() {
        return 0;
    }

    @Override
    public IEngine getIModuleImpl() {
        return Cocos2dxEngineImpl.getInstance();
    }

    @Override
    public String[] listDependencies() {
        return new String[0];
    }

    @Override
    public String desc() {
        return "Cocos2dx引擎";
    }

    @Override
    public String getModuleName() {
        // Same key that `BBCocos2dxConfig.init` uses when adding this module.
        return "SDK_Cocos2dx";
    }

    @Override
    public void release() {

    }
}
