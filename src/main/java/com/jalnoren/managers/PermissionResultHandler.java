package com.jalnoren.managers;

import com.jalnoren.utils.permissionsutils.RequestPermissionResultManager;

/**
 * Hands a permission result on to those who wait for it.
 */
public class PermissionResultHandler {
    private static final PermissionResultHandler INSTANCE = new PermissionResultHandler();

    public static PermissionResultHandler getInstance() {
        return INSTANCE;
    }

    public void dispatch(int requestCode, String[] permissions, int[] grantResults) {
        RequestPermissionResultManager.get().onRequestPermissionsResult(permissions);
    }
}
