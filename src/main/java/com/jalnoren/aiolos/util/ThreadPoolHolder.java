package com.jalnoren.aiolos.util;

public class ThreadPoolHolder {

    /**
     * The double-checked lazy start is on a volatile field, set only once the pool has started.
     */
    private static volatile ThreadPool poolInstance;

    public static ThreadPool getInstance(){
        if (poolInstance == null) {
            synchronized (ThreadPool.class) {
                if (poolInstance == null) {
                    // The pool has 3 core and 3 max threads with a 3-second keep-alive. The queue
                    // is unbounded, so tasks queue rather than add threads.
                    ThreadPool pool = new ThreadPool(3,
                            3,
                            3000L);
                    pool.start();
                    poolInstance = pool;
                }
            }

        }
        return poolInstance;
    }

    public static void release() {
        if (poolInstance != null) {
            poolInstance.clearQueue();
            // Tasks that are already running keep going; the shut-down pool's threads end after
            // them. The next getInstance builds a fresh pool.
            poolInstance.executor.shutdown();
            poolInstance = null;

        }
    }
}
