package com.jalnoren.managers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import android.text.TextUtils;

import com.jalnoren.activity.BaseUnifyWebViewActivity;
import com.jalnoren.app.App;
import com.jalnoren.helper.BBPayHelper;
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
        new AlertDialog.Builder(activity)
                .setMessage(com.jalnoren.R.string.permission_dialog_message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> answer(activity, Activity.RESULT_OK))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> answer(activity, Activity.RESULT_CANCELED))
                .show();
    }

    /** Hands the answer to the activity's onActivityResult, as a result under REQUEST_PERMISSION_DIALOG. */
    private static void answer(Activity activity, int code) {
        try {
            java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            result.setAccessible(true);
            result.invoke(activity, REQUEST_PERMISSION_DIALOG, code, null);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether the user is a member (VIP).
     */
    public static boolean isVip() {
        return BBPayHelper.isMembers();
    }

    /**
     * Opens the agreement page (landscape unless the app is portrait); false when there is no page
     * or no screen to open it from.
     */
    public static boolean showAgreement(Activity activity, String url, String title) {
        return showAgreement(activity, url, title, App.get() != null && App.get().isScreenVertical);
    }

    private static boolean showAgreement(Activity activity, String url, String title, boolean portrait) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        BaseUnifyWebViewActivity.toActivity(activity, portrait, url, title);
        return true;
    }

    private static String title(Activity activity, int resId) {
        return activity == null ? "" : activity.getString(resId);
    }

    public static boolean isUserAgreementShown(Activity activity) {
        return showAgreement(activity, App.getAgreementInfo().userAgreement(), title(activity, com.jalnoren.R.string.membership_user_agreement), false);
    }

    public static boolean isVerticalUserAgreementShown(Activity activity) {
        return showAgreement(activity, App.getAgreementInfo().userAgreement(), title(activity, com.jalnoren.R.string.membership_user_agreement), true);
    }

    public static boolean isPrivacyShown(Activity activity) {
        return showAgreement(activity, App.getAgreementInfo().privacyPolicy(), title(activity, com.jalnoren.R.string.membership_privacy_policy), false);
    }

    public static boolean isVerticalPrivacyShown(Activity activity) {
        return showAgreement(activity, App.getAgreementInfo().privacyPolicy(), title(activity, com.jalnoren.R.string.membership_privacy_policy), true);
    }

    public static void showUser(Activity activity) {
        showAgreement(activity, App.getAgreementInfo().userAgreement(), title(activity, com.jalnoren.R.string.membership_user_agreement));
    }

    public static void showUsageProtocol(Activity activity) {
        showUser(activity);
    }

    public static void showPrivacy(Activity activity) {
        showAgreement(activity, App.getAgreementInfo().privacyPolicy(), title(activity, com.jalnoren.R.string.membership_privacy_policy));
    }

    public static void showPrivacyProtocol(Activity activity) {
        showPrivacy(activity);
    }

    /**
     * The automatic-renewal agreement of subscriptions (meta-data RENEWAL_AGREEMENT_URL).
     */
    public static void showRenewal(Activity activity) {
        showAgreement(activity, App.getMetaData().getString("RENEWAL_AGREEMENT_URL", ""), title(activity, com.jalnoren.R.string.membership_renewal_agreement));
    }

    /**
     * The children's privacy agreement that overseas versions show.
     */
    public static void showOverseaAgreement(Activity activity) {
        showAgreement(activity, App.getAgreementInfo().childAgreement(), title(activity, com.jalnoren.R.string.membership_child_agreement));
    }
}
