package com.ralbetec.jalnoren.bbnetwork.logging;

import androidx.annotation.IntDef;

/**
 * 日志打印接口
 *
 */
public interface Logger {

    /**
     * 日志级别
     */
    @IntDef({Level.LEVEL_NONE, Level.LEVEL_BASIC, Level.LEVEL_FULL})
    @interface Level {
        // Levels rise from none to basic to full, so a higher value means more output.
        int LEVEL_NONE = 0;
        int LEVEL_BASIC = 1;
        int LEVEL_FULL = 2;
    }

    /**
     * 日志打印模式
     */
    @IntDef({Mode.MODE_SYNC, Mode.MODE_ASYNC})
    @interface Mode {
        // @IntDef lets lint flag any int marked @Mode that is not one of these two values.
        int MODE_SYNC = 0;
        int MODE_ASYNC = 1;
    }

    /**
     * 日志格式化
     *
     * @param logType 日志类型
     * @param log     日志内容
     * @return 格式化后的内容
     */
    String format(int logType, String log);

    /**
     * 设置日志输出级别
     *
     * @param level 日志级别
     */
    void setLevel(LogLevel level);

    /**
     * 重置日志输出级别
     *
     * @param level 日志级别
     */
    void resetLevel(LogLevel level);
}
