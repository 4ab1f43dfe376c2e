/*
 * Callback that a task chain or chain queue calls when it finishes.
 */
package com.ralbetec.android.base.chains;

/**
 * 任务完成接口
 */
public interface ITaskCompleteListener {

    void onCompleted();
}
