package com.ralbetec.jalnoren.ad.core.internal.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTraceUtil {
    /** The full stack trace of a throwable as text. */
    public static String getString(Throwable e) {
        if (e == null) return "";
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    public static String ex2String(Throwable e) {
        return getString(e);
    }

    /** Logs the current call stack for a placement (debug only). */
    public static void printStack(String placementId) {
        if (!LogUtil.isDebug()) return;
        String stack = getString(new Throwable("stack"));
        LogUtil.iP(placementId, "Stack", () -> stack);
    }
}
