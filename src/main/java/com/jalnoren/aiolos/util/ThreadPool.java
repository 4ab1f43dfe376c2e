/*
 * Wraps a ThreadPoolExecutor that start creates lazily; execute hands tasks to it and clearQueue
 * drops tasks still waiting. A task passed to execute before start is only logged and never runs.
 */
package com.jalnoren.aiolos.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {
    private static final String TAG_POOL = "【线程池】:";

    ThreadPoolExecutor executor;
    int corePoolSize;
    int maxPoolSize;
    long keepAliveTime;
    public ThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.keepAliveTime = keepAliveTime;
    }


    //单例 线程池
    public void start() {
        if (executor == null) {
            synchronized (ThreadPool.class) {
                if (executor == null) {
                    // The queue is unbounded, so the executor never grows past corePoolSize and
                    // rejects tasks only after shutdown; keepAliveTime is read as milliseconds.
                    BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
                    ThreadFactory threadFactory = Executors.defaultThreadFactory();
                    executor = new ThreadPoolExecutor(
                            corePoolSize,
                            maxPoolSize, keepAliveTime,
                            TimeUnit.MILLISECONDS,queue,
                            threadFactory, new RejectLogHandler());
                }
            }
        }
    }

    //清空排队队列中任务，运行队列中的不变
    public void clearQueue() {
        if (executor != null) {
            for (Runnable r : executor.getQueue()) {
                // Only queued tasks are removed; tasks already running continue.
                executor.remove(r);
            }
        }
    }

    public void execute(Runnable runnable) {
        Logger.info(TAG_POOL+"运行:"+runnable.toString());
        if (executor != null) {
            executor.execute(runnable);
        }
    }

   static class RejectLogHandler implements RejectedExecutionHandler{
        @Override
        public void rejectedExecution(Runnable rejectedRunnable, ThreadPoolExecutor executor) {
            // Rejected tasks are logged and dropped, not run.
            Logger.info(TAG_POOL+"拒绝:"+rejectedRunnable.toString());
        }
   }
}
