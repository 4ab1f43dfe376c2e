package com.ralbetec.jalnoren.base;

import com.ralbetec.android.base.IModule;
import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.android.base.ModuleUnRegisterException;

/**
 * The module registry contract; BBModuleManager keeps the actual store.
 */
interface IModuleManager {

    /**
     * 向"模块管理器"中注册一个Module
     *
     * @param moduleId 此Module对应的id
     * @param module   实现了IModule的实体
     */
    void addModule(String moduleId, BBModule module) throws ModuleExistException;

    /**
     * 替换一个Module
     *
     * @param moduleId 此Module对应的id
     * @param module   需要替换的Module实体
     */
    void replaceModule(String moduleId, BBModule module);

    /**
     * 判断moduleId对应的Module是否已经注册
     *
     * @param moduleId 需要查询的moduleId
     * @return true ,存在; false, 不存在
     */
    boolean isModuleExist(String moduleId);


    /**
     * 获取当前所有的ModuleId
     *
     * @return 所有的ModuleId
     */
    String[] listModules();

    /**
     * 移除并释放moduleId指定的Module
     *
     * @param moduleId 需要释放的moduleId
     */
    void releaseModule(String moduleId);

    /**
     * 移除并释放所有的Module
     * <p>
     */
    void releaseAllModule();

    /**
     * 获得一个module
     * 如果模块未注册 debug为true 抛出一个ModuleUnRegisterException, debug为false 返回null
     *
     * @param moduleId 所需要获取的Module对应的moduleId
     */
    Object getModule(String moduleId) throws ModuleUnRegisterException;

    /**
     * 获得一个module
     * 如果模块未注册 debug为true 抛出一个ModuleUnRegisterException, debug为false 返回null
     *
     * @param moduleId 所需要获取的Module对应的moduleId
     * @param ret      对应返回值的Class
     */
    <T> T getModule(String moduleId, Class<T> ret)
            throws ModuleUnRegisterException;

    /**
     * 根据moduleId获取module，返回IModule
     */
    IModule getBaseModule(String moduleId);
}
