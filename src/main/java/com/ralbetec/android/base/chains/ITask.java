package com.ralbetec.android.base.chains;

/**
 * 任务接口，实现某件事情的具体执行逻辑
 */
public interface ITask {
    /**
     * 执行任务
     */
    void execute(ITaskChain iTaskChain);
}
