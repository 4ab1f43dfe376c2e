/*
 * Opens the WeChat app through its launch intent when it is installed, leaving the user to enter
 * the mini program, and returns whether WeChat was started.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 打开微信小程序：本应用不带微信 SDK，微信已安装时打开微信，由用户进入小程序
 */
public class MiniProgramUtils {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * @return 是否已打开微信
     */
    public static boolean openMiniProgram(Context context, int type, String appId, String miniProgramId, String path) {
        // A null context or an empty mini program id returns false before any lookup.
        if (context == null || TextUtils.isEmpty(miniProgramId)) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent == null) {
            return false;
        }
        // NEW_TASK lets a non-activity context start WeChat.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
