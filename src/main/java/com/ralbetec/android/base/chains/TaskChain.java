/*
 * Runs its tasks in insertion order and hands itself to each one; a task advances the chain by
 * calling next() on the chain it received. When no tasks remain, it fires its listener, drops its
 * list and listener, and then advances the shared MultiTaskChainManager, even if the chain was
 * started on its own.
 */
package com.ralbetec.android.base.chains;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 任务链
 */
public class TaskChain implements ITaskChain {

    private List<TaskWrapper> taskList;
    private ITaskCompleteListener completeCallback;

    public TaskChain() {
        taskList = new CopyOnWriteArrayList<>();
    }

    @Override
    public ITaskChain addTask(ITask task) {
        if (task != null) {
            taskList.add(new TaskWrapper(task));
        }

        return this;
    }

    @Override
    public ITaskChain setTaskCompleteListener(ITaskCompleteListener completeCallback) {
        this.completeCallback = completeCallback;

        return this;
    }

    @Override
    public void start() {
        next();
    }


    @Override
    public void next() {
        if (taskList == null || taskList.isEmpty()) {
            if (completeCallback != null) {
                completeCallback.onCompleted();
            }

            release();

            MultiTaskChainManager.getInstance().next();

            return;
        }


        ITask task = getNextTask();
        if (task != null) {
            // The chain continues only if execute calls next() on this chain; a task that calls it
            // synchronously adds one stack frame per task.
            task.execute(this);
            return;
        }

        next();
    }

    private ITask getNextTask() {
        if (taskList == null || taskList.isEmpty()) {
            return null;
        }

        TaskWrapper task = taskList.remove(0);
        if (task != null) {
            return task.getTask();
        }

        return null;
    }

    private void release() {
        if (taskList != null) {
            taskList.clear();
            taskList = null;
        }

        completeCallback = null;

    }


}
