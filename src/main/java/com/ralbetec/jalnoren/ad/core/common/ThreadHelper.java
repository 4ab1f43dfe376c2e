/*
 * A static helper that routes Runnables to the main thread, to a background HandlerThread, to a
 * growing thread pool, or to a single-thread executor, with a Timer handling delays for the
 * executors. Every public entry calls checkInit first, which builds all of these once through the
 * synchronized init. Some posts run the task inline when the caller is already on the target kind
 * of thread. The handler-thread methods read AdConfig.isDisableThreadHandler to send work to the
 * main thread instead.
 */
package com.ralbetec.jalnoren.ad.core.common;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.JalnoRenAdHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.DefaultThreadFactory;
import com.ralbetec.jalnoren.ad.core.internal.util.SPUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Handler和线程封装工具类
 *
 */
public class ThreadHelper {
    /**
     * Volatile and assigned last in init, so any thread that sees it non-null also sees the other
     * fields that init set.
     */
    private static volatile Handler mHandler;
    private static ExecutorService mNormalTask;
    private static ExecutorService mSingleTask;
    private static Timer mTimer;
    private static volatile Handler mThreadHandler;
    /**
     * Fetched from JalnoRenAd once, on first use, and then reused; the disable flag is still read
     * from it on every call.
     */
    private static AdConfig mAdConfig;

    /**
     * Lazy init for callers that skip init(); uses the context from JalnoRenAdHelper, and init()
     * handles a null Application by keeping defaults.
     */
    private static void checkInit() {
        // Checked without the lock to keep the common path cheap; init repeats the check while
        // holding the lock, so two racing threads build the pools only once.
        if (mHandler == null) {
            Application application = JalnoRenAdHelper.getContext();
            init(application);
        }
    }

    public static synchronized void init(Application application) {

        // Synchronized so only one thread builds the pools; mHandler is assigned last and acts
        // as the init flag.
        if (mHandler == null) {
            int maximumPoolSize = 50;
            int keepAliveTime = 60;//秒
            if (application != null) {
                // Stored values have a floor but no ceiling. For example, a stored pool size of 3
                // becomes 5 and a keep-alive of 10 becomes 15, while 200 and 600 are used
                // unchanged. With a null Application, the defaults of 50 and 60 apply.
                maximumPoolSize = SPUtil.getInt(application, "babybusadsdk", "maximumPoolSize", 50);
                keepAliveTime = SPUtil.getInt(application, "babybusadsdk", "keepAliveTime", 60);
                if (maximumPoolSize < 5) {
                    maximumPoolSize = 5;
                }
                if (keepAliveTime < 15) {
                    keepAliveTime = 15;
                }
            }
            Log.i("JalnoRenAd", "ThreadHelper init maximumPoolSize:" + maximumPoolSize + ",keepAliveTime:" + keepAliveTime);

            // 若超过最大容量maximumPoolSize，交给新建的缓存线程池执行
            RejectedExecutionHandler adRejectedExecutionHandler = new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
                    // Each rejected task gets a new cached pool that is never shut down. This runs
                    // once all maximumPoolSize workers are busy.
                    Executors.newCachedThreadPool().execute(runnable);
                }
            };
            // Core size 0 with a direct hand-off queue: each task gets a worker up to
            // maximumPoolSize, beyond which the rejection handler takes over.
            mNormalTask = new ThreadPoolExecutor(
                    0, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    new DefaultThreadFactory("JalnorenAd_NormalTask"), adRejectedExecutionHandler);
            // Tasks here run one at a time in the order they were submitted.
            mSingleTask = Executors.newSingleThreadExecutor(new DefaultThreadFactory("JalnorenAd_SingleThread"));
            // A single Timer thread serves every delayed executor post; its tasks only hand work
            // off, so a slow Runnable does not hold up other delays.
            mTimer = new Timer("JalnorenAd_Timer");
            HandlerThread handlerThread = new HandlerThread("JalnorenAd_HandlerThread");
            handlerThread.start();
            // The handler thread is started before its Looper is taken, because getLooper waits
            // until that Looper exists.
            mThreadHandler = new Handler(handlerThread.getLooper());
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * 判断是否在主线程
     *
     * @return true 在主线程 false 在子线程
     */
    public static boolean isMainThread() {
        // Looper.myLooper() is null on threads without a Looper, so pool and Timer threads report
        // false.
        boolean result = false;
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                //当前为主线程
                result = true;
            } else {
                //当前为子线程
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 将该Runnable放到消息队列的最前端
     *
     * @param runnable run
     */
    public static void postAtFrontOfQueueUiThread(Runnable runnable) {
        checkInit();
        // On the main thread the Runnable runs right away instead of being queued, so it runs
        // ahead of queued work only when called from another thread.
        if (isMainThread()) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            if (mHandler != null) {
                mHandler.postAtFrontOfQueue(runnable);
            }
        }
    }

    public static void postUiThread(Runnable runnable) {
        checkInit();
        if (isMainThread()) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            if (mHandler != null) {
                mHandler.post(runnable);
            }
        }
    }

    public static void postUiThread(Runnable runnable, long delayMillis) {
        checkInit();
        // Always queued, even on the main thread; a delay of 0 still waits for the current message
        // to finish.
        if (mHandler != null) {
            mHandler.postDelayed(runnable, delayMillis);
        }
    }

    public static void postWorkHandleThread(Runnable runnable, long delayMillis) {
        checkInit();
        if (mAdConfig == null) {
            mAdConfig = JalnoRenAd.getInstance().getAdConfig();
        }
        // Whatever this flag picks decides where removeWorkHandleThread must look, so the flag
        // should not change between a post and its removal.
        if (mAdConfig.isDisableThreadHandler()) {
            postUiThread(runnable, delayMillis);
        } else {
            if (mThreadHandler != null) {
                mThreadHandler.postDelayed(runnable, delayMillis);
            }
        }
    }

    /**
     * 在线程池处理
     * 线程复用，减少大量新建线程造成的消耗
     *
     * @param runnable
     */
    public static void postWorkThread(Runnable runnable) {
        checkInit();
        // The reverse of postUiThread: any thread other than the main one, including pool,
        // single-executor and Timer threads, runs the task inline, and only main-thread calls
        // reach the pool.
        if (!isMainThread()) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            if (mNormalTask != null) {
                // Beyond maximumPoolSize busy workers, the rejection handler from init takes the
                // task, so execute does not throw for lack of threads.
                mNormalTask.execute(runnable);
            }
        }
    }

    public static void postWorkThreadInSingle(Runnable runnable) {
        checkInit();
        // Submission order is kept, so two tasks posted here from one thread run in that order.
        if (mSingleTask != null) {
            mSingleTask.execute(runnable);
        }
    }

    public static void postWorkThreadInSingle(final Runnable runnable, long afterDelayTime) {
        checkInit();
        if (mSingleTask != null && mTimer != null) {
            // After the delay, the TimerTask only submits the Runnable, so it runs on the single
            // executor thread, not on the Timer thread.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        mSingleTask.execute(runnable);
                    } catch (Error error) {
                        error.printStackTrace();
                    }
                }
            }, afterDelayTime);
        }
    }

    public static void postWorkThread(final Runnable runnable, long afterDelayTime) {
        checkInit();
        if (mNormalTask != null && mTimer != null) {
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        mNormalTask.execute(runnable);
                    } catch (Error error) {
                        error.printStackTrace();
                    }
                }
            }, afterDelayTime);
        }
    }

    public static void removeUiThread(Runnable runnable) {
        checkInit();
        if (mHandler != null && runnable != null) {
            // Removes only pending main-handler posts of this same Runnable object; work already
            // run inline or handed to an executor cannot be withdrawn.
            mHandler.removeCallbacks(runnable);
        }
    }

    public static void removeWorkHandleThread(Runnable runnable) {
        checkInit();
        if (mAdConfig == null) {
            mAdConfig = JalnoRenAd.getInstance().getAdConfig();
        }
        // This uses the same flag as postWorkHandleThread, so the removal targets the handler that
        // the post used.
        if (mAdConfig.isDisableThreadHandler()) {
            removeUiThread(runnable);
        } else {
            if (mThreadHandler != null && runnable != null) {
                mThreadHandler.removeCallbacks(runnable);
            }
        }
    }
}
