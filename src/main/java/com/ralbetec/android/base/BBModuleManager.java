/*
 * Static facade over the module registry. Callers call init to store a Context, register modules
 * with addModule, and fetch them with checkModule, which every BB and BaseBB getter goes through.
 * The registry is a lazily created BBModuleManagerNative that keeps its map in a static field. On
 * lookup of a module that declares dependencies, checkModule verifies that each dependency name is
 * registered and records success per module instance in checkModuleCache.
 */
package com.ralbetec.android.base;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetec.android.base.util.L;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BBModuleManager {

    private static IBBModuleManager sBBModule;
    private static Context mContext;
    private static boolean sDebug;
    /**
     * Only true is ever stored: checkModuleRegistered either returns true or throws. A failed
     * check therefore leaves no entry and runs again on the next lookup.
     */
    private static Map<IModule, Boolean> checkModuleCache = new ConcurrentHashMap<>();

    private BBModuleManager() {
        throw new UnsupportedOperationException("can't instantiate ...");
    }

    public static void init(Context context) {
        if (context != null) {
            // Stores the application context rather than the passed one, so an Activity passed
            // here is not retained.
            mContext = context.getApplicationContext();
        }
    }

    public static void initAttachBaseContext(Context context) {
        if (context != null) {
            // Unlike init, keeps the given context as is, without calling getApplicationContext.
            mContext = context;
        }
    }

    public static void init(Context context, boolean debug) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        // The debug flag is set even when context is null; in that case the stored context stays
        // unchanged.
        sDebug = debug;
    }

    public static Context getContext() {
        if (mContext == null) {
            // Throws instead of returning null, so a missing init call fails at first use.
            throw new IllegalStateException("请先初始化BBModuleManager： BBModuleManager.init(context)");
        }
        return mContext;
    }

    private static IBBModuleManager getBBModule() {
        if (sBBModule != null) {
            return sBBModule;
        } else {
            // Created on first use. BBModuleManagerNative keeps its map static, so a second
            // instance would see the same registrations.
            sBBModule = new BBModuleManagerNative();
            return sBBModule;
        }
    }

    public static IModule checkModule(String name) throws ModuleUnRegisterException {
        IModule checkModule = getBBModule().checkModule(name);
        // The dependency check runs unless this module instance is already cached as passing. A
        // null result, meaning the name is unregistered, is returned without any check.
        if (checkModule != null && (checkModuleCache != null
                && !(checkModuleCache.containsKey(checkModule)
                && checkModuleCache.get(checkModule)))) {
            //检测依赖是否都已注册
            String[] listDependencies = checkModule.listDependencies();
            // Modules with no dependencies are never cached; the check is skipped for them on
            // every lookup.
            if (listDependencies != null && listDependencies.length > 0) {
                boolean ret = checkModuleRegistered(listDependencies);
                checkModuleCache.put(checkModule, ret);
            }
        }
        return checkModule;
    }

    private static boolean checkModuleRegistered(String[] dependencies)
            throws ModuleUnRegisterException {
        List<String> registerModule = new ArrayList<>(Arrays.asList(listModules()));
        List<String> needModules = new ArrayList<>(Arrays.asList(dependencies));
        // base, util, ipc and network count as always present. List.remove drops only the first
        // occurrence of each.
        needModules.remove(BaseConstant.MODULE_BASE);
        needModules.remove(Constant.MODULE_UTIL);
        needModules.remove(Constant.MODULE_IPC);
        needModules.remove(Constant.MODULE_NETWORK);
        // What remains are needed names absent from the registry. For example, dependencies {base,
        // log, share} with only log registered leave [share], which triggers the exception below.
        needModules.removeAll(registerModule);

        for (String name : needModules) {
            // Blank or whitespace-only names are ignored and never cause the exception.
            if (!TextUtils.isEmpty(name.trim())) {
                throw new ModuleUnRegisterException(
                        "some needed module not register, please check module name "
                                + needModules.toString());
            }
        }
        return true;
    }

    public static String[] listModules() {
        return getBBModule().listModules();
    }

    public static void addModule(String name, IModule module)
            throws ModuleExistException {
        getBBModule().addModule(name, module);
        // Logs only when init(context, true) turned debug on.
        if (sDebug) {
            L.e("BBModuleManager",
                    "BBModuleManager add module :[ " + name + " ], " + module);
        }
    }

    public static IModule replaceModule(String name, IModule module) {
        // Returns the module previously registered under the name, or null if there was none;
        // unlike addModule, it never throws for an existing name.
        return getBBModule().replaceModule(name, module);
    }

    public static void releaseModule(String name) {
        // Calls the module's release but leaves it registered, so checkModule still returns it
        // afterwards.
        getBBModule().releaseModule(name);
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
