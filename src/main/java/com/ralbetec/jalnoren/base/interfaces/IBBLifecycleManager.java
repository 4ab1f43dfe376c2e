package com.ralbetec.jalnoren.base.interfaces;

/**
 * 生命周期管理类
 * <p>
 * 该类用于模块的生命周期管理，可使用 BBLifecycleManager进行管理用户与模块之间的生命周期关系
 * 同一个模块可以定义多个IBBLifecycleManager
 */
public interface IBBLifecycleManager<T> {

    // 添加接口
    void addListener(T listener);

    // 移除接口
    void removeListener(T listener);
}
