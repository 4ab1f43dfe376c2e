/*
 * Contract for a queue of task chains: each adder returns the queue for further calls, start
 * begins the run and next advances it.
 */
package com.ralbetec.android.base.chains;

public interface IMultiTaskChain {
    IMultiTaskChain addTask(ITask task);

    IMultiTaskChain addTaskToLocation(int location, ITask task);

    IMultiTaskChain addMultiTask(ITaskChain task);

    IMultiTaskChain addMultiTaskToLocation(int location, ITaskChain task);

    IMultiTaskChain setTaskCompleteListener(ITaskCompleteListener completeCallback);

    void start();

    void next();

}
