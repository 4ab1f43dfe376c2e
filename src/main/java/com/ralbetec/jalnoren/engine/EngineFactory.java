/*
 * Resolves IEngine implementations and creates engine views from them. Its own lookup uses the
 * module named MODULE_ENGINE. getEngine(type) maps an engine type to the custom module or to the
 * Cocos2dx and Unity managers. createEngineView returns null when no engine resolves.
 */
package com.ralbetec.jalnoren.engine;

import android.content.Context;

import com.ralbetec.jalnoren.engine.constants.EngineModuleName;
import com.ralbetec.jalnoren.engine.constants.EngineType;
import com.ralbetec.jalnoren.engine.template.BaseEngineView;
import com.ralbetec.jalnoren.engine.template.IEngine;

/**
 * 引擎工厂
 */
public class EngineFactory extends BaseManagerTemplate<IEngine> {

    private static EngineFactory instance = new EngineFactory();

    public static IEngine getEngine() {
        return instance.getImpl();
    }

    @Override
    protected String getModuleName() {
        return EngineModuleName.MODULE_ENGINE;
    }

    @Override
    protected IEngine getDefaultModule() {
        return null;
    }


    public static IEngine getEngine(@EngineType int engineType) {
        IEngine engine;
        // For TYPE_AUTO the order is the custom module, then Cocos2dx, then Unity. For example,
        // with only Unity installed, the first two return null and Unity's engine is used.
        if (engineType == EngineType.TYPE_AUTO) {
            engine = getEngine();//自定义
            if (null == engine) {
                engine = Cocos2dxEngineManager.getEngine();//opensdk
            }
            if (null == engine) {
                engine = UnityEngineManager.getEngine();//opensdk
            }
        } else if (engineType == EngineType.TYPE_COCOS_2DX) {
            engine = Cocos2dxEngineManager.getEngine();//opensdk
        } else if (engineType == EngineType.TYPE_UNITY) {
            engine = UnityEngineManager.getEngine();//opensdk
        } else {
            // Any value other than the three known types yields null.
            engine = null;
        }
        return engine;
    }


    public static BaseEngineView createEngineView(Context context) {
        // This overload uses only the MODULE_ENGINE module and does not fall back to Cocos2dx or
        // Unity.
        IEngine engine = getEngine();
        if (engine == null) return null;
        return engine.createEngineView(context);
    }


    public static BaseEngineView createEngineView(@EngineType int engineType,Context context) {
        IEngine engine = getEngine(engineType);
        if (engine == null) return null;
        return engine.createEngineView(context);
    }
}
