package com.jalnoren.managers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;

import com.jalnoren.app.App;
import com.jalnoren.utils.SpUtil;

/**
 * The agreement and permission dialogs of the launch and of the membership pages.
 */
public class MembershipDialogHelper {
    /**
     * The request code under which SplashAct gets the permission dialog's answer.
     */
    public static final int REQUEST_PERMISSION_DIALOG = 10013;
    private static final String SP_AGREEMENT_VERSION = "AGREEMENT_VERSION";

    /**
     * Whether the agreement's version (meta-data AGREEMENT_VERSION) differs from the one the user
     * last saw; the version seen is recorded.
     */
    public static boolean isAgreementChanged() {
        int current = App.getMetaData().getInt(SP_AGREEMENT_VERSION, 0);
        int seen = SpUtil.getInt(SP_AGREEMENT_VERSION, -1);
        SpUtil.putInt(SP_AGREEMENT_VERSION, current);
        return seen != current;
    }

    /**
     * Explains why the app asks for permissions; the answer comes back to the activity's
     * onActivityResult under REQUEST_PERMISSION_DIALOG (OK: go on and ask, cancel: don't).
     */
    public static void showPermissionDialog(final Activity activity) {
        final PendingIntent result = activity.createPendingResult(REQUEST_PERMISSION_DIALOG, new Intent(), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        new AlertDialog.Builder(activity)
                .setMessage(com.jalnoren.R.string.permission_dialog_message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> send(result, Activity.RESULT_OK))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> send(result, Activity.RESULT_CANCELED))
                .show();
    }

    private static void send(PendingIntent result, int code) {
        try {
            result.send(code);
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}
