/*
 * Module names built from a prefix and an underscore that the managers use for lookup; for example
 * MODULE_ENGINE_UNITY is "SDK_Unity".
 */
package com.ralbetec.jalnoren.engine.constants;

/**
 * 引擎moduleName
 */
public class EngineModuleName {

    private static final String MODULE_DIVIDER = "_";

    private static final String HEAD_SDK = "SDK";


    /**
     * 引擎实现类的module名称
     */
    public static final String MODULE_ENGINE = HEAD_SDK + MODULE_DIVIDER + "Engine";
    public static final String MODULE_ENGINE_COCOS2DX = HEAD_SDK + MODULE_DIVIDER + "Cocos2dx";
    public static final String MODULE_ENGINE_UNITY = HEAD_SDK + MODULE_DIVIDER + "Unity";
}
