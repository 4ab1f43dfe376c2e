// Stand-in for EasyProtector (com.lahm.library), which no registry the build reaches serves.
package com.lahm.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

/** Debug and tracer checks, answered from what the running process itself reports. */
public final class EasyProtectorLib {

    private EasyProtectorLib() {
    }

    /** True when the app is built debuggable or a debugger is attached. */
    public static boolean checkIsDebug(Context context) {
        boolean debuggable = context != null && context.getApplicationInfo() != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debuggable || Debug.isDebuggerConnected();
    }

    /** True when another process traces this one (TracerPid in /proc/self/status is not 0). */
    public static boolean checkIsBeingTracedByJava() {
        java.io.File status = new java.io.File("/proc/self/status");
        if (!status.canRead()) {
            return false;
        }
        try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader(status))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("TracerPid:")) {
                    return !"0".equals(line.substring("TracerPid:".length()).trim());
                }
            }
        } catch (java.io.IOException e) {
            return false;
        }
        return false;
    }
}
