/*
 * Picks the verify form builder by install channel, "wonder" when AppInstallChecker reports that
 * channel and "google" otherwise, and reads the lock flag from the shared VerifyConfig.
 */
package com.jalnoren.managers.verify;

import com.jalnoren.utils.AppInstallChecker;
import com.ralbetec.jalnoren.verify.base.IVerifyForm;
import com.ralbetec.jalnoren.verify.base.VerifyManager;
import com.ralbetec.jalnoren.verify.base.config.VerifyConfig;

public class VerifyHelper {

    public static IVerifyForm.Builder getVerifyFormBuilder() {
        if (AppInstallChecker.isWonderChannel()) {
            return VerifyManager.verify("wonder");
        }
        return VerifyManager.verify("google");
    }

    /**
     * Uses the same channel rule as getVerifyFormBuilder; both channels share the one verify config.
     */
    public static VerifyConfig getVerifyConfig() {
        if (AppInstallChecker.isWonderChannel()) {
            return VerifyConfig.get();
        }
        return VerifyConfig.get();
    }

    /**
     * Reads the config directly rather than through getVerifyConfig; the result is the same for
     * either channel.
     */
    public static boolean isVerifyLocked() {
        return VerifyConfig.get().isLock();
    }
}
