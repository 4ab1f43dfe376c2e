/*
 * Runs queued task chains one after another from a single shared instance. next takes the front
 * chain and runs it, and each TaskChain calls getInstance().next() when its own tasks run out.
 * Once the queue is empty, the shared listener fires and the queue is cleared for a new batch.
 */
package com.ralbetec.android.base.chains;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 多个任务链管理类
 */
public class MultiTaskChainManager implements IMultiTaskChain {

    /**
     * Pending chains in run order; each run removes entries from the front, and the field is null
     * after a completed run until the next add recreates it through createList.
     */
    private List<ITaskChain> taskChainList;
    private ITaskCompleteListener completeCallback;

    private MultiTaskChainManager() {
        createList();
    }

    private static class SingletonHolder {
        /**
         * Built once, when getInstance first loads the holder class.
         */
        private static final MultiTaskChainManager instance = new MultiTaskChainManager();
    }

    public static MultiTaskChainManager getInstance() {
        return MultiTaskChainManager.SingletonHolder.instance;
    }

    private void createList(){
        if(taskChainList==null){
            taskChainList = new CopyOnWriteArrayList<>();
        }
    }

    @Override
    public IMultiTaskChain addTask(ITask task) {
        if (task != null) {
            createList();
            taskChainList.add(new TaskChain().addTask(task));
        }

        return MultiTaskChainManager.getInstance();
    }

    @Override
    public IMultiTaskChain addTaskToLocation(int location, ITask task) {
        if (task != null) {
            createList();
            // location must lie in 0..size(); with two chains queued, 0 makes this chain run next
            // and 2 appends it.
            taskChainList.add(location,new TaskChain().addTask(task));
        }

        return MultiTaskChainManager.getInstance();
    }

    @Override
    public IMultiTaskChain addMultiTask(ITaskChain task) {
        if (task != null) {
            createList();
            taskChainList.add(task);
        }

        return MultiTaskChainManager.getInstance();
    }

    @Override
    public IMultiTaskChain addMultiTaskToLocation(int location, ITaskChain task) {
        if (task != null) {
            createList();
            taskChainList.add(location,task);
        }

        return MultiTaskChainManager.getInstance();
    }

    @Override
    public IMultiTaskChain setTaskCompleteListener(ITaskCompleteListener completeCallback) {
        this.completeCallback = completeCallback;

        return MultiTaskChainManager.getInstance();
    }

    @Override
    public void start() {
        next();
    }


    @Override
    public void next() {
        // An empty or missing list means every chain has finished. release() drops the list and
        // the listener, then the listener fires once.
        if(taskChainList==null|| taskChainList.isEmpty()){

            // Kept in a local because release nulls the field; releasing first also lets the
            // listener queue new chains and call start without them being cleared.
            ITaskCompleteListener callback = completeCallback;

            release();

            if(callback != null){
                callback.onCompleted();
            }

            return;
        }

        // The chain is removed before it runs, so its completion call back into next() moves on to
        // the following chain rather than rerunning it.
        ITaskChain taskChain = getNextTask();
        if(taskChain!=null) {
            taskChain.next();
            return;
        }

        next();
    }

    private ITaskChain getNextTask(){
        if(taskChainList==null|| taskChainList.isEmpty()){
            return null;
        }

        ITaskChain taskChain = taskChainList.remove(0);
        if(taskChain != null){
            return taskChain;
        }

        return null;
    }

    private void release(){
        if( taskChainList != null){
            taskChainList.clear();
            taskChainList = null;
        }

        completeCallback = null;

    }

    /**
     * Reports 0 after a completed run, when the list is null.
     */
    public int size() {
        return taskChainList != null ? taskChainList.size() : 0;
    }

}
