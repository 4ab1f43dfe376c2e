package com.ralbetec.android.base;

/**
 * Registry contract; BBModuleManagerNative is the implementation BBModuleManager uses.
 */
public interface IBBModuleManager<T> {

    /**
     * @param name 组件名称
     * @return null：该组件尚未注册
     */
    IModule<T> checkModule(String name);

    /**
     * @return 返回所有已注册的组件列表
     */
    String[] listModules();

    /**
     * @param name   组件名称
     * @param module IModule实现类
     * @throws ModuleExistException 该组件已注册
     */
    void addModule(String name, IModule module)
            throws ModuleExistException;

    /**
     * Overwrites any existing entry and returns the old one, or null.
     */
    IModule replaceModule(String name, IModule module);

    /**
     * @param name 组件名称
     */
    void releaseModule(String name);
}
