/*
 * Runs lifecycle runnables either on the calling thread or on one dedicated `HandlerThread`,
 * chosen on each call by `BBCocos2dxHelper.lifeCycleOnUIThread()`. The eagerly built singleton
 * starts that thread in its constructor, and `post` starts a new one if it has died.
 */
package com.ralbetec.jalnoren.cocos2dx;

import android.os.Handler;
import android.os.HandlerThread;

public class Cocos2dxLifeCycleThreadManager {
    private static Cocos2dxLifeCycleThreadManager INSTANCE = new Cocos2dxLifeCycleThreadManager();
    private volatile HandlerThread handlerThread;
    private volatile Handler handler;

    public static  Cocos2dxLifeCycleThreadManager getInstance(){
        return INSTANCE;
    }

    public Cocos2dxLifeCycleThreadManager(){
        try {
            ensureThreadState();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void ensureThreadState(){
        // Checked again under the class lock so that concurrent callers start at most one new
        // thread. `handler` is assigned before `handlerThread`, and both are volatile, so a caller
        // that sees the live thread also sees its handler.
        if(handlerThread == null || !handlerThread.isAlive()){
            synchronized (Cocos2dxLifeCycleThreadManager.class){
                if(handlerThread == null || !handlerThread.isAlive()){
                    HandlerThread thread = new  HandlerThread(getThreadTag());
                    thread.start();
                    handler = new Handler(thread.getLooper());
                    handlerThread = thread;
                }
            }
        }
    }

    public void post(final Runnable runnable){
        try {
            if(BBCocos2dxHelper.lifeCycleOnUIThread()) { //主线程
                // Inline runs are covered only by the outer catch. Queued runs are wrapped in
                // their own try so an exception does not escape into the handler thread's looper.
                runnable.run();
            }else{//子线程
                ensureThreadState();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            runnable.run();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected String getThreadTag(){
        return "Cocos2dxLifeCycleThread";
    }
}
