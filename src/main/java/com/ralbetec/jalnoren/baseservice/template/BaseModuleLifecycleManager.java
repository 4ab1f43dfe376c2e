/*
 * Extends the listener manager with two extra lists for BaseAppModule listeners, picked per module
 * by callbackOnUIThread at registration. Dispatch runs UI-thread modules on the main thread,
 * background modules on AppCallbackThreadManager, and then passes to the parent list. someListener
 * walks the UI-thread modules, then background modules, then plain listeners.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.os.Looper;

import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.core.AppCallbackThreadManager;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块默认在新线程回调，要求主线程回调的模块在主线程回调
 */
public class BaseModuleLifecycleManager<T> extends BaseLifecycleManager<T> {

    /**
     * Plain ArrayLists, unlike the parent's copy-on-write list, and filled only through
     * addListener.
     */
    List<T> moduleList = new ArrayList<>();
    List<T> moduleList_UIThread = new ArrayList<>();

    @Override
    public void addListener(T listener) {
        if (listener == null) {
            return;
        }
        try {
            if (listener instanceof BaseAppModule) {
                // Modules are deduped across both lists; non-module listeners go to the parent
                // list, which allows duplicates.
                if (moduleList.contains(listener) || moduleList_UIThread.contains(listener)) {
                    return;
                }
                BaseAppModule module = (BaseAppModule) listener;
                // The thread choice is fixed at registration; changing callbackOnUIThread
                // afterwards does not move the module.
                if (module.callbackOnUIThread()) {
                    moduleList_UIThread.add(listener);
                } else {
                    moduleList.add(listener);
                }
            } else {
                super.addListener(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void forEachListener(final Callback<T> callback) {
        //不同意则不派发
        if (!AppModuleManager.get().isAgreement()) {
            return;
        }

        if (!callbackOnNewThread()) {
            // Taken only if a subclass makes callbackOnNewThread return false; then both module
            // lists run inline, UI-thread list first.
            forEachListener(moduleList_UIThread, callback);
            forEachListener(moduleList, callback);
        } else {
            boolean isOnUIThread = Thread.currentThread() == Looper.getMainLooper().getThread();

            List<T> list = moduleList_UIThread;
            if (list != null && list.size() > 0) {
                if (isOnUIThread) {
                    // Already on the main thread, so the UI-thread modules run inline and finish
                    // before the background task is posted.
                    forEachListener(moduleList_UIThread, callback);
                } else {
                    // Called from a worker thread, so the UI-thread modules are posted to the main
                    // looper and their order relative to the background modules is not fixed.
                    HandlerUtil.post(new Runnable() {
                        @Override
                        public void run() {
                            forEachListener(moduleList_UIThread, callback);
                        }
                    });
                }
            }
            // Background modules always go through AppCallbackThreadManager, even when dispatch
            // starts on the main thread.
            runOnThread(new Runnable() {
                @Override
                public void run() {
                    if (moduleList == null || moduleList.size() <= 0) {
                        return;
                    }
                    forEachListener(moduleList, callback);
                }
            });
        }


        // The parent repeats the agreement check and, since callbackOnNewThread is true here,
        // posts its plain listeners through the overridden runOnThread to
        // AppCallbackThreadManager.
        super.forEachListener(callback);
    }

    @Override
    protected boolean someListener(final Callback<T> callback) {
        //不同意则不派发
        if (!AppModuleManager.get().isAgreement()) {
            return false;
        }

        // Runs synchronously on the caller's thread for all three lists, ignoring the per-module
        // thread choice used by forEachListener.
        boolean someListener = someListener(moduleList_UIThread, callback);
        if (!someListener) {
            someListener = someListener(moduleList, callback);
            if (!someListener) {
                someListener = super.someListener(callback);
            }
        }

        return someListener;
    }

    @Override
    protected void runOnThread(Runnable runnable) {
        // Routes all background dispatch, including the parent's, through one shared callback
        // thread manager.
        AppCallbackThreadManager.getInstance().post(runnable);
    }

    @Override
    protected boolean callbackOnNewThread() {
        //新线程回调
        return true;
    }

}
