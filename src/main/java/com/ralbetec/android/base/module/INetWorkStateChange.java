/*
 * Lets a page register and unregister its listener for network state changes.
 */
package com.ralbetec.android.base.module;

public interface INetWorkStateChange {
    /**
     *
     * 正在使用的页面,注册解绑网络监听
     */
    void registerPageNetWorkChangeListener(Object pageClass);

    void unregisterPageNetWorkChangeListener(Object pageClass);


}
