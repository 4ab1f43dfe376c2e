/*
 * Singleton that forwards each runtime permission result to every IRequestPermissionsResult
 * listener held by its base manager.
 */
package com.ralbetec.jalnoren.baseservice;

import com.ralbetec.jalnoren.baseservice.interfaces.IRequestPermissionsResult;
import com.ralbetec.jalnoren.baseservice.template.BaseModuleLifecycleManager;

public class PermissionRequestManager extends BaseModuleLifecycleManager<IRequestPermissionsResult> {

    private static PermissionRequestManager INSTANCE = new PermissionRequestManager();

    /**
     * Always returns false after calling the listener, so the value never depends on the
     * listener's result.
     */
    private static boolean dispatchPermissionResult(int requestCode, String[] permissions, int[] grantResults,  IRequestPermissionsResult result) {
        result.onRequestPermissionsResult(requestCode, permissions, grantResults);
        return false;
    }
    
    public static PermissionRequestManager getInstance() {
        return INSTANCE;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Unlike ActivityResultManager, there is no try/catch or logging here, so an exception
        // from a listener reaches the caller.
        forEachListener((result) -> dispatchPermissionResult(requestCode, permissions, grantResults, result));
    }

}
