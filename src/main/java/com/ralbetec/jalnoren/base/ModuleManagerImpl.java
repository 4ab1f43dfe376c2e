/*
 * Singleton adapter from the IModuleManager interface to the static BBModuleManager. Lookups
 * through getModule turn an unregistered-module exception into a rethrow in debug mode, or into a
 * printed stack trace and a null result otherwise.
 */
package com.ralbetec.jalnoren.base;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.base.IModule;
import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.android.base.ModuleUnRegisterException;

final class ModuleManagerImpl implements IModuleManager {

    /**
     * Created when the class loads, so get never returns null.
     */
    private static ModuleManagerImpl instance = new ModuleManagerImpl();

    public static ModuleManagerImpl get() {
        return instance;
    }


    @Override
    public void addModule(String moduleId, BBModule module)
            throws ModuleExistException {
        BBModuleManager.addModule(moduleId, module);

    }

    @Override
    public void replaceModule(String moduleId, BBModule module) {
        BBModuleManager.replaceModule(moduleId, module);

    }

    @Override
    public IModule getBaseModule(String moduleId) {
        // Unlike getModule, it does not catch here, so any exception from checkModule reaches the
        // caller.
        return BBModuleManager.checkModule(moduleId);
    }

    @Override
    public Object getModule(String moduleId) throws ModuleUnRegisterException {
        try {
            IModule module = BBModuleManager.checkModule(moduleId);
            if (module != null) {
                // The module's implementation is built here on first use, through BBModule's lazy
                // getter.
                return module.getIModuleImpl();
            }
        } catch (ModuleUnRegisterException e) {
            // Debug mode rethrows so the missing registration shows; release builds log it and
            // return null, as they also do when checkModule returns null.
            if (BBHelper.isDebug()) {
                throw e;
            } else {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public <T> T getModule(String moduleId, Class<T> ret)
            throws ModuleUnRegisterException {
        try {
            IModule module = BBModuleManager.checkModule(moduleId);
            if (module != null) {
                // ret is not used at runtime and the cast is unchecked, so a wrong type shows up
                // as a ClassCastException where the caller uses the result.
                return (T) module.getIModuleImpl();
            }
        } catch (ModuleUnRegisterException e) {
            if (BBHelper.isDebug()) {
                throw e;
            } else {
                e.printStackTrace();
            }
        }
        return null;
    }


    @Override
    public boolean isModuleExist(String moduleId) {
        // Asks the registry only, building no module implementation; a module whose dependencies
        // are not registered counts as absent, in debug builds too, instead of throwing.
        try {
            return BBModuleManager.checkModule(moduleId) != null;
        } catch (ModuleUnRegisterException e) {
            return false;
        }
    }

    @Override
    public String[] listModules() {
        return BBModuleManager.listModules();
    }

    @Override
    public void releaseModule(String moduleId) {
        BBModuleManager.releaseModule(moduleId);
    }

    @Override
    public void releaseAllModule() {}

}
