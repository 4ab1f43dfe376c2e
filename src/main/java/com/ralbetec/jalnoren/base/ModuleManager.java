/*
 * Static entry point for starting the module system and reaching modules. The init methods store
 * the Application in BBHelper, start BBModuleManager, set the debug flag and start foreground
 * tracking. Registering, looking up and releasing modules all pass through the ModuleManagerImpl
 * singleton. Only init sets hasInit, and setDebug uses that flag to decide whether to restart
 * BBModuleManager with the new flag.
 */
package com.ralbetec.jalnoren.base;

import android.app.Application;
import android.util.Log;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.base.IModule;
import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.jalnoren.base.manager.ProcessForegroundHelper;

/**
 * 可以独立运行的模块管理器
 * module管理器
 */
public class ModuleManager {

    private static boolean hasInit;
    public static long APP_START_TIME;

    public static void init(Application context) {
        if (context != null) {
            // Takes the debug flag from BBHelper's app flag, as set by an earlier setDebug.
            init(context, BBHelper.isDebugApp());
        }
    }

    public static void init(Application context, boolean isDebug) {
        // Starting mark for logTime.
        APP_START_TIME = System.currentTimeMillis();
        if (context != null) {
            // The context is stored before BBModuleManager starts so that the helpers can read it
            // during startup.
            BBHelper.setAppContext(context);
            BBModuleManager.init(context, isDebug);
            BBHelper.setDebug(isDebug);
            ProcessForegroundHelper.getInstance().init(context);
            hasInit = true;

        }
    }

    /**
     * Logs the milliseconds since the last mark and then moves the mark; with the mark at 1000 and
     * a call at 1250, it logs 250.
     */
    public static void logTime(String tag) {
        long tempTime = System.currentTimeMillis();
        Log.e("Test99955", tag + ":" + (tempTime - APP_START_TIME));
        APP_START_TIME = tempTime;
    }

    /**
     * Replacement for the context's method
     */
    public static void initAttachBaseContext(Application context) {
        // Stores the context and prepares BBModuleManager at the base-context stage, before init.
        if (context != null) {
            BBHelper.setAppContext(context);
            BBModuleManager.initAttachBaseContext(context);
        }
    }

    @Deprecated
    public static void registerLifecycle(Application application) {
        //empty
    }


    /**
     * Local Debug
     */
    public static void setDebug(boolean debug) {
        BBHelper.setDebug(debug);
        // Before init the flag is only stored, and init reads it later; after init the manager is
        // started again with the new value.
        if (hasInit) {
            BBModuleManager.init(BBHelper.getAppContext(), debug);
        }
    }

    /**
     * 是否开启DEBUG模式,true:调试模式 false:发布模式
     */
    public static boolean isDebug() {
        return BBHelper.isDebug();
    }

    public static void addModule(String moduleId, BBModule module)
            throws ModuleExistException {
        ModuleManagerImpl.get().addModule(moduleId, module);
    }

    public static void replaceModule(String moduleId, BBModule module) {
        ModuleManagerImpl.get().replaceModule(moduleId, module);
    }

    public static IModule getBaseModule(String id) {
        return ModuleManagerImpl.get().getBaseModule(id);
    }

    public static Object getModule(String moduleId) {
        return ModuleManagerImpl.get().getModule(moduleId);
    }

    public static <T> T getModule(String moduleId, Class<T> ret) {
        return ModuleManagerImpl.get().getModule(moduleId, ret);
    }

    public static boolean contain(String id) {
        return ModuleManagerImpl.get().isModuleExist(id);
    }

    public static String[] listModules() {
        return ModuleManagerImpl.get().listModules();
    }

    public static void releaseModule(String id) {
        ModuleManagerImpl.get().releaseModule(id);
    }

    public static void releaseAllModule() {
        ModuleManagerImpl.get().releaseAllModule();
    }

    public static String getVersion() {
        return "2.7.1";
    }

}
