package com.jalnoren.aiolos.util;

public class ThreadPoolHolder {

    /**
     * The double-checked lazy start is on an unsynchronized, non-volatile field.
     */
    private static ThreadPool poolInstance;

    public static ThreadPool getInstance(){
        if (poolInstance == null) {
            synchronized (ThreadPool.class) {
                if (poolInstance == null) {
                    // The pool has 3 core and 3 max threads with a 3-second keep-alive. The queue
                    // is unbounded, so tasks queue rather than add threads.
                    poolInstance = new ThreadPool(3,
                            3,
                            3000L);
                    poolInstance.start();
                }
            }

        }
        return poolInstance;
    }

    public static void release() {
        if (poolInstance != null) {
            poolInstance.clearQueue();
            // Tasks that are already running keep going. The next getInstance builds a fresh pool.
            poolInstance = null;

        }
    }
}
