/*
 * Hook that BaseLogManager offers log calls to before output; it is filtered by getTags and
 * skipped while isEnable is false.
 */
package com.ralbetec.jalnoren.base.impl;

import com.ralbetec.jalnoren.base.modules.IBBLog;

public abstract class LogInterceptor implements IBBLog {
    /**
     * 获取要监听的tag 如果对所有tag都监听 返回null
     */
    public abstract String[] getTags();

    public abstract boolean isEnable();

}
