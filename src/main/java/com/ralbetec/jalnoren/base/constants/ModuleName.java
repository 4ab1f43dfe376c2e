/*
 * Defines module name strings. Each SDK-level name is HEAD_SDK, then MODULE_DIVIDER, then a
 * suffix, so MODULE_LOG is SDK_LogManager and MODULE_IPC is SDK_IPC.
 */
package com.ralbetec.jalnoren.base.constants;

public class ModuleName {

    public static final String MODULE_DIVIDER = "_";
    public static final String HEAD_SDK = "SDK";
    public static final String MODULE_LOG = HEAD_SDK + MODULE_DIVIDER + "LogManager";
    public static final String MODULE_THREAD = HEAD_SDK + MODULE_DIVIDER + "ThreadManager";
    public static final String MODULE_IPC = HEAD_SDK + MODULE_DIVIDER + "IPC";
    public static final String MODULE_JSON = HEAD_SDK + MODULE_DIVIDER + "JSON";
    public static final String MODULE_BUG = HEAD_SDK + MODULE_DIVIDER + "BugManager";
    public static final String MODULE_ANALYSIS = HEAD_SDK + MODULE_DIVIDER + "AnalysisManager";
    public static final String MODULE_DEBUGSYSTEM = HEAD_SDK + MODULE_DIVIDER + "DebugSystem";
    /**
     * Unlike the other names, this one has no SDK_ prefix; its value is exactly PersistManager.
     */
    public static final String MODULE_PERSIST_MANAGER = "PersistManager";


}
