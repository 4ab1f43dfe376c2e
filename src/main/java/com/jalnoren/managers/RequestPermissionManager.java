/*
 * Asks once for every manifest-declared permission that has not been granted, using request code
 * 7004. International builds skip this, and it runs only where PermissionUtils says runtime
 * requests apply. The host activity must forward results to onRequestPermissionsResult, which
 * records through ApkUtil that the request happened so later launches skip it.
 */
package com.jalnoren.managers;

import android.app.Activity;
import android.os.Build;

import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.PermissionUtils;

import java.util.List;

/**
 * @描述: 管理各种 权限 申请的 管理类
 */
public class RequestPermissionManager {

    public static void requestPermissions(Activity activity) {
        //判断是否是国际化应用
        if (ApkUtil.isInternationalApp() || ApkUtil.isDomesticChannelInternationalApp()) {
            return;
        }
        //判断是否是android6.0以上的mashmallow
        if (PermissionUtils.shouldRequestPermission()) {
            requestFailPermissions(activity);
        }
    }

    //请求权限失败再次请求一次
    private static void requestFailPermissions(Activity activity) {
        // A request already recorded stops here, so the user is never asked twice.
        if (ApkUtil.isRequestedPermissions()) {
            return;
        }
        List<String> mainfestPermissions = PermissionUtils.getDeclaredPermissions(activity);
        if (mainfestPermissions == null || mainfestPermissions.isEmpty()) {
            return;
        }
        List<String> failPermissions = PermissionUtils.getDeniedPermissions(activity, mainfestPermissions);
        if (failPermissions == null || failPermissions.isEmpty()) {
            return;
        }
        // Activity.requestPermissions exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(failPermissions.toArray(new String[failPermissions.size()]),
                    7004);
        }
    }

    /**
     * Activity 需要找地方嵌入
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any result for code 7004 marks the request as done, whether or not the permissions were
        // granted.
        if (requestCode == 7004) {
            ApkUtil.saveIsRequestedPermission();
            ApkUtil.requestedPermissionsOnce();
        }
    }

}
