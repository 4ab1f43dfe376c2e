/*
 * A singleton around Google's User Messaging Platform. It holds the consent information, refreshes
 * it, and puts an age check before the consent form. showForm only launches the age-check
 * activity. verifyCallback, handed out by getVerifyCallback, receives the result: a pass loads the
 * consent form, and anything else tags the user as under the age of consent and refreshes the
 * consent info. Either way finishVerify marks the START_PROCESS_TAG start step done and closes the
 * check activity. underAgeOfConsent is the state shared by the callback, requestUpdate and reset.
 */
package com.jalnoren.plugin.ump.manager;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.jalnoren.plugin.ump.ui.BaseUmpVerifyActivity;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.manager.StartProcessManager;

/**
 * Google UMP consent: the consent status, the age check shown before the consent form, the form
 * and the privacy options. A user who skips the age check is tagged under the age of consent.
 */
public class UmpManager {
    private static final String TAG = "UmpManager";
    /** The start step's tag (PluginUmp); the start goes on once the form is done. */
    private static final String START_PROCESS_TAG = "UmpManager";
    /** The age the check asks for, as BaseUmpVerifyActivity's default. */
    private static final int VERIFY_AGE = 16;

    private static final UmpManager INSTANCE = new UmpManager();

    /**
     * Fetched lazily by info(), so methods called before init still get an instance.
     */
    private ConsentInformation consentInformation;
    /**
     * Sent as the under-age tag on each consent refresh. A failed check sets it; a passed check or
     * reset clears it.
     */
    private boolean underAgeOfConsent = false;

    public interface VerifyCallback {
        /**
         * @param passed  the user is old enough
         * @param skipped the user closed the check
         */
        void onVerifyResult(Activity activity, boolean passed, boolean skipped);
    }

    private final VerifyCallback verifyCallback = new VerifyCallback() {
        @Override
        public void onVerifyResult(final Activity activity, boolean passed, boolean skipped) {
            // The result is tracked as success when passed and as a skip otherwise; the skipped
            // flag is not read anywhere here.
            UmpVerifyTracker.trackResult(passed ? "成功" : "跳过");
            if (passed) {
                underAgeOfConsent = false;
                // When no form is required, the dismissed listener is still called, so
                // finishVerify runs in both cases.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                        new UserMessagingPlatform.OnConsentFormDismissedListener() {
                            @Override
                            public void onConsentFormDismissed(FormError formError) {
                                if (formError != null) {
                                    log("consent form: " + formError.getMessage());
                                }
                                // Finishes even on a form error, so a form failure does not hold
                                // back the start step.
                                finishVerify(activity);
                            }
                        });
            } else {
                // The tag is set before requestUpdate so the refresh carries it. The start step is
                // marked done without waiting for that refresh.
                underAgeOfConsent = true;
                requestUpdate();
                finishVerify(activity);
            }
        }
    };

    public static UmpManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        // Starts a consent refresh at once, with the current under-age tag; that tag is false
        // until an age check or reset changes it.
        consentInformation = UserMessagingPlatform.getConsentInformation(BBHelper.getAppContext());
        requestUpdate();
    }

    private ConsentInformation info() {
        if (consentInformation == null) {
            consentInformation = UserMessagingPlatform.getConsentInformation(BBHelper.getAppContext());
        }
        return consentInformation;
    }

    public void requestUpdate() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(underAgeOfConsent)
                .build();
        // The success and failure listeners only log. Callers read the outcome later through
        // canRequestAds, needsConsent or shouldShowForm.
        info().requestConsentInfoUpdate(BBHelper.getCurActivity(), params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        log("requestConsentInfoUpdate success, status = " + info().getConsentStatus());
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        log("requestConsentInfoUpdate fail: " + formError.getErrorCode() + " " + formError.getMessage());
                    }
                });
    }

    public boolean canRequestAds() {
        return info().canRequestAds();
    }

    public boolean needsConsent() {
        return info().getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED;
    }

    public boolean shouldShowForm() {
        // Also false while the age check is on screen, so a second check is not launched over the
        // first.
        return needsConsent() && info().isConsentFormAvailable() && !UmpVerifyState.getInstance().isShowing();
    }

    /**
     * The age check comes first; its result (verifyCallback) leads to the form.
     */
    public void showForm() {
        // Only the age check starts here; the consent form is loaded later, in verifyCallback,
        // after a pass.
        BaseUmpVerifyActivity.launchVerify(VERIFY_AGE, false, false);
    }

    public VerifyCallback getVerifyCallback() {
        return verifyCallback;
    }

    public boolean isPrivacyOptionsRequired() {
        return info().getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void showPrivacyOptionsForm() {
        Activity activity = BBHelper.getCurActivity();
        // With no current activity, neither the form nor any callback runs.
        if (activity == null) {
            return;
        }
        UserMessagingPlatform.showPrivacyOptionsForm(activity, new UserMessagingPlatform.OnConsentFormDismissedListener() {
            @Override
            public void onConsentFormDismissed(FormError formError) {
                if (formError != null) {
                    log("privacy options form: " + formError.getMessage());
                }
            }
        });
    }

    public void reset() {
        // Clears the tag, UMP's stored consent and the on-screen flag of the check, so the next
        // requestUpdate sends the tag as false.
        underAgeOfConsent = false;
        info().reset();
        UmpVerifyState.getInstance().reset();
    }

    private void finishVerify(Activity activity) {
        // The step is marked done before the activity finishes. A null activity is passed to
        // markDone as is, and only finish is skipped.
        StartProcessManager.getInstance().markDone(START_PROCESS_TAG, activity, null);
        if (activity != null) {
            activity.finish();
        }
    }

    private static void log(String msg) {
        LogUtil.d(TAG, msg);
    }
}
