package com.ralbetec.android.base;

/**
 * Contract every registered module follows; listDependencies names modules that must also be
 * registered.
 */
public interface IModule<T> {
    /**
     * 模块描述
     *
     * @return 描述
     */
    String desc();

    /**
     * 模块名字
     *
     * @return 名字
     */
    String getModuleName();

    /**
     * 模块版本
     *
     * @return 版本号
     */
    int getModuleVersion();

    /**
     * 模块依赖的其他模块
     *
     * @return 依赖的模块列表
     */
    String[] listDependencies();

    /**
     * 是否是debug模式
     *
     * @return true：debug
     */
    boolean isDebug();

    /**
     * 是否必须包含
     *
     * @return true：必须包含
     */
    boolean isNecessary();

    /**
     * Returns null unless overridden, so BaseBB getters may return null even for a registered
     * module.
     */
    default T getIModuleImpl() {
        return null;
    }

    /**
     * 释放模块资源等信息
     */
    void release();

    /**
     * 获取渠道
     */
    String getHostChannel();

    /**
     * 设置渠道
     */
    void setHostChannel(String hopChannel);
}
