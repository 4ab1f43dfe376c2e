/*
 * Collects messages into one of two lists and hands them to handleMessages in batches, at most
 * about once per interval. sendMessage appends under the object monitor and, once the interval
 * since the last handled batch has passed, schedules handleMessage through ThreadManager.
 * handleMessage flips the active list, processes the filled one, clears it, then reschedules
 * itself after the interval. An empty list ends that loop until the next sendMessage restarts it.
 */
package com.ralbetec.jalnoren.base.template;

import android.os.SystemClock;

import com.ralbetec.jalnoren.base.proxy.ThreadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public abstract class MessageHandler<T> {
    private List<T> messageCache1 = new ArrayList<>();
    private List<T> messageCache2 = new ArrayList<>();
    private int mCurCache = 0;
    private long updateTime;
    private int mInterval;
    ReentrantLock handleLock=new ReentrantLock();

    public MessageHandler(int interval) {
        // The interval is in elapsed-realtime milliseconds with a floor of 10, so passing 3 gives
        // 10.
        this.mInterval = Math.max(10, interval);
    }

    public void sendMessage(T message) {
        synchronized (this) {
            getMessageCache().add(message);
        }

        if (SystemClock.elapsedRealtime() - updateTime < mInterval) {
            return;
        }
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                handleMessage();
            }
        });
    }

    private List<T> getMessageCache() {
        return mCurCache == 0 ? messageCache1 : messageCache2;
    }

    private void handleMessage() {
       // If a drain is already running, this call returns at once instead of waiting.
       if(!handleLock.tryLock()){
           return;
       }
        List<T> messageCache;
        synchronized (this) {
            messageCache = getMessageCache();
            // Swap caches so new messages go to the other list while this one is handled
            mCurCache = mCurCache ^ 1;
        }

        if (messageCache.size() == 0) {
            handleLock.unlock();
            return;
        }
        try {
            handleMessages(messageCache);
        } catch (Exception e){
            e.printStackTrace();
        }
        this.updateTime = SystemClock.elapsedRealtime();
        messageCache.clear();
        handleLock.unlock();
        ThreadManager.delay(new Runnable() {
            @Override
            public void run() {
                handleMessage();
            }
        }, mInterval);
    }

    protected abstract void handleMessages(List<T> messages);

}
