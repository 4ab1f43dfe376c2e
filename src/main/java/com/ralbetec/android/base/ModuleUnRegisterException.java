/*
 * Unchecked exception from BBModuleManager.checkModule when a dependency is unregistered, so the
 * BB and BaseBB getters need no throws clause.
 */
package com.ralbetec.android.base;

public class ModuleUnRegisterException extends RuntimeException {

    public ModuleUnRegisterException(String message) {
        super(message);
    }
}
