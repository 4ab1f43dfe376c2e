/*
 * Checked exception thrown by addModule when the name is already registered, so callers must
 * handle or declare it.
 */
package com.ralbetec.android.base;

public class ModuleExistException extends Exception {

    public ModuleExistException(String message) {
        super(message);
    }
}
