// Stand-in for com.google.android.ump:user-messaging-platform (not served by Maven Central).
// There is no consent server: the device's place is the system property "ump_geography" ("EEA":
// in the regions where consent is required; anything else or unset: outside them). An info update
// answers from it and from the app's request: in the EEA consent is REQUIRED (a form is available)
// until the user answered the form (OBTAINED); a request tagged under the age of consent, or one
// from outside the EEA, is NOT_REQUIRED. The status is kept in the app's preferences and cleared
// by reset().
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("ump_stub", Context.MODE_PRIVATE);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        if (activity == null) {
            if (onFailure != null) onFailure.onConsentInfoUpdateFailure(new FormError(1, "no activity"));
            return;
        }
        int status;
        if (!inEea() || (params != null && params.isTagForUnderAgeOfConsent())) {
            status = ConsentStatus.NOT_REQUIRED;
        } else {
            status = getConsentStatus() == ConsentStatus.OBTAINED ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
        }
        prefs.edit().putInt("status", status).apply();
        if (onSuccess != null) onSuccess.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() {
        return prefs.getInt("status", ConsentStatus.UNKNOWN);
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
    }

    public boolean isConsentFormAvailable() {
        return getConsentStatus() == ConsentStatus.REQUIRED;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        int status = getConsentStatus();
        if (status == ConsentStatus.UNKNOWN) return PrivacyOptionsRequirementStatus.UNKNOWN;
        return inEea() && status == ConsentStatus.OBTAINED
                ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    /** The user answered the consent form (consent given or not): stored as UMP keeps it. */
    void setAnswered(boolean consent) {
        prefs.edit().putInt("status", ConsentStatus.OBTAINED).putBoolean("consent", consent).apply();
    }

    private static boolean inEea() {
        return "EEA".equalsIgnoreCase(System.getProperty("ump_geography", ""));
    }

    public void reset() {
        prefs.edit().clear().apply();
    }
}
