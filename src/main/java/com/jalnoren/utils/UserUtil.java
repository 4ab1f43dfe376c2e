/*
 * Asks whatever app handles the QQ scheme to open a group join request. It reports whether any app
 * took the request.
 */
package com.jalnoren.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.jalnoren.app.App;

/**
 * 用户相关的外部操作
 */
public class UserUtil {

    /**
     * 用 QQ 加群，groupKey 为群的 key；没有 QQ 时返回 false
     */
    public static boolean joinQQGroup(String groupKey) {
        // The group key is appended as given, after the already percent-encoded address, as the
        // last value of its query.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + groupKey));
        // Needed because the start comes from the application object, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            App.get().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
