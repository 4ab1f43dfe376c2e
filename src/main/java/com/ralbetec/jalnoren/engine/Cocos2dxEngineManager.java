/*
 * Singleton resolver for the module named EngineModuleName.MODULE_ENGINE_COCOS2DX; because its
 * default is null, getEngine returns null when that module cannot be loaded.
 */
package com.ralbetec.jalnoren.engine;

import com.ralbetec.jalnoren.engine.constants.EngineModuleName;
import com.ralbetec.jalnoren.engine.template.IEngine;

/**
 * cocos2dx引擎实现
 */
class Cocos2dxEngineManager extends BaseManagerTemplate<IEngine> {

    private static Cocos2dxEngineManager manager = new Cocos2dxEngineManager();

    public static IEngine getEngine() {
        return manager.getImpl();
    }

    @Override
    protected String getModuleName() {
        return EngineModuleName.MODULE_ENGINE_COCOS2DX;
    }

    @Override
    protected IEngine getDefaultModule() {
        return null;
    }
}
