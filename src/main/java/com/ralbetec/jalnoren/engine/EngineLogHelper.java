/*
 * Prefixes each message with "EngineManager#" and sends it to the installed IEngineLog, or to L.d
 * when none is set. setLogImpl swaps the sink for all later calls.
 */
package com.ralbetec.jalnoren.engine;

import com.ralbetec.android.base.util.L;

/**
 *   引擎日志Log输出类
 */
@SuppressWarnings("unused")
public class EngineLogHelper {

    final static String LOT_HEAD = "EngineManager";
    static IEngineLog mLogImpl;

    /**
     * 输出日志
     *
     * @param message 日志信息
     * @param args    输出参数
     */
    @SuppressWarnings("SameParameterValue")
    public static void printLog(String message, Object... args) {
        // Example: printLog("start") emits "EngineManager#start".
        final String msg = LOT_HEAD + "#" + message;
        if (mLogImpl != null) {
            mLogImpl.printLog(msg, args);
        } else {
            L.d(msg, args);
        }
    }

    /**
     * 设置Log打印实现类
     *
     * @param IEngineLog 日志打印实现类
     */
    @SuppressWarnings("WeakerAccess")
    public static void setLogImpl(IEngineLog IEngineLog) {
        // Passing null restores the L.d fallback.
        mLogImpl = IEngineLog;
    }


    public interface IEngineLog {

        void printLog(String message, Object... args);
    }
}
