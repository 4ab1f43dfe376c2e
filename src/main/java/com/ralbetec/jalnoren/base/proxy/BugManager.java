/*
 * Static crash-reporting facade that resolves the IBug module under the key SDK_BugManager on each
 * call and forwards to it unchanged. Every method becomes a silent no-op when no module is found.
 * Reports and log lines issued before a module is available are therefore lost rather than
 * buffered. Nothing is cached between calls, so each method pays for its own lookup.
 */
package com.ralbetec.jalnoren.base.proxy;

import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.modules.IBug;

import java.util.Map;

public class BugManager {

    public static void reportException(Throwable e) {
        IBug bugImpl = getBugImpl();
        if (bugImpl == null) {
            return;
        }
        bugImpl.reportException(e);
    }

    public static void reportExceptionMessage(String error, Map<String, String> customData) {
        IBug bugImpl = getBugImpl();
        if (bugImpl == null) {
            return;
        }
        bugImpl.reportExceptionMessage(error, customData);
    }

    public static void v(String tag, String msg) {
        IBug bugImpl = getBugImpl();
        if (bugImpl == null) {
            return;
        }
        bugImpl.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        IBug bugImpl = getBugImpl();
        if (bugImpl == null) {
            return;
        }
        bugImpl.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        IBug bugImpl = getBugImpl();
        if (bugImpl == null) {
            return;
        }
        bugImpl.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        IBug bugImpl = getBugImpl();
        if (bugImpl == null) {
            return;
        }
        bugImpl.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        IBug bugImpl = getBugImpl();
        if (bugImpl == null) {
            return;
        }
        bugImpl.e(tag, msg);
    }

    /**
     * With no module this returns normally, so a test crash is only requested when an IBug
     * implementation is found.
     */
    public static void testCrash() {
        IBug bugImpl = getBugImpl();
        if (bugImpl == null) {
            return;
        }
        bugImpl.testCrash();
    }

    /**
     * May return null; every public method checks for that before delegating.
     */
    private static IBug getBugImpl() {
        return ModuleManager.getModule("SDK_BugManager", IBug.class);
    }

}
