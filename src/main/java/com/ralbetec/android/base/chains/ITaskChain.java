/*
 * Contract for an ordered list of tasks that start begins running and next advances.
 */
package com.ralbetec.android.base.chains;

/**
 * 任务链接口，添加对某件事情的执行任务
 */
public interface ITaskChain {
    /**
     * 添加任务
     */
    ITaskChain addTask(ITask task);

    /**
     * 设置任务完成监听器
     */
    ITaskChain setTaskCompleteListener(ITaskCompleteListener completeCallback);

    void start();

    void next();
}
