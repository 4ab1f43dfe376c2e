/*
 * Holds one task in TaskChain's queue and returns it unchanged.
 */
package com.ralbetec.android.base.chains;

/**
 * 任务包装类
 */
class TaskWrapper {
    /**
     * 具体的执行任务
     */
    private ITask iTask;

    TaskWrapper(ITask task) {
        this.iTask = task;
    }

    ITask getTask() {
        return iTask;
    }

}
