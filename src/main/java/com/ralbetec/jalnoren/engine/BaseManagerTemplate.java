/*
 * Lazily looks up a module implementation by name through BBModuleManager and caches it.
 * Subclasses supply the module name and a fallback object. The fallback is returned whenever the
 * lookup has failed.
 */
package com.ralbetec.jalnoren.engine;

import com.ralbetec.android.base.BBModuleManager;

/**
 * 基类
 */
public abstract class BaseManagerTemplate<T> {

    @SuppressWarnings("unchecked")
    protected T getImpl() {
        if (impl == null) {
            synchronized (this) {
                if (impl != null) {
                    return impl;
                }
                try {
                    impl = (T) BBModuleManager.checkModule(getModuleName()).getIModuleImpl();
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        // A failed lookup leaves impl null and is not cached, so the next call tries the lookup
        // again.
        if (impl == null) {
            return getDefaultModule();
        }

        return impl;
    }

    protected abstract String getModuleName();

    protected abstract T getDefaultModule();

    private T impl;
}
