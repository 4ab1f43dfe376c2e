/*
 * Singleton resolver for the module named EngineModuleName.MODULE_ENGINE_UNITY; with a null
 * default, getEngine returns null when the module is not available.
 */
package com.ralbetec.jalnoren.engine;

import com.ralbetec.jalnoren.engine.constants.EngineModuleName;
import com.ralbetec.jalnoren.engine.template.IEngine;

/**
 * Unity引擎的manager
 */

class UnityEngineManager extends BaseManagerTemplate<IEngine> {

    private static UnityEngineManager manager = new UnityEngineManager();

    public static IEngine getEngine() {
        return manager.getImpl();
    }

    @Override
    protected String getModuleName() {
        return EngineModuleName.MODULE_ENGINE_UNITY;
    }

    @Override
    protected IEngine getDefaultModule() {
        return null;
    }
}
