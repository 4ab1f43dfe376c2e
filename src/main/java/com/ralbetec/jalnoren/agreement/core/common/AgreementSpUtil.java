/*
 * Singleton SharedPreferences store for the agreement module, built on BaseSpUtil by supplying a
 * file name and enabling IPC support.
 */
package com.ralbetec.jalnoren.agreement.core.common;

import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

/**
 * 协议模块的SharedPreferences存储
 */
public final class AgreementSpUtil extends BaseSpUtil {
    public static final AgreementSpUtil INSTANCE = new AgreementSpUtil();

    @Override
    protected boolean supportIPC() {
        // Returning true asks BaseSpUtil for IPC support.
        return true;
    }

    @Override
    protected String getSpName() {
        // All agreement prefs share this one file.
        return "AgreementPrefsFile";
    }

    private AgreementSpUtil() {
        //no instance
    }

}
