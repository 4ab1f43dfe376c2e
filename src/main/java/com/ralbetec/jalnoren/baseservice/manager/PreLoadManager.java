/*
 * Holds a singleton list of preload callbacks, each added once by equality, and runs them in the
 * order they were added whenever preLoad is called.
 */
package com.ralbetec.jalnoren.baseservice.manager;

import com.ralbetec.jalnoren.base.BBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * APP启动预加载管理类
 */
public class PreLoadManager {

    private static PreLoadManager INSTANCE = new PreLoadManager();
    List<PreLoadCallback> preLoadCallbackList = new ArrayList<>();


    public static PreLoadManager getInstance() {
        return INSTANCE;
    }

    /**
     * 添加预加载接口
     *
     * @param callback
     */
    public void addPreLoadCallback(PreLoadCallback callback) {
        if (callback == null) {
            return;
        }
        if (preLoadCallbackList == null) {
            preLoadCallbackList = new ArrayList<>();
        }
        // Duplicates are ignored, so each callback runs at most once per preLoad call.
        if (preLoadCallbackList.contains(callback)) {
            return;
        }
        preLoadCallbackList.add(callback);
    }

    /**
     * 预加载
     */
    public void preLoad() {
        if (preLoadCallbackList == null || preLoadCallbackList.size() == 0) {
            return;
        }
        for (PreLoadCallback callback : preLoadCallbackList) {
            if (callback == null) {
                continue;
            }
            // In release builds a failing callback is only logged, so the rest still run. In debug
            // builds the exception is rethrown and the remaining callbacks are skipped.
            try{
                callback.onPreLoad();
            }catch (Exception e){
                if(BBHelper.isDebug()){
                    throw e;
                }
                e.printStackTrace();
            }
        }
    }


    public interface PreLoadCallback {
        void onPreLoad();
    }
}
