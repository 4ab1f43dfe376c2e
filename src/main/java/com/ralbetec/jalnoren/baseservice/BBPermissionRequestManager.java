/*
 * Singleton that passes permission request results, handed in by a caller, to the registered
 * IRequestPermissionsResult listeners with requestCode, permissions and grantResults unchanged.
 * Unlike the other managers it logs nothing and is not final.
 */
package com.ralbetec.jalnoren.baseservice;

import com.ralbetec.jalnoren.baseservice.interfaces.IRequestPermissionsResult;
import com.ralbetec.jalnoren.baseservice.template.BaseModuleLifecycleManager;

public class BBPermissionRequestManager extends BaseModuleLifecycleManager<IRequestPermissionsResult> {
    private static BBPermissionRequestManager INSTANCE = new BBPermissionRequestManager();

    public static BBPermissionRequestManager getInstance() {
        return INSTANCE;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        forEachListener(target -> {
            target.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return false;
        });
    }

    @Override
    protected boolean callbackOnNewThread() {
        return true;
    }
}
