/*
 * The base for per-classify tables; doRoute hands each task to startMatchInterface, which sets its
 * response.
 */
package com.ralbetec.jalnoren.base.route;

/**
 * Description: 路由表使用抽象类，方便为子类提供统一的接口和引用
 */
public abstract class BBRouteTable {

    public void doRoute(BBRouteTask task){
        startMatchInterface(task);
    }

    /**
     * 执行对应的接口
     *
     * @param task
     */
    protected abstract void startMatchInterface(BBRouteTask task);
}
