/*
 * On every tenth call of protectCheck, starts a thread that checks for a debugger and then for
 * Java tracing, and kills the app's own process if either check reports true. Nothing runs while
 * IS_DEBUG is true.
 */
package com.ralbetec.android.sign.util;

import com.lahm.library.EasyProtectorLib;
import com.ralbetec.android.base.BBModuleManager;

public class ProtectCheckHelper {

    public static boolean IS_DEBUG = false;
    public static final int PROTECTOR_CHECK = 10;
    /**
     * Starts at -1, so the first call raises it to 0 and runs the checks, and calls 11, 21 and so
     * on run them again.
     */
    public static int protectorCheckCount = -1;

    public void protectCheck() {
        if (IS_DEBUG) return;
        protectorCheckCount++;
        if (protectorCheckCount % PROTECTOR_CHECK != 0) {
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The trace check runs only when the debug check returns false.
                if (EasyProtectorLib.checkIsDebug(BBModuleManager.getContext())) {
                    killAppProcess();
                    return;
                }
                if (EasyProtectorLib.checkIsBeingTracedByJava()) {
                    killAppProcess();
                }
            }
        });
        thread.start();
    }

    private void killAppProcess() {
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
    }
}
