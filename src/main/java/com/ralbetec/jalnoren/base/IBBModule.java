package com.ralbetec.jalnoren.base;

import com.ralbetec.android.base.IModule;

/**
 * 提供一些扩展方法，比如:提供获取versionCode，versionName等方法
 */
public interface IBBModule<T> extends IModule<T> {
    /**
     * 获得对应Module的版本Code
     *
     * @return 对应Module的版本Code
     */
    int getVersionCode();

    /**
     * 获得对应Module的版本 Name
     *
     * @return 对应Module的版本Name
     */
    String getVersionName();


}
