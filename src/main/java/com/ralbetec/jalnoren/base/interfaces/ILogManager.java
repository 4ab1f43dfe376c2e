package com.ralbetec.jalnoren.base.interfaces;

import com.ralbetec.jalnoren.base.impl.LogInterceptor;
import com.ralbetec.jalnoren.base.modules.IBBLog;

/**
 * Extends IBBLog with adding and removing LogInterceptor instances and two boolean switches,
 * openInterceptor and showLog.
 */
public interface ILogManager extends IBBLog {
    void addInterceptor(LogInterceptor interceptor);

    void openInterceptor(boolean isOpen);

    void removeInterceptor(LogInterceptor interceptor);

    void showLog(boolean isShow);
}
