/*
 * Registry behind BBModuleManager: maps module names to IModule objects in a static
 * ConcurrentHashMap that all instances share.
 */
package com.ralbetec.android.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class BBModuleManagerNative<T> implements IBBModuleManager {

    /**
     * ConcurrentHashMap rejects null keys and values, so a null name or module passed to these
     * methods throws NullPointerException.
     */
    private static Map<String, IModule> sCache = new ConcurrentHashMap<>();

    @Override
    public IModule<T> checkModule(String name) {
        return sCache.get(name);
    }

    @Override
    public String[] listModules() {
        String[] result = new String[sCache.size()];
        // Array order follows the map's iteration order, not registration order.
        sCache.keySet().toArray(result);
        return result;
    }

    @Override
    public void addModule(String name, IModule module)
            throws ModuleExistException {
        if (sCache.containsKey(name)) {
            throw new ModuleExistException(
                    "module has added, please check module name[" + name + "]");
        } else {
            sCache.put(name, module);
        }
    }

    @Override
    public IModule replaceModule(String name, IModule module) {
        return sCache.put(name, module);
    }

    @Override
    public void releaseModule(String name) {
        IModule<T> module = checkModule(name);
        if (module != null) {
            module.release();
        }
    }
}
