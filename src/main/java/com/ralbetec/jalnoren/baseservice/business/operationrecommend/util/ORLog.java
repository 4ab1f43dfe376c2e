package com.ralbetec.jalnoren.baseservice.business.operationrecommend.util;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.base.Constants;

/**
 * Log of the recommend SDK: i only while its debug switch is on, t (a failed setup step) and e
 * always.
 */
public final class ORLog {
    private ORLog() {
    }

    public static void i(String tag, String msg) {
        if (Constants.isDebug) {
            LogUtil.i(tag, msg);
        }
    }

    public static void t(String tag, String msg) {
        LogUtil.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtil.e(tag, msg);
    }
}
