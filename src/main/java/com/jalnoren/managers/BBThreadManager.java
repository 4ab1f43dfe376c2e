/*
 * A deprecated, lazily created single instance whose run passes the runnable to ThreadManager.run
 * and returns its TaskDisposable handle.
 */
package com.jalnoren.managers;

import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.base.thread.TaskDisposable;

/**
 * @描述: Deprecated 请尽量直接使用ThreadManager
 */
@Deprecated
public class BBThreadManager {

    private static BBThreadManager instance;

    public static BBThreadManager getInstance() {
        if (instance == null) {
            instance = new BBThreadManager();
        }
        return instance;
    }

    public TaskDisposable run(Runnable runnable) {
        return ThreadManager.run(runnable);
    }

}
