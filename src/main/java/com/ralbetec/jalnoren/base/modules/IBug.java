/*
 * Crash-reporting contract that BugManager resolves under the key SDK_BugManager: exception
 * reports, five tagged log levels from v to e, and testCrash.
 */
package com.ralbetec.jalnoren.base.modules;

import java.util.Map;

public interface IBug {
    void reportException(Throwable e);
    void reportExceptionMessage(String error, Map<String, String> customData);
    void v(String tag, String msg);
    void d(String tag, String msg);
    void i(String tag, String msg);
    void w(String tag, String msg);
    void e(String tag, String msg);
    void testCrash();
}
