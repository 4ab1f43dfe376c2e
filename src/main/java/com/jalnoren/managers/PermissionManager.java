/*
 * Records that a permission request was made, then stores each permission's outcome in
 * StateManager under the permission's own name. StateManager drops these values while it is
 * paused.
 */
package com.jalnoren.managers;

import android.content.pm.PackageManager;

import com.jalnoren.utils.ApkUtil;

/**
 * Notes that the permissions were asked for, and which were granted.
 */
public class PermissionManager {

    public static void handle(int requestCode, String[] permissions, int[] grantResults) {
        // The request is marked as made even when the arrays below are null.
        ApkUtil.saveIsRequestedPermission();
        if (permissions == null || grantResults == null) {
            return;
        }
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            StateManager.setState(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED ? "granted" : "denied");
        }
    }
}
