package com.ralbetec.jalnoren.engine.template;

/**
 * Three overloads of the same callback, taking the method name alone, with data, or with data and
 * a show type.
 */
public interface IEngineCallback {
    /**
     * 引擎回调
     *
     * @param method 引擎方法
     */
    void gameCallback(String method);

    /**
     * 引擎回调
     *
     * @param method 引擎方法
     * @param data       结果数据
     */
    void gameCallback(String method, String data);

    /**
     * 引擎回调
     *
     * @param method 引擎方法
     * @param data       结果数据
     * @param showType   数据下发时展示类型
     */
    void gameCallback(String method, String data, String showType);
}
