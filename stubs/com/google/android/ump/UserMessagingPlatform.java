// Stand-in for com.google.android.ump:user-messaging-platform (not served by Maven Central).
// The consent form is a plain dialog ("Consent" / "Do not consent") shown while consent is
// required (see ConsentInformation); either answer is stored and the dialog's dismissal is
// reported. When no form is required the calls answer at once.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation(context);
        }
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        if (activity != null && getConsentInformation(activity).getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            showForm(activity, listener);
        } else if (listener != null) {
            listener.onConsentFormDismissed(null);
        }
    }

    public static void showPrivacyOptionsForm(Activity activity, OnConsentFormDismissedListener listener) {
        if (getConsentInformation(activity).getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            showForm(activity, listener);
        } else if (listener != null) {
            listener.onConsentFormDismissed(new FormError(3, "privacy options form not required"));
        }
    }

    /**
     * The library loads its form from the consent server and writes the user's choices as IAB TCF
     * values in the app's default preferences; this stub stores only the OBTAINED status and a
     * consent flag in its own preferences.
     */
    private static void showForm(Activity activity, OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        new AlertDialog.Builder(activity)
                .setTitle("Your privacy")
                .setMessage("This app and its partners use data to show ads. Do you consent?")
                .setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> info.setAnswered(true))
                .setNegativeButton("Do not consent", (dialog, which) -> info.setAnswered(false))
                .setOnDismissListener(dialog -> {
                    if (listener != null) listener.onConsentFormDismissed(null);
                })
                .show();
    }
}
