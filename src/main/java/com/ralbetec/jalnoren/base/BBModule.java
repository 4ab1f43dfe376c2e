/*
 * Abstract base for a module that builds its service implementation once, on first request,
 * through a double-checked lazy lookup on a volatile field. It also supplies default answers for
 * the module version, debug, necessity and host channel.
 */
package com.ralbetec.jalnoren.base;

import java.util.Map;

/**
 * 基于IModule的封装实现，扩展提供获取versionCode，versionName等方法
 */
public abstract class BBModule<T> implements IBBModule<T> {
    /**
     * Volatile so a thread that sees it non-null also sees the fully built implementation.
     */
    private volatile T module;
    private String hostChannel;

    /**
     * 隔离此module对外部组件的引用，不进行直接引用，通过中间引用类供module调用
     *
     * @return 返回此module服务接口的实现实例
     */
    protected abstract T getModuleImpl();

    /**
     * 获得此模块依赖的sdk版本信息Map
     *
     * @return 依赖的其它SDK组件版本
     */
    public Map<String, String> getSdkVersions() {
        // Null means this module reports no dependency versions.
        return null;
    }

    @Override
    public T getIModuleImpl() {
        // A fast path without locking; initService checks again while holding the monitor.
        if (null == module) {
            initService();
        }
        return module;
    }

    private synchronized void initService() {
        if (null != module) {
            return;
        }
        // If getModuleImpl returns null, the next call tries again.
        module = getModuleImpl();
    }

    @Override
    public int getModuleVersion() {
        // The module version is whatever the subclass reports as its version code.
        return getVersionCode();
    }

    @Override
    public String getHostChannel() {
        return hostChannel;
    }

    @Override
    public void setHostChannel(String hostChannel) {
        this.hostChannel = hostChannel;
    }

    /**
     * 是否是调试模式
     */
    @Override
    public boolean isDebug() {
        return false;
    }

    /**
     * 此组件是否是必要组件
     */
    @Override
    public boolean isNecessary() {
        return true;
    }

}
