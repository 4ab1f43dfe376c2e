/*
 * Holds the string names for SDK modules, each built as the private prefix "SDK", the "_" divider
 * and a suffix, so MODULE_ACCOUNT is "SDK_AccountManager" and MODULE_ENGINE_UNITY is "SDK_Unity".
 */
package com.ralbetec.jalnoren.baseservice.constants;

public class BBModuleName {
    /**
     * Private, so every public name here shares the same prefix and only the suffix differs
     * between modules.
     */
    private static final String HEAD_SDK = "SDK";
    private static final String MODULE_DIVIDER = "_";

    /**
     * 账号管理
     */
    public static final String MODULE_ACCOUNT = HEAD_SDK + MODULE_DIVIDER + "AccountManager";

    /**
     * 数字认证管理
     */
    public static final String MODULE_VERIFY = HEAD_SDK + MODULE_DIVIDER + "VerifyFormManager";

    /**
     * 用户协议管理
     */
    public static final String MODULE_AGREEMENT = HEAD_SDK + MODULE_DIVIDER + "AgreementManager";

    /**
     * Engine基类
     */
    public static final String MODULE_ENGINE = HEAD_SDK + MODULE_DIVIDER + "Engine";
    /**
     * Engine实现类 for Unity
     */
    public static final String MODULE_ENGINE_UNITY = HEAD_SDK + MODULE_DIVIDER + "Unity";

    /**
     * Engine实现类 for Cocos2d
     */
    public static final String MODULE_ENGINE_COCOS2DX = HEAD_SDK + MODULE_DIVIDER + "Cocos2dx";

    /**
     * 调试系统
     */
    public static final String MODULE_DEBUGSYSTEM = HEAD_SDK + MODULE_DIVIDER + "DebugSystem";
}
