/*
 * Base module getters that, unlike BB's, return the implementation object from getIModuleImpl
 * instead of the module itself. Each returns null when the name is unregistered, and also when the
 * module keeps IModule's default getIModuleImpl.
 */
package com.ralbetec.android.base;

import com.ralbetec.android.base.module.ILog;
import com.ralbetec.android.base.module.IPersist;
import com.ralbetec.android.base.module.IPersistAvatars;
import com.ralbetec.android.base.module.ISignature;

/**
 * 基础模块
 */
public class BaseBB {

    /**
     * @return 日志模块
     */
    public static ILog getLog() {
        // The raw IModule is assigned to a typed IModule unchecked, so the type argument is not
        // verified here; a mismatched implementation fails with ClassCastException at the return
        // below.
        IModule<ILog> module = BBModuleManager.checkModule(Constant.MODULE_LOG);
        if (module != null) {
            return module.getIModuleImpl();
        } else {
            return null;
        }
    }

    /**
     * @return 持久化模块
     */
    public static IPersist getPersist() {
        IModule<IPersist> module = BBModuleManager.checkModule(Constant.MODULE_PERSIST);
        if (module != null) {
            return module.getIModuleImpl();
        } else {
            return null;
        }
    }

    public static IPersistAvatars getPersistAvatars() {
        IModule<IPersistAvatars> module = BBModuleManager.checkModule(Constant.MODULE_PERSIST_AVATARS);
        if (module != null) {
            return module.getIModuleImpl();
        } else {
            return null;
        }
    }


    /**
     * @return 签名模块
     */
    public static ISignature getSignature() {
        IModule<ISignature> module = BBModuleManager.checkModule(Constant.MODULE_SIGNATURE);
        if (module != null) {
            return module.getIModuleImpl();
        } else {
            return null;
        }
    }
}
