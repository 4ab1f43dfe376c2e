/*
 * Holds a list of listeners and dispatches callbacks to them, but only once AppModuleManager
 * reports agreement. forEachListener invokes every listener, on the calling thread by default or
 * on ThreadManager when callbackOnNewThread returns true. someListener stops at the first listener
 * whose callback returns true. A callback exception is printed and skipped, but rethrown in debug
 * builds, which ends the loop.
 */
package com.ralbetec.jalnoren.baseservice.template;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.interfaces.IBBLifecycleManager;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseLifecycleManager<T> implements IBBLifecycleManager<T> {
    /**
     * Iteration works on a snapshot, so listeners added or removed during dispatch cause no
     * ConcurrentModificationException. add does not dedupe, so the same listener added twice is
     * called twice.
     */
    List<T> listenerList = new CopyOnWriteArrayList<>();

    public interface Callback<T> {
        boolean onResult(T callback);
    }

    @Override
    public void addListener(T listener) {
        // Null listeners are ignored, so dispatch never has to null-check items.
        if (listener == null) {
            return;
        }
        try {
            listenerList.add(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeListener(T listener) {
        listenerList.remove(listener);
    }

    /**
     * 遍历
     * <p>
     * （非框架内，请谨慎调用）
     */
    protected void forEachListener(final Callback<T> callback) {
        //未同意协议则不派发
        if (!AppModuleManager.get().isAgreement()) {
            // Until agreement, events are dropped, not queued, and listeners never see them.
            return;
        }
        if (!callbackOnNewThread()) {
            forEachListener(listenerList, callback);
        } else {
            runOnThread(new Runnable() {
                @Override
                public void run() {
                    // The list is checked again when the task runs, since it may have changed
                    // after posting.
                    if (listenerList == null || listenerList.size() <= 0) {
                        return;
                    }
                    forEachListener(listenerList, callback);
                }
            });

        }
    }


    protected boolean someListener(final Callback<T> callback) {
        // Unlike forEachListener, this does not check agreement and always runs on the caller's
        // thread.
        return someListener(listenerList, callback);

    }

    /**
     * 内部循环
     * 若抛出异常，会在非debug模式捕获异常，不影响之后的循环；在debug模式抛出异常
     */
    protected void forEachListener(List<T> list, final Callback<T> callback) {
        for (T item : list) {
            if (callback != null) {
                try {
                    callback.onResult(item);
                } catch (Throwable e) {
                    e.printStackTrace();
                    // In debug the throwable propagates out of the loop, so listeners after the
                    // failing one are skipped.
                    if (BBHelper.isDebug()) {
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * 存在其中一个满足条件就终止循环
     *
     * @param callback 不满足，返回false。满足返回true
     */
    protected boolean someListener(List<T> list, final Callback<T> callback) {
        // An empty or null list yields false, meaning no listener matched.
        if (list == null || list.size() == 0) {
            return false;
        }
        for (T item : list) {
            if (callback != null) {
                try {
                    // First match wins: with listeners A, B, C, if B returns true then C is never
                    // called.
                    if (callback.onResult(item)) {
                        return true;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (BBHelper.isDebug()) {
                        throw e;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 在新线程中运行
     */
    protected void runOnThread(Runnable runnable) {
        // Subclasses override this to choose the executor used by forEachListener.
        ThreadManager.run(runnable);
    }

    /**
     * 在新线程回调生命周期
     *
     * @return true，新线程回调。默认是false，不在新线程回调
     */
    protected boolean callbackOnNewThread() {
        return false;
    }

}
