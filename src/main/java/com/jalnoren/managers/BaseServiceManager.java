/*
 * Singleton whose removeRubbish starts a background task through ThreadManager.run. The task
 * deletes old files from the app's cache folder, and the method returns ThreadManager.run's
 * TaskDisposable.
 */
package com.jalnoren.managers;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.base.thread.TaskDisposable;

import java.io.File;

/**
 * Housekeeping of the base services.
 */
public class BaseServiceManager {
    private static final BaseServiceManager INSTANCE = new BaseServiceManager();
    /**
     * Cached files older than this are rubbish.
     */
    private static final long MAX_AGE = 7L * 24 * 60 * 60 * 1000;

    public static BaseServiceManager get() {
        return INSTANCE;
    }

    /**
     * Deletes old files of the cache folder in the background.
     */
    public TaskDisposable removeRubbish() {
        return ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                File[] files = BBHelper.getAppContext().getCacheDir().listFiles();
                // listFiles returns null when the folder can't be listed; then nothing is deleted.
                if (files == null) {
                    return;
                }
                long now = System.currentTimeMillis();
                for (File file : files) {
                    // Only plain files directly in the cache folder are deleted, so subfolders and
                    // their contents stay. A file exactly MAX_AGE old stays too. The result of
                    // delete is ignored, so a file that fails to delete is tried again on the next
                    // call.
                    if (file.isFile() && now - file.lastModified() > MAX_AGE) {
                        file.delete();
                    }
                }
            }
        });
    }
}
