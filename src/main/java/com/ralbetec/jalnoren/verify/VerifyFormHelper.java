/*
 * Gives the app one shared entry point to the verify form: get lazily creates a single instance,
 * init registers a VerifyFormModule with BBModuleManager under a fixed key and installs a
 * DefaultConfigCallback, and every other method reads or writes a field of the shared
 * VerifyConfig. Because init passes its default to the same setter that setConfigCallback uses, a
 * custom callback should be set after init.
 */
package com.ralbetec.jalnoren.verify;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.jalnoren.verify.base.callback.DefaultConfigCallback;
import com.ralbetec.jalnoren.verify.base.callback.VerifyConfigCallback;
import com.ralbetec.jalnoren.verify.base.config.VerifyConfig;
import com.ralbetec.jalnoren.verify.core.VerifyFormModule;

public class VerifyFormHelper {
    /**
     * Volatile so that a thread which sees a non-null instance in the unlocked check also sees it
     * fully built.
     */
    public static volatile VerifyFormHelper instance;

    public static VerifyFormHelper get() {
        if (instance == null) {
            synchronized (VerifyFormHelper.class) {
                if (instance == null) {
                    instance = new VerifyFormHelper();
                }
            }
        }
        return instance;
    }

    public void init() {
        try {
            // If registration throws, the exception is only printed and the default callback line
            // is skipped, so the caller gets no sign of the failure.
            BBModuleManager.addModule("SDK_VerifyFormManager", VerifyFormModule.getInstance());
            setConfigCallback(new DefaultConfigCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isGoogle() {
        return VerifyConfig.get().isGoogle();
    }

    public boolean isLocked() {
        return VerifyConfig.get().isLock();
    }

    public void setAvoidVerify(boolean avoidVerify) {
        VerifyConfig.get().setAvoidVerify(avoidVerify);
    }

    public void setAvoidVerifyTime(long time) {
        VerifyConfig.get().setAvoidVerifyTime(time);
    }

    public void setConfigCallback(VerifyConfigCallback callback) {
        VerifyConfig.get().setCallback(callback);
    }

    public void setGoogle(boolean google) {
        VerifyConfig.get().setGoogle(google);
    }


    public void setImageVoiceId(int id) {
        VerifyConfig.get().setImageVoiceId(id);
    }

    public void setLockTime(long lockTime) {
        VerifyConfig.get().setLockMaxTime(lockTime);
    }


    public void setMaxErrorTime(int time) {
        VerifyConfig.get().setMaxErrorTime(time);
    }

    public void setTitle(CharSequence mTitle) {
        VerifyConfig.get().setTitle(mTitle);

    }
}
